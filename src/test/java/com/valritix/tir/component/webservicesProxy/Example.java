/*
 * Prints the Base64Service encode and decode results for the message given as the first argument,
 * then calls both queue services against an in-memory ActiveMQ broker where only the activateCert
 * queue has a responder.
 */
package com.valritix.tir.component.webservicesProxy;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;

import org.apache.activemq.ActiveMQConnectionFactory;

public class Example {

    public static void main(String[] args) throws Exception {
        String message = args[0];
        ConnectionFactory factory = new ActiveMQConnectionFactory("vm://example?broker.persistent=false");
        Connection stub = TibcoServiceStub.start(factory, "activateCert");
        try {
            Base64Service base64Service = new Base64Service();
            System.out.println("encode: " + base64Service.encode(message));
            System.out.println("decode: " + base64Service.decode(Base64Util.encode(message)));
            System.out.println("ActivateCertService.call: " + new ActivateCertService(factory, "activateCert", "activateCert.proxy", "5000").call(message));
            // No responder listens on clientInfo, so this call waits 500 ms and prints the timeout
            // response.
            System.out.println("ClientInfoService.call: " + new ClientInfoService(factory, "clientInfo", "clientInfo.proxy", "500").call(message));
        } finally {
            stub.close();
        }
    }
}
