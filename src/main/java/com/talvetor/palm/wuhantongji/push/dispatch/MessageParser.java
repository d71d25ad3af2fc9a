/*
 * Turns raw XMPP packets into typed push messages, with separate entry points for normal packets
 * and broadcasts; JSON and reflection failures propagate to the caller.
 */
package com.talvetor.palm.wuhantongji.push.dispatch;

import com.talvetor.palm.wuhantongji.push.message.InstantMessage;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;

public interface MessageParser {

    public InstantMessage parseNormal(Message msg) throws IllegalAccessException,
            InstantiationException, JSONException;

    public InstantMessage parseBroadcast(Message msg) throws IllegalAccessException,
            InstantiationException, JSONException;

}
