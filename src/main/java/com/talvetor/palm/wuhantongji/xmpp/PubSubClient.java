/*
 * Subscribes the logged-in user to the broadcast_node_hospital pubsub node and passes broadcast
 * bodies to the app's push listener. The constructor targets the "pubsub." subdomain of the
 * connection's service and builds a submit form with delivery, body inclusion and a digest
 * frequency of 5000. subscribe attaches a PubSubItemListener to the node and then replaces the
 * user's subscription. sendBody wraps a body in a Message and hands it to onBroadcast. The push
 * listener is looked up lazily from the application's RoboGuice injector.
 */
package com.talvetor.palm.wuhantongji.xmpp;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.talvetor.palm.wuhantongji.push.dispatch.PushListener;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.pubsub.FormType;
import org.jivesoftware.smackx.pubsub.LeafNode;
import org.jivesoftware.smackx.pubsub.PubSubManager;
import org.jivesoftware.smackx.pubsub.SubscribeForm;

import roboguice.RoboGuice;

public class PubSubClient {

	private final XMPPConnection connection;
	private final PubSubManager pubSubManager;
	private final SubscribeForm subscribeForm;

    private PushListener pushManager = null;

    private Context context;

    public PubSubClient(XMPPConnection connection, Context context) {
        this.connection = connection;
        // For a service name of example.org, the node host becomes pubsub.example.org.
        final String pubSubHost = "pubsub." + connection.getServiceName();
        this.pubSubManager = new PubSubManager(this.connection, pubSubHost);
        final SubscribeForm subscribeForm = new SubscribeForm(FormType.submit);
        subscribeForm.setDeliverOn(true);
        subscribeForm.setDigestFrequency(5000);
        subscribeForm.setDigestOn(true);
        subscribeForm.setIncludeBody(true);
        this.subscribeForm = subscribeForm;
        this.context = context;
    }

    public void subscribe() throws XMPPException {
        Log.d("IXmppServer", "subscribe");

        // getNode asks the server for the node and throws XMPPException if the request fails,
        // which ends subscribe before any listener is added. The cast expects a leaf node.
        LeafNode node = (LeafNode) this.pubSubManager.getNode("broadcast_node_hospital");
        node.addItemEventListener(new PubSubItemListener(this));

        // getUser gives the full JID of the logged-in session, so subscribe needs a completed
        // login.
        String user = this.connection.getUser();
        // Drops any existing subscription for this user before subscribing again, so a repeat
        // subscribe does not add a second one. A user not yet subscribed gets an error reply here,
        // and there is nothing to drop.
        try {
            node.unsubscribe(user);
        } catch (XMPPException e) {
            Log.d("IXmppServer", "not subscribed yet: " + e.getMessage());
        }
        node.subscribe(user);
    }

    /**
     * Wraps a raw body in a new Message with only the body set, so broadcast text reaches the
     * listener through onBroadcast.
     */
    public void sendBody( String body) {
        Log.d("IXmppServer", "body=" + body);
        Message message = new Message();
        message.setBody(body);
        getPushManager().onBroadcast(message);
    }

    /**
     * Resolved on first use and then cached; context must already be set by the constructor.
     */
    public PushListener getPushManager() {
        if (pushManager == null) {
            pushManager = RoboGuice
                    .getBaseApplicationInjector(
                            (Application) context.getApplicationContext())
                    .getInstance(PushListener.class);
        }
        return pushManager;
    }
}
