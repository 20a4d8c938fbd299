/*
 * Holds the context, title and content for a reminder, along with a main-thread handler and the
 * single pending reminder task. cancelAll drops that task and clears the reminder notification.
 */
package com.meltara.speech.voicereadsdk.guide;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 通过 Toast 和通知栏提醒用户
 */
public class ReminderNotifier {
    /**
     * 提醒通知的 ID
     */
    public static final int NOTIFICATION_ID = 0xFFFC;

    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Only one pending reminder is tracked. Removing it from the handler in cancelAll stops it
     * from running later.
     */
    public Runnable pendingTask;

    public Context context;

    public String title;

    public String content;

    public ReminderNotifier(Context context, String title, String content) {
        this.context = context;
        this.title = title;
        this.content = content;
    }

    /**
     * 取消待执行的提醒并移除通知
     */
    public void cancelAll() {
        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
            pendingTask = null;
        }
        // The notification is cancelled even when no task was pending, which covers a reminder
        // that has already run.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);
    }
}
