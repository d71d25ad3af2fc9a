/*
 * Runs on the service's connect thread to bring the shared connection up, log in and then, once
 * per connection, wire the service to it. Connect failures post a what-1 reconnect to the handler
 * after 30 seconds, and login failures post what 2, which ServiceHandler reports as an error. A
 * connection that is already authenticated returns at once. After the first login on a connection,
 * the task registers ping, adds the service as connection listener, adds a chat listener and
 * subscribes to pubsub, recording the connection in setUpConnection.
 */
package com.talvetor.palm.wuhantongji.xmpp;

import android.util.Log;

import org.jivesoftware.smack.XMPPException;

class ConnectTask implements Runnable {

    final XMPPService service;

    private String loginName;
    private String password;

    public ConnectTask(XMPPService service,String loginName, String password) {
        this.service = service;
        this.loginName = loginName;
        this.password = password;
    }

    @Override
    public void run() {
        try {
            // The factory returns its cached connection, or a new one if the service released the
            // previous one.
            if (service.connection == null) {
                service.connection = XmppConnectionFactory.getConnection();
            }
            if (!service.connection.isConnected()) {
                service.connection.connect();
            }
            if (service.connection == null) {
                return;
            }
            if (service.connection.isAuthenticated()) {
                return;
            }
        } catch (XMPPException e) {
            Log.e("XMPPService", "XMPP connection failed.");
            service.handler.sendEmptyMessageDelayed(1, 30000);
            return;
        }
        try {
            service.connection.login(loginName, password, "patient");
        } catch (Exception e) {
            e.printStackTrace();
            com.alipay.android.app.util.g.a("XMPPService","xmpp-->loginfail");
            service.handler.sendEmptyMessage(2);
            return;
        }
        // A re-login on the same connection keeps the ping, listeners and pubsub set up before.
        if (service.setUpConnection == service.connection) {
            return;
        }
        service.setUpConnection = service.connection;
        com.alipay.android.app.util.g.a("XMPPService","xmpp-->regPing");
        service.registerPing();

        service.connection.addConnectionListener(service);
        service.connection.getChatManager().addChatListener(new ChatManagerAdapter(this));

        com.alipay.android.app.util.g.a("XMPPService","xmpp-->PubSub");

        // A pubsub failure is only printed, so login, ping and direct chats stay in place without
        // broadcast delivery.
        try {
            service.pubSubClient = new PubSubClient(service.connection, service.context);
            service.pubSubClient.subscribe();
        } catch (XMPPException e) {
            e.printStackTrace();
            com.alipay.android.app.util.g.a("XMPPService","xmpp PubSub Error.");
        }
    }

}
