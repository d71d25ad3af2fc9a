/*
 * Attaches a new MessageHandler to each chat the chat manager creates, passing itself so the
 * handler can reach the service through connectTask.
 */
package com.talvetor.palm.wuhantongji.xmpp;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManagerListener;

class ChatManagerAdapter implements ChatManagerListener{

    final ConnectTask connectTask;

    ChatManagerAdapter(ConnectTask connectTask){
        this.connectTask = connectTask;
    }

    @Override
    public void chatCreated(Chat chat, boolean arg1) {
        chat.addMessageListener(new MessageHandler(this));
    }
}
