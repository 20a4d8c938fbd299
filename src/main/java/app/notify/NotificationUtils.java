/*
 * Reports whether the user allows this app's notifications. The platform query exists only from
 * Android 7.0 (API 24).
 */
package app.notify;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationUtils {
    public static boolean isNotificationEnabled(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return notificationManager.areNotificationsEnabled();
        } else {
            // Older releases have no such query, so the method assumes notifications are enabled.
            return true;
        }
    }
}
