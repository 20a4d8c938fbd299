package com.meltara.speech.voicereadsdk.download;

import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.login.ErrorLogger;
import com.meltara.speech.voicereadsdk.util.AppInfoUtils;

public class ResolveTask implements Runnable {

    public final AppDownloadTask task;
    public final String packageName;
    public final String appName;

    public ResolveTask(AppDownloadTask task, String packageName, String appName) {
        this.task = task;
        this.packageName = packageName;
        this.appName = appName;
    }

    @Override
    public void run() {
        String packageNameFromApk = AppInfoUtils.getPackageNameFromApk(task.appContext, packageName);
        if (TextUtils.isEmpty(packageNameFromApk)) {
            ErrorLogger.uploadError(
                    6,
                    String.format("\"%s\" unable to resolve package info", appName),
                    task.adId
            );
        }
    }
}
