/*
 * Handles a tap on a download notification by rebuilding the ad's download task from the intent
 * extras and attaching its tag and report data. It then opens the app if it is installed, or
 * starts the install if the package file is already downloaded; otherwise it does nothing.
 */
package com.meltara.speech.voicereadsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltara.speech.voicereadsdk.bean.ReportDependData;
import com.meltara.speech.voicereadsdk.download.AppDownloadTask;

/**
 * 下载通知的点击：已安装则打开应用，安装包已下载则安装
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppDownloadTask task = AppDownloadTask.getOrCreate(context, intent.getStringExtra("adId"),
                intent.getStringExtra("logId"), intent.getStringExtra("packageName"));
        task.setTagId(intent.getStringExtra("tagId"));
        ReportDependData reportData = intent.getParcelableExtra("extra_report_depend");
        // Report data is optional, so an absent extra leaves the task's current report data as it
        // was.
        if (reportData != null) {
            task.setReportData(reportData);
        }
        if (task.isInstalled()) {
            task.openApp();
        } else if (task.isApkDownloaded()) {
            task.installApp();
        }
    }
}
