/*
 * Builds the broadcast intents behind download notifications and redraws a download's progress
 * notification as its percentage changes. Progress state lives in static maps keyed by the hash
 * code of the save path: builders and titles are only read here, while progressMap is written
 * here. notificationManager must be set before a progress update posts, and while appContext is
 * unset a finished download reads as not installed.
 */
package com.meltara.speech.voicereadsdk.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import androidx.core.app.NotificationCompat;

import com.meltara.speech.voicereadsdk.bean.ReportDependData;
import com.meltara.speech.voicereadsdk.receiver.NotificationBroadcastReceiver;

import java.util.HashMap;

public class NotificationHelper {
    public static NotificationManager notificationManager;
    public static Context appContext;
    /**
     * Keyed by savePath.hashCode(), the same value used as the notification id.
     */
    public static HashMap<Integer, NotificationCompat.Builder> builders = new HashMap<>();
    public static HashMap<Integer, String> titles = new HashMap<>();
    /**
     * Last percentage drawn per save path; an entry is removed once 100 is reached.
     */
    public static HashMap<Integer, Integer> progressMap = new HashMap<>();

    public static PendingIntent createNotificationIntent(
            ReportDependData reportDependData, int notifyId, Context context, String adId, String logId, String tagId, String packageName) {
        // The receiver gets the host package, report data and advert identifiers as intent extras.
        Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
        intent.putExtra("MediaPackageName", context.getPackageName());
        intent.putExtra("extra_report_depend", reportDependData);
        intent.putExtra("adId", adId);
        intent.putExtra("notifyId", notifyId);
        intent.putExtra("logId", logId);
        intent.putExtra("tagId", tagId);
        intent.putExtra("packageName", packageName);
        // notifyId doubles as the request code, so each notification gets its own PendingIntent;
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one, and FLAG_IMMUTABLE is added
        // from API 23, where it first exists.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(
                context, notifyId, intent, flags);
    }

    @SuppressLint("RestrictedApi")
    public static void updateProgress(String savePath, String packageName, int progress, int notifyId, int current) {
        int id = savePath.hashCode();
        Integer lastProcess = progressMap.get(id);

        // The first call for a path with progress below 100 only records 0 and draws nothing.
        // Later calls redraw when the value differs from the stored one, compared by value after
        // unboxing, and 100 always redraws. Example: calls with 5, 5, 7 record 0, then draw 5,
        // then draw 7.
        if ((lastProcess != null && lastProcess != progress) || progress == 100) {
            progressMap.put(id, progress);

            // At 100 the entry is dropped, so a later call for the same path starts over as a
            // first call.
            if (progress == 100) {
                progressMap.remove(id);
            }

            NotificationCompat.Builder builder = builders.get(id);
            // Without a registered builder nothing is drawn, though the progress map has already
            // been updated.
            if (builder == null) {
                return;
            }

            builder.setProgress(100, progress, false);
            builder.setContentText(progress + "%");
            if (progress == 100) {
                String title = titles.get(id);
                builder.setSubText(title == null ? "" : title);
                // The completion title depends on whether the package is installed; a null
                // appContext counts as not installed.
                boolean installed = appContext != null && AppUtils.isAppInstalled(appContext, packageName);
                builder.setContentTitle(installed ? "安装完成，点我试玩" : "下载完成，点击安装");
            }

            // The no-argument Handler posts to the calling thread's looper, so the caller needs
            // one; the completion redraw waits 1000 ms, and other redraws run at once.
            new Handler().postDelayed(() -> {
                Notification notification = builder.build();
                // Assigning the flags field replaces any flags set by build() with
                // FLAG_ONGOING_EVENT alone, and the sound is cleared.
                notification.flags = Notification.FLAG_ONGOING_EVENT;
                notification.sound = null;
                notificationManager.notify(id, notification);
            }, progress == 100 ? 1000 : 0);
        } else if (lastProcess == null) {
            progressMap.put(id, 0);
        }
    }

}
