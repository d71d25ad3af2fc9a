/*
 * Reads the user's notification sound and vibration switches from the private
 * "notification_config" preferences, each defaulting to true when unset. Call load() before
 * reading the fields; it returns this for chaining.
 */
package com.talvetor.palm.wuhantongji.push.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class NotificationConfig {

    public boolean audioEnabled;

    public boolean vibrateEnabled;

    private Context context;

    public NotificationConfig(Context context) {
        this.context = context;
    }

    public NotificationConfig load() {
        SharedPreferences preferences = this.context.getSharedPreferences(
                "notification_config", Context.MODE_PRIVATE);

        this.audioEnabled = preferences.getBoolean("notification_audio_enable", true);

        this.vibrateEnabled = preferences.getBoolean("notification_vibrate_enable", true);

        return this;
    }
}
