/*
 * Callbacks from the XMPP push connection for direct messages, broadcasts and connection errors.
 */
package com.talvetor.palm.wuhantongji.push.dispatch;

import org.jivesoftware.smack.packet.Message;

public interface PushListener {

    public void onError(String errorMessage);

    public void onMessage(Message message);

    public void onBroadcast(Message message);
}
