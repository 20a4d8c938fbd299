/*
 * Receives download events for one AppDownloadTask and passes them on. Pause and progress go to
 * every listener of the task. Completion queues a package check on the task's background executor,
 * sends two reports, and then hands the saved path to the task so it can install.
 */
package com.meltara.speech.voicereadsdk.download;

import com.meltara.speech.voicereadsdk.network2.EventTracker;
import com.meltara.speech.voicereadsdk.login.ErrorLogger;
import com.meltara.speech.voicereadsdk.util.Downloader;

import java.util.Collections;

// 下载回调，转发给任务的监听器
public class AppDownloadCallback implements Downloader.Callback {

    public final AppDownloadTask task;

    public AppDownloadCallback(AppDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onPaused() {
        for (AppDownloadTask.DownloadListener l : task.listeners) {
            l.onPaused();
        }
    }

    @Override
    public void onProgress(int progress) {
        for (AppDownloadTask.DownloadListener l : task.listeners) {
            l.onProgress(progress);
        }
    }

    @Override
    public void onComplete(String appName, String savePath) {
        // 后台校验安装包能否解析
        AppDownloadTask.executor.execute(new ResolveTask(task, savePath, appName));
        ErrorLogger.reportPackage(task.getToken(), task.logId, task.tagId, task.packageName);
        EventTracker.report(task.getReportData(),
                "download_complete_monitor", Collections.singletonMap("pkage", task.packageName));
        task.onDownloadComplete(savePath);
    }
}
