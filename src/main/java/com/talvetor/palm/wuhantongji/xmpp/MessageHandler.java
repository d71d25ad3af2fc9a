/*
 * Forwards each chat message that has a body to the service's push listener, reaching the service
 * through the chat adapter and its connect task.
 */
package com.talvetor.palm.wuhantongji.xmpp;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;

class MessageHandler implements MessageListener{

    final ChatManagerAdapter chatManagerAdapter;

    MessageHandler(ChatManagerAdapter chatManagerAdapter){
        this.chatManagerAdapter = chatManagerAdapter;
    }

    @Override
    public void processMessage(Chat chat, Message message) {
        // A null message or a message with a null body is dropped before it is logged or
        // forwarded.
        if (message != null && message.getBody() != null) {
            com.alipay.android.app.util.g.a("XMPPService","-->"+message.getBody());
            chatManagerAdapter.connectTask.service.getPushManager().onMessage(message);
        }
    }
}
