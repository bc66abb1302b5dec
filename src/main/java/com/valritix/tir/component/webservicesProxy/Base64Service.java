/*
 * Encodes or decodes text as Base64 and wraps the result in an XML response built by a stylesheet
 * loaded from the classpath. Each public method follows the same steps: convert with Base64Util,
 * read its own stylesheet as UTF-8 text with readToString, pass the converted text as a single
 * parameter, transform the document given by toStupid, and close the resource stream in finally.
 * The CDATA variants differ only in which stylesheet they use, while decode also runs the decoded
 * text through parseMessage before the transform.
 */
package com.valritix.tir.component.webservicesProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class Base64Service {

    /**
     * Failures in encoding, loading or transforming are printed and yield the empty string even
     * though the signature declares Exception; for example, a missing stylesheet makes
     * readToString read from a null stream, and the caller gets "".
     */
    public String encode(String message) throws Exception {
        String res = "";
        XSLTTransformer xsltTransformer = new XSLTTransformer();
        InputStream resourceAsStream = null;
        try {
            String encodeMessage = Base64Util.encode(message);
            resourceAsStream = getClass().getClassLoader().getResourceAsStream("transformation/base64/To_EncodeResponse.xsl");
            String xsltSource = readToString(resourceAsStream);
            Map<String, Object> parametersMap = new HashMap<String, Object>();
            parametersMap.put("encode", encodeMessage);
            res = xsltTransformer.transform(xsltTransformer.toStupid(), xsltSource, parametersMap);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (resourceAsStream != null) {
                try {
                    resourceAsStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }

    /**
     * Unlike the other three methods, exceptions here are rethrown after the stream is closed, so
     * bad Base64 input or a failed transform reaches the caller as an exception instead of an
     * empty reply.
     */
    public String decode(String message) throws Exception {
        String res = "";
        XSLTTransformer xsltTransformer = new XSLTTransformer();
        InputStream resourceAsStream = null;
        try {
            String decodeMessage = Base64Util.decode(message);
            resourceAsStream = getClass().getClassLoader().getResourceAsStream("transformation/base64/To_DecodeResponse.xsl");
            String xsltSource = readToString(resourceAsStream);
            Map<String, Object> parametersMap = new HashMap<String, Object>();
            // The decoded text goes through parseMessage before it becomes the decode parameter,
            // whereas decodeAsCDATA passes the raw decoded string.
            parametersMap.put("decode", xsltTransformer.parseMessage(decodeMessage));
            res = xsltTransformer.transform(xsltTransformer.toStupid(), xsltSource, parametersMap);
        } catch (Exception e) {
            throw e;
        } finally {
            if (resourceAsStream != null) {
                try {
                    resourceAsStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }

    public String decodeAsCDATA(String message) throws Exception {
        String res = "";
        XSLTTransformer xsltTransformer = new XSLTTransformer();
        InputStream resourceAsStream = null;
        try {
            String decodeMessage = Base64Util.decode(message);
            resourceAsStream = getClass().getClassLoader().getResourceAsStream("transformation/base64/To_DecodeAsCDATAResponse.xsl");
            String xsltSource = readToString(resourceAsStream);
            Map<String, Object> parametersMap = new HashMap<String, Object>();
            parametersMap.put("decode", decodeMessage);
            res = xsltTransformer.transform(xsltTransformer.toStupid(), xsltSource, parametersMap);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (resourceAsStream != null) {
                try {
                    resourceAsStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }

    public String encodeAsCDATA(String message) throws Exception {
        String res = "";
        XSLTTransformer xsltTransformer = new XSLTTransformer();
        InputStream resourceAsStream = null;
        try {
            String encodeMessage = Base64Util.encode(message);
            resourceAsStream = getClass().getClassLoader().getResourceAsStream("transformation/base64/To_EncodeAsCDATAResponse.xsl");
            String xsltSource = readToString(resourceAsStream);
            Map<String, Object> parametersMap = new HashMap<String, Object>();
            parametersMap.put("encode", encodeMessage);
            res = xsltTransformer.transform(xsltTransformer.toStupid(), xsltSource, parametersMap);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (resourceAsStream != null) {
                try {
                    resourceAsStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }

    /**
     * Reads in chunks of at most 1024 bytes and decodes as UTF-8 only once at the end, so a
     * multi-byte character split across two reads (say at bytes 1023 and 1024) is still decoded
     * whole; the stream is left open, and the callers close it.
     */
    protected String readToString(InputStream inputStream) throws Exception {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        while ((length = inputStream.read(buffer)) != -1) {
            result.write(buffer, 0, length);
        }
        return result.toString("UTF-8");
    }
}
