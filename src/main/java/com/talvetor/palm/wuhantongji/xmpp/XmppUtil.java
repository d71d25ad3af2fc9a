/*
 * Static helpers for ending a push session and recording why. notifyStatus stops XMPPService,
 * clears the server stub's cache, closes the message database and stores the code and message in
 * the logout-reason preferences. getConnectionState reads the stored code back and returns 0 when
 * none has been saved.
 */
package com.talvetor.palm.wuhantongji.xmpp;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.talvetor.palm.wuhantongji.push.MessageDatabase;
import com.talvetor.server.api.ServerStub;

import roboguice.RoboGuice;

public class XmppUtil {

    /**
     * Synchronized on the class, so concurrent calls run their stop, cleanup and save steps one
     * after another.
     */
    public static synchronized void notifyStatus(Context context, int code, String message) {
        Intent service = new Intent(context, XMPPService.class);
        context.stopService(service);
        ServerStub stub;
        // A failure while getting or clearing the stub is printed, and the database close and the
        // saving of the logout reason still run.
        try {
            stub = getServerStub(context);
            stub.clearCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MessageDatabase messageDB = MessageDatabase.getInstance(context);
        messageDB.close();
        saveLogoutReason(context, code, message);
    }

    public static int getConnectionState(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("logout-reason", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("code", 0);
    }

    private static void saveLogoutReason(Context context, int errorCode, String message) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("logout-reason", Context.MODE_PRIVATE);
        // commit writes synchronously and returns a success flag, which is not checked here.
        sharedPreferences.edit()
                .putInt("code", errorCode)
                .putString("message", message)
                .commit();
    }

    public static ServerStub getServerStub(Context context) {
        return RoboGuice.getBaseApplicationInjector((Application) context.getApplicationContext())
                .getInstance(ServerStub.class);
    }
}
