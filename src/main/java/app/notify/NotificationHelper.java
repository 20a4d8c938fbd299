/*
 * Posts one high-importance notification that opens LoadingActivity in a fresh task when tapped.
 * On Android 8.0 and later it first registers the channel that the builder names, so the channel
 * id string must match in both places or the notification will not appear on those versions. Every
 * call posts with notification id 1, so a new call replaces the notification already shown rather
 * than adding a second one.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.nnjj.ttyz.R;
import com.xq.qyad.ui.LoadingActivity;

public class NotificationHelper {
    public static void showNotification(Context context, String title, String content) {

        // 1. 创建通知管理器
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // 2. 对于 Android 8.0 及以上，需要创建 Notification Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering a channel whose id already exists does not create a second channel, so
            // running this on every call does no harm.
            NotificationChannel channel = new NotificationChannel(
                    "rsl_ttyz_bd",
                    "rsl_\u5929\u5929\u9605\u8d5a",
                    NotificationManager.IMPORTANCE_HIGH // 高优先级
            );
            notificationManager.createNotificationChannel(channel);
        }

        // 3. 创建点击通知后的 Intent
        Intent intent = new Intent(context, LoadingActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the target task before LoadingActivity starts,
        // so a tap always lands on that screen with no back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with UPDATE_CURRENT reuses one PendingIntent across calls. Android 12 and
        // later require an explicit mutability flag, which IMMUTABLE supplies.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // 4. 构建通知
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "rsl_ttyz_bd")
                .setSmallIcon(R.mipmap.ic_app_icon) // 设置图标，必须
                .setContentTitle(title)                  // 设置标题
                .setContentText(content)       // 设置内容
                .setContentIntent(pendingIntent)                     // 点击跳转
                .setAutoCancel(true)                           // 点击后自动消失
                .setOngoing(true);                     // 不可滑动删除

        // Ongoing keeps the user from swiping the notification away, but auto-cancel still removes
        // it when it is tapped.
        Notification notification = builder.build();
        // 5. 发送通知
        notificationManager.notify(1, notification);
    }
}
