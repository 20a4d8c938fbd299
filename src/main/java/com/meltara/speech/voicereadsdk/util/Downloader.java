/*
 * Downloads a file with FileDownloader to a caller-chosen path and mirrors its progress into a
 * status-bar notification. startDownload creates the task, starts it, stores its id in
 * SharedPreferences under the MD5 of the save path, and posts the first notification. TaskListener
 * then sends each progress, completion, pause or error event to NotificationHelper and to the
 * optional callback. getStatus and isDownloading later look up the stored id to ask FileDownloader
 * for the state, and the id survives process restarts because it is persisted. Notification state
 * lives in NotificationHelper's static maps, keyed by the save path's hashCode.
 */
package com.meltara.speech.voicereadsdk.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.meltara.speech.voicereadsdk.bean.DownloadInfo;
import com.meltara.speech.voicereadsdk.bean.ReportDependData;

import java.io.File;

/**
 * 安装包下载：FileDownloader 下载到本地文件，任务 id 按保存路径的md5记录，
 * 进度同步到通知栏并回调给下载任务
 */
public class Downloader {

    /**
     * Used both as the channel id on Android O and later and as the builder's channel; registering
     * the same id again just reuses the channel.
     */
    public static final String CHANNEL_ID = "xlx_voice_download";

    public final Context appContext;

    public final SharedPreferences preferences;

    /**
     * Optional; every listener event checks it for null first, so it can be set or cleared at any
     * time.
     */
    public Callback callback;

    /**
     * Read only when showNotification builds the click intent, so it must be set before
     * startDownload to reach that intent.
     */
    public ReportDependData reportData;

    /**
     * The task built by the latest startDownload call; each call replaces it.
     */
    public BaseDownloadTask currentTask;

    /**
     * setup has to run before any FileDownloader.getImpl() call in this class, and using the
     * application context keeps the caller's activity from being held.
     */
    public Downloader(Context context) {
        appContext = context.getApplicationContext();
        FileDownloader.setup(appContext);
        preferences = appContext.getSharedPreferences("xlx_voice_download", Context.MODE_PRIVATE);
    }

    /**
     * Returns INVALID_STATUS when no id was ever stored for this path; otherwise FileDownloader
     * reports the status of the stored id at that path.
     */
    public int getStatus(String path) {
        int taskId = preferences.getInt(Md5Utils.stringMd5(path), -1);
        if (taskId == -1) {
            return FileDownloadStatus.INVALID_STATUS;
        }
        return FileDownloader.getImpl().getStatus(taskId, path);
    }

    /**
     * True while the status is one of the in-progress states that FileDownloadStatus.isIng
     * accepts.
     */
    public boolean isDownloading(String path) {
        return FileDownloadStatus.isIng(getStatus(path));
    }

    /**
     * ext is appended without a separator, so it must carry its own dot: ("app", ".apk") gives
     * <external files>/download/app.apk. When getExternalFilesDir returns null, the internal files
     * directory is used instead.
     */
    public String buildFilePath(String name, String ext) {
        File root = appContext.getExternalFilesDir(null);
        File dir = new File(root == null ? appContext.getFilesDir() : root, "download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name + ext).getAbsolutePath();
    }

    public void startDownload(DownloadInfo downloadInfo) {
        currentTask = FileDownloader.getImpl().create(downloadInfo.getUrl())
                .setPath(downloadInfo.getSavePath())
                .setListener(new TaskListener(downloadInfo));
        int taskId = currentTask.start();
        // The id exists only after start() returns, so it is stored here, under the same
        // MD5-of-path key that getStatus reads.
        preferences.edit().putInt(Md5Utils.stringMd5(downloadInfo.getSavePath()), taskId).apply();
        showNotification(downloadInfo, taskId);
    }

    // 通知栏进度，点击由 NotificationBroadcastReceiver 安装或打开应用
    public void showNotification(DownloadInfo downloadInfo, int taskId) {
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; on older versions the builder's channel
        // id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationHelper.appContext = appContext;
        NotificationHelper.notificationManager = manager;
        String title = downloadInfo.getAppName() == null ? "" : downloadInfo.getAppName();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setContentText("0%")
                .setProgress(100, 0, false)
                .setOngoing(true)
                .setContentIntent(NotificationHelper.createNotificationIntent(reportData, taskId, appContext,
                        downloadInfo.getAdId(), downloadInfo.getLogId(), downloadInfo.getTagId(), downloadInfo.getPackageName()));
        // Because the id is the path's hashCode, a new download to the same path replaces the
        // earlier notification and its map entries.
        int id = downloadInfo.getSavePath().hashCode();
        NotificationHelper.builders.put(id, builder);
        NotificationHelper.titles.put(id, title);
        // Drops any progress entry left under this id by an earlier download to the same path.
        NotificationHelper.progressMap.remove(id);
        manager.notify(id, builder.build());
    }

    public interface Callback {

        void onPaused();

        void onProgress(int progress);

        void onComplete(String appName, String savePath);
    }

    public class TaskListener extends FileDownloadListener {

        public final DownloadInfo downloadInfo;

        public TaskListener(DownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // The multiplication is done in long, so a byte count above about 21 MB cannot
            // overflow int: 30,000,000 of 60,000,000 bytes gives 50. An unknown total (0 or less)
            // reports 0.
            int progress = totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0;
            NotificationHelper.updateProgress(downloadInfo.getSavePath(), downloadInfo.getPackageName(), progress, task.getId(), progress);
            if (callback != null) {
                callback.onProgress(progress);
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // Completion forces 100 whatever the last progress event reported.
            NotificationHelper.updateProgress(downloadInfo.getSavePath(), downloadInfo.getPackageName(), 100, task.getId(), 100);
            if (callback != null) {
                // Reports the path FileDownloader actually wrote to, taken from the task.
                callback.onComplete(downloadInfo.getAppName(), task.getTargetFilePath());
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            if (callback != null) {
                callback.onPaused();
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            // A failure is logged and then reported to the callback through onPaused, the same as
            // a pause.
            Log.e("Downloader", "download failed: " + task.getUrl(), e);
            if (callback != null) {
                callback.onPaused();
            }
        }

        @Override
        protected void warn(BaseDownloadTask task) {
        }
    }
}
