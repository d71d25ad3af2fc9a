/*
 * Posts the app's single push notification for a given text and target intent. Every call uses
 * notification id 1, so a new push replaces the one already shown. Lights are always requested,
 * while sound and vibration follow NotificationConfig but are added at most once every two
 * seconds, so a burst of pushes alerts only once.
 */
package com.talvetor.palm.wuhantongji.push.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.talvetor.palm.shanxizhongyiyuan.R;

public class NotificationHelper {

    private static Context context;

    private static NotificationHelper instance;

    private NotificationManager notificationManager;

    private long lastNotifyTime = 0;

    private NotificationHelper(Context context) {
        this.notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationHelper getInstance(Context context) {
        // The static context is replaced on every call and is what buildNotification uses, while
        // the NotificationManager keeps the context from the first call.
        NotificationHelper.context = context;
        if (NotificationHelper.instance == null) {
            NotificationHelper.instance = new NotificationHelper(context);
        }
        return NotificationHelper.instance;
    }

    public void notify(String text, Intent intent) {
        Notification notification = buildNotification(text, intent);
        this.notificationManager.notify(1, notification);
    }

    private Notification buildNotification(String text, Intent intent) {
        Notification notification = new Notification();
        notification.icon = R.drawable.ic_launcher;
        notification.tickerText = text;
        // Auto-cancel dismisses the notification on tap; no-clear keeps it through a clear-all.
        notification.flags = Notification.FLAG_AUTO_CANCEL
                | Notification.FLAG_NO_CLEAR;

        NotificationConfig config = new NotificationConfig(context).load();
        notification.defaults = Notification.DEFAULT_LIGHTS;

        long now = System.currentTimeMillis();
        // lastNotifyTime moves only when an alert is added. Example: alerts at 0 ms, 1500 ms is
        // silent, 2000 ms alerts again.
        if (now - this.lastNotifyTime >= 2000L) {
            if (config.audioEnabled)
                notification.defaults |= Notification.DEFAULT_SOUND;
            if (config.vibrateEnabled)
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            this.lastNotifyTime = now;
        }

        // With request code 0 and FLAG_UPDATE_CURRENT, intents that compare equal share one
        // PendingIntent whose extras are overwritten by the newest.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String title = context.getResources().getString(R.string.app_name);
        notification.contentIntent = contentIntent;
        notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
        notification.extras.putCharSequence(Notification.EXTRA_TEXT, text);
        return notification;
    }

}
