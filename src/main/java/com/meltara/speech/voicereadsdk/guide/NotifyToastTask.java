/*
 * Shows the given message as a long toast with the notifier's context, then posts the prepared
 * notification. The notification uses the fixed ReminderNotifier.NOTIFICATION_ID, so each run
 * replaces the previous reminder notification, and ReminderNotifier.cancelAll can remove it.
 */
package com.meltara.speech.voicereadsdk.guide;

import android.app.Notification;
import android.app.NotificationManager;
import android.text.Spanned;
import android.widget.Toast;

/**
 * 弹出 Toast 并发出通知
 */
public class NotifyToastTask implements Runnable {
    public final ReminderNotifier owner;
    public final Spanned message;
    public final NotificationManager notificationManager;
    public final Notification notification;

    public NotifyToastTask(ReminderNotifier owner
            , Spanned message
            , NotificationManager notificationManager
            , Notification notification) {
        this.owner = owner;
        this.message = message;
        this.notificationManager = notificationManager;
        this.notification = notification;
    }

    @Override
    public void run() {
        // 弹出一条 Toast
        Toast.makeText(owner.context, message, Toast.LENGTH_LONG).show();

        // 发出通知
        notificationManager.notify(ReminderNotifier.NOTIFICATION_ID, notification);
    }
}
