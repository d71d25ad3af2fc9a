/*
 * Base for push messages decoded from JSON: parse reads the envelope fields (module, media,
 * context, date), keeps the raw text in payload, and then hands the nested context string to the
 * subclass's parseBody. Subclasses supply getType, getMessage and parseBody. By default a message
 * is not displayable, and its display text is getMessage().
 */
package com.talvetor.palm.wuhantongji.push.message;

import android.content.Context;
import android.util.Log;

import com.talvetor.palm.wuhantongji.push.util.TimeFormatter;
import com.talvetor.server.util.ServerConfig;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsInstantMessage implements InstantMessage {

    private static final long serialVersionUID = -6152459346452353931L;

    private String module;
    private String media;

    private String payload;
    private String context;

    private String date;

    public String getModule() {
        return module;
    }

    public String getDate() {
        return date;
    }

    @Override
    public InstantMessage parse(String json) throws JSONException {
        if (ServerConfig.usePrimaryHost)
            Log.d("xmpp", "recv->" + json);
        JSONObject object = new JSONObject(json);
        payload = json;
        // getString and getLong throw JSONException when "module" or "date" is missing, so both
        // fields are required; "media" and "context" are optional.
        module = object.getString("module");
        media = object.optString("media");
        context = object.optString("context");
        date = TimeFormatter.format(object.getLong("date"));
        // optString gives an empty string for a missing key, so parseBody runs only when the
        // envelope carries a body.
        if (context != null && context.length() > 0)
            parseBody(context);
        return this;
    }

    protected abstract void parseBody(String json) throws JSONException;

    @Override
    public boolean isDisplayable() {
        return false;
    }

    @Override
    public String getDisplayText(Context context) {
        return getMessage();
    }

}
