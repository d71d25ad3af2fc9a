/*
 * Contract for a push message that fills itself from a JSON payload and reports its type, its text
 * and whether and how it is shown.
 */
package com.talvetor.palm.wuhantongji.push.message;

import android.content.Context;

import java.io.Serializable;

import org.json.JSONException;

public interface InstantMessage extends Serializable {

    public int getType();

    public String getMessage();

    public InstantMessage parse(String payload) throws JSONException;

    public boolean isDisplayable();

    public String getDisplayText(Context context);

}
