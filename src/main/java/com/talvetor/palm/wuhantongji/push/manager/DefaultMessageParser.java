/*
 * Maps the "module" field of a JSON body to a message class, creates that class reflectively and
 * lets it parse the same JSON. Normal packets must already carry such JSON, while broadcast bodies
 * are first wrapped in an envelope whose module is "broadcast", so both paths end in parseModule.
 * All three registered modules resolve to MessageNotify.
 */
package com.talvetor.palm.wuhantongji.push.manager;

import com.talvetor.palm.wuhantongji.push.dispatch.MessageParser;
import com.talvetor.palm.wuhantongji.push.message.InstantMessage;
import com.talvetor.palm.wuhantongji.push.message.MessageNotify;

import java.util.HashMap;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

public class DefaultMessageParser implements MessageParser {

    /**
     * Module name to message class; a module missing from this table makes parseModule throw.
     */
    private final HashMap<String, Class<? extends InstantMessage>> messageTypes = new HashMap<String, Class<? extends InstantMessage>>();

    public DefaultMessageParser() {
        this.messageTypes.put("broadcast", MessageNotify.class);
        this.messageTypes.put("push_report_notify", MessageNotify.class);
        this.messageTypes.put("push_hospital_order_notify", MessageNotify.class);
    }

    @Override
    public InstantMessage parseNormal(Message msg) throws IllegalAccessException,
            InstantiationException, JSONException {
        String body = msg.getBody();
        // Packets of any type other than normal, or without a body, yield null, so the caller
        // stores and shows nothing.
        if ((body != null) && isNormalType(msg)) {
            return parseModule(body);
        }
        return null;
    }

    private boolean isNormalType(Message msg) {
        return msg.getType() == Message.Type.normal;
    }

    @Override
    public InstantMessage parseBroadcast(Message msg) throws IllegalAccessException,
            InstantiationException, JSONException {
        String body = msg.getBody();
        if (body != null) {

            JSONObject context = new JSONObject(body);
            // The broadcast body is nested as "context", and its "date" is copied to the top
            // level; a body without a numeric "date" makes getLong throw JSONException. In
            // org.json, putting a null value leaves "media" absent.
            String json = new JSONObject()
                    .put("module", "broadcast")
                    .put("media", null)
                    .put("context", context)
                    .put("date", context.getLong("date"))
                    .toString();

            return parseModule(json);
        }
        return null;
    }

    private InstantMessage parseModule(String json) throws IllegalAccessException,
            InstantiationException, JSONException {
        JSONObject jsonObj = new JSONObject(json);
        String module = jsonObj.getString("module");
        Class<? extends InstantMessage> clazz = this.messageTypes.get(module);
        // The RuntimeException is unchecked and not declared, but the caller's catch of Exception
        // still swallows it.
        if (clazz == null) {
            throw new RuntimeException("unkown push message");
        }

        // Needs a public no-argument constructor; otherwise the declared reflection exceptions are
        // thrown.
        InstantMessage msg = clazz.newInstance();
        msg.parse(json);
        return msg;
    }

}
