/*
 * Checks on a background thread that a finished download can be parsed as an APK. When no package
 * name can be read from the file, it uploads an error naming the app together with the task's ad
 * id. Nothing is deleted or retried here.
 */
package com.meltara.speech.voicereadsdk.download;

import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.login.ErrorLogger;
import com.meltara.speech.voicereadsdk.util.AppInfoUtils;

public class ResolveTask implements Runnable {

    public final AppDownloadTask task;
    public final String apkPath;
    public final String appName;

    public ResolveTask(AppDownloadTask task, String apkPath, String appName) {
        this.task = task;
        this.apkPath = apkPath;
        this.appName = appName;
    }

    @Override
    public void run() {
        String packageNameFromApk = AppInfoUtils.getPackageNameFromApk(task.appContext, apkPath);
        if (TextUtils.isEmpty(packageNameFromApk)) {
            ErrorLogger.uploadError(
                    6,
                    String.format("\"%s\" unable to resolve package info", appName),
                    task.adId
            );
        }
    }
}
