/*
 * Sends one text request over JMS and blocks for its correlated reply, returning a subclass-built
 * response from getTimeoutMessage when no reply arrives in time or a JMSException occurs. Each
 * call opens and closes its own connection.
 */
package com.valritix.tir.component.webservicesProxy;

import java.io.InputStream;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TextMessage;

public abstract class WSTibcoService {

    private final ConnectionFactory connectionFactory;
    private final String queue;
    private final String proxyQueue;
    private final String timeOut;

    public WSTibcoService(ConnectionFactory connectionFactory, String queue, String proxyQueue, String timeOut) {
        this.connectionFactory = connectionFactory;
        this.queue = queue;
        this.proxyQueue = proxyQueue;
        this.timeOut = timeOut;
    }

    /**
     * Builds the response that call returns in place of a reply; errorMessage is either the
     * no-reply text or the JMSException's message.
     */
    public abstract String getTimeoutMessage(String request, String errorMessage);

    public String call(String request) {
        Connection connection = null;
        try {
            connection = connectionFactory.createConnection();
            // Without start, receive gets no messages and every call would end in the timeout
            // response.
            connection.start();
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            Queue replyQueue = session.createQueue(proxyQueue);
            TextMessage message = session.createTextMessage(request);
            message.setJMSReplyTo(replyQueue);
            session.createProducer(session.createQueue(queue)).send(message);
            // Send sets the message id, so the selector can only be built after sending; it skips
            // other replies already waiting on the shared reply queue.
            String selector = "JMSCorrelationID = '" + message.getJMSMessageID() + "'";
            // timeOut must parse as a long count of milliseconds; a value of 0 makes receive wait
            // with no limit.
            TextMessage reply = (TextMessage) session.createConsumer(replyQueue, selector).receive(Long.parseLong(timeOut));
            if (reply == null) {
                return getTimeoutMessage(request, "No reply on " + proxyQueue + " after " + timeOut + " ms");
            }
            return reply.getText();
        } catch (JMSException e) {
            return getTimeoutMessage(request, e.getMessage());
        } finally {
            if (connection != null) {
                try {
                    connection.close();
                } catch (JMSException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected String readToString(InputStream inputStream) throws Exception {
        return new String(inputStream.readAllBytes(), "UTF-8");
    }
}
