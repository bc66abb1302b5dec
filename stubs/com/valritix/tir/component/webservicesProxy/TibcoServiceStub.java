package com.valritix.tir.component.webservicesProxy;

// Stand-in for the TIBCO service that answers on the EMS queue: it replies to each request
// with the request wrapped in one reply element, correlated to the request's message id.

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;

public class TibcoServiceStub {

    public static Connection start(ConnectionFactory connectionFactory, String queue) throws JMSException {
        Connection connection = connectionFactory.createConnection();
        Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        MessageProducer producer = session.createProducer(null);
        session.createConsumer(session.createQueue(queue)).setMessageListener(request -> {
            try {
                TextMessage reply = session.createTextMessage("<reply>" + ((TextMessage) request).getText() + "</reply>");
                reply.setJMSCorrelationID(request.getJMSMessageID());
                producer.send(request.getJMSReplyTo(), reply);
            } catch (JMSException e) {
                e.printStackTrace();
            }
        });
        connection.start();
        return connection;
    }
}
