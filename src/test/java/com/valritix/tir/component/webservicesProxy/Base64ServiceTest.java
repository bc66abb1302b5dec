/*
 * Checks that Base64Service wraps encoded text in an EncodeResponse element, plainly or as CDATA,
 * puts decoded XML into DecodeResponse as elements or as CDATA text, and rejects decoded text that
 * is not XML.
 */
package com.valritix.tir.component.webservicesProxy;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.xml.sax.SAXParseException;

public class Base64ServiceTest {

    /**
     * The non-ASCII character makes the round trip pass only if encoding and decoding use the same
     * charset.
     */
    private static final String MESSAGE = "<a><b>ä</b></a>";
    private static final String ENCODED = "PGE+PGI+w6Q8L2I+PC9hPg==";

    private final Base64Service service = new Base64Service();

    @Test
    public void encodeWrapsTheBase64Text() throws Exception {
        assertTrue(service.encode(MESSAGE).contains("<EncodeResponse>" + ENCODED + "</EncodeResponse>"));
        assertTrue(service.encodeAsCDATA(MESSAGE).contains("<EncodeResponse><![CDATA[" + ENCODED + "]]></EncodeResponse>"));
    }

    @Test
    public void decodeCopiesTheMessageAsElements() throws Exception {
        assertTrue(service.decode(ENCODED).contains("<DecodeResponse>" + MESSAGE + "</DecodeResponse>"));
    }

    @Test
    public void decodeAsCDATAWrapsTheMessageText() throws Exception {
        assertTrue(service.decodeAsCDATA(ENCODED).contains("<DecodeResponse><![CDATA[" + MESSAGE + "]]></DecodeResponse>"));
    }

    @Test(expected = SAXParseException.class)
    public void decodeOfTextThatIsNotXmlThrows() throws Exception {
        // The input is valid Base64, so the expected failure is the SAXParseException from parsing
        // the decoded text.
        service.decode(Base64Util.encode("not xml"));
    }
}
