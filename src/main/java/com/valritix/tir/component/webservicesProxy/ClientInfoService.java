/*
 * Builds the reply used when a client-info request times out by running the request through a
 * classpath stylesheet with a fresh random responseId. It overrides getTimeoutMessage from
 * WSTibcoService, and the constructor hands the connection factory, queues and timeout to the
 * parent unchanged.
 */
package com.valritix.tir.component.webservicesProxy;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.jms.ConnectionFactory;

public class ClientInfoService extends WSTibcoService {

    public ClientInfoService(ConnectionFactory connectionFactory, String queue, String proxyQueue, String timeOut) {
        super(connectionFactory, queue, proxyQueue, timeOut);
    }

    @Override
    public String getTimeoutMessage(String request, String errorMessage) {
        String res = "";
        XSLTTransformer xsltTransformer = new XSLTTransformer();
        InputStream resourceAsStream = null;
        try {
            resourceAsStream = getClass().getClassLoader().getResourceAsStream("transformation/clientinfo/To_TimeoutError.xsl");
            String xsltSource = readToString(resourceAsStream);
            Map<String, Object> parametersMap = new HashMap<String, Object>();
            parametersMap.put("responseId", UUID.randomUUID().toString());
            // The request XML itself is the transform input, so the stylesheet can draw on its
            // content; errorMessage is not passed along, and any failure leaves the empty string
            // as the result.
            res = xsltTransformer.transform(request, xsltSource, parametersMap);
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
}
