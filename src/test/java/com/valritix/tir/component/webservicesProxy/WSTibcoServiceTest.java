/*
 * Runs call against a non-persistent in-VM ActiveMQ broker, covering a correlated reply, no reply
 * within the timeout and an unreachable broker; the last two must yield each service's timeout
 * response.
 */
package com.valritix.tir.component.webservicesProxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.Test;

public class WSTibcoServiceTest {

    private final ConnectionFactory factory = new ActiveMQConnectionFactory("vm://test?broker.persistent=false");

    @Test
    public void callReturnsTheReplyToThatRequest() throws Exception {
        Connection stub = TibcoServiceStub.start(factory, "activateCert");
        try {
            Session session = stub.createSession(false, Session.AUTO_ACKNOWLEDGE);
            // This uncorrelated message already waits on the reply queue, so the test passes only
            // if the selector skips it and takes the reply carrying the request's id.
            session.createProducer(session.createQueue("activateCert.proxy")).send(session.createTextMessage("<other/>"));
            String reply = new ActivateCertService(factory, "activateCert", "activateCert.proxy", "5000").call("<ActivateCert><id>7</id></ActivateCert>");
            assertEquals("<reply><ActivateCert><id>7</id></ActivateCert></reply>", reply);
        } finally {
            stub.close();
        }
    }

    @Test
    public void callWithNoReplyReturnsTheTimeoutResponse() {
        // No stub is started here, so no reply comes and receive returns null after 300 ms.
        assertTimeout(new ActivateCertService(factory, "activateCert", "activateCert.proxy", "300").call("<ActivateCert/>"), "ActivateCert");
        assertTimeout(new ClientInfoService(factory, "clientInfo", "clientInfo.proxy", "300").call("<ClientInfo/>"), "ClientInfo");
    }

    @Test
    public void callWithNoBrokerReturnsTheTimeoutResponse() {
        // With create=false the vm transport does not start a broker, so createConnection fails
        // and call reaches its JMSException branch.
        ConnectionFactory noBroker = new ActiveMQConnectionFactory("vm://nobroker?create=false");
        assertTimeout(new ActivateCertService(noBroker, "activateCert", "activateCert.proxy", "300").call("<ActivateCert/>"), "ActivateCert");
    }

    private static void assertTimeout(String response, String service) {
        // (?s) lets .* cross line breaks; the 36 hex digits and hyphens match a UUID such as
        // 123e4567-e89b-12d3-a456-426614174000.
        String pattern = "(?s).*<" + service + "Response>\\s*<responseId>[0-9a-f-]{36}</responseId>.*answer to " + service + "<.*";
        assertTrue(response, response.matches(pattern));
    }
}
