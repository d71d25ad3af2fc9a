/*
 * Turns an exception into a message for the user. Server operation failures and
 * IllegalStateException keep their own message. JSON, I/O, client-protocol and parse exceptions
 * map to fixed string resources. Any other exception maps to an invalid-apiKey message or an
 * unknown-error message. Strings come from the application instance, so it must already exist.
 */
package com.talvetor.common.util;

import android.content.Context;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.server.exception.OperationFailedException;

import java.io.IOException;
import java.text.ParseException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public class ErrorMessageUtil {

	public static String getErrorMessage(Exception e) {
        Context context = PalmHospitalApplication.getInstance();
		String msgString = "";
        // The instanceof checks run in order, so the first type that matches decides the message.
        if (e instanceof OperationFailedException) {
            // The exception's own message is returned as is and may be null.
            msgString = e.getMessage();
        } else if (e instanceof JSONException) {
            msgString = context.getString(R.string.util_exception_json);
        } else if (e instanceof IOException) {
            msgString = context.getString(R.string.util_exception_io);
        } else if (e instanceof ClientProtocolException) {
            msgString = context.getString(R.string.util_exception_client);
        } else if (e instanceof ParseException) {
            msgString = context.getString(R.string.util_exception_parse);
        } else if (e instanceof IllegalStateException) {
            msgString = e.getMessage();
        } else {
            // For any other exception, a message containing "invalid apiKey" gets its own
            // resource. A null message or any other text gets the unknown-error resource.
            String oldMsg = e.getMessage();
            if (oldMsg != null) {
                if (oldMsg.contains("invalid apiKey")) {
                    msgString = context.getString(R.string.invalid_apikey);
                } else {
                    msgString = context.getString(R.string.util_exception_unknown);
                }
            } else {
                msgString = context.getString(R.string.util_exception_unknown);
            }
        }
		return msgString;
	}
}
