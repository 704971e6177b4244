package com.calterex.mods;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.URLName;

/** The tests' smtp transport (META-INF/javamail.providers): it keeps the messages instead of reaching a server, or refuses them as a server may. */
public class CaptureTransport extends Transport {
    static final BlockingQueue<Message> SENT = new LinkedBlockingQueue<>();
    static volatile boolean refuse;

    public CaptureTransport(Session session, URLName urlName) {
        super(session, urlName);
    }

    @Override
    protected boolean protocolConnect(String host, int port, String user, String password) {
        return true;
    }

    @Override
    public void sendMessage(Message message, Address[] addresses) throws MessagingException {
        if (refuse) {
            throw new MessagingException("refused");
        }
        SENT.add(message);
    }
}
