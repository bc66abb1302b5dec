/*
 * Runs XSLT stylesheets given as strings through Saxon and parses XML strings into namespace-aware
 * DOM documents; no state is kept between calls.
 */
package com.valritix.tir.component.webservicesProxy;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import net.sf.saxon.TransformerFactoryImpl;

public class XSLTTransformer {

    public String transform(String xml, String xsltSource, Map<String, Object> parameters) throws Exception {
        // The stylesheet is compiled again on every call, so each transform pays the full compile
        // cost.
        Transformer transformer = new TransformerFactoryImpl().newTransformer(new StreamSource(new StringReader(xsltSource)));
        for (Map.Entry<String, Object> parameter : parameters.entrySet()) {
            transformer.setParameter(parameter.getKey(), parameter.getValue());
        }
        StringWriter result = new StringWriter();
        transformer.transform(new StreamSource(new StringReader(xml)), new StreamResult(result));
        return result.toString();
    }

    public String toStupid() {
        return "<stupid/>";
    }

    public Document parseMessage(String message) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        // Secure processing and the three features below keep the parser from loading external
        // entities or an external DTD while it parses the message.
        factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        // Input that is not well-formed XML makes parse throw a SAXParseException.
        return factory.newDocumentBuilder().parse(new InputSource(new StringReader(message)));
    }
}
