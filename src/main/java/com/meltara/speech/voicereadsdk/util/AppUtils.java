/*
 * Helpers for checking other apps and installing a downloaded APK. isAppInstalled counts an app as
 * installed only if the PackageManager gives a launch intent for it, so apps without a launcher
 * activity report false. installApk builds its intent through createInstallIntent and swallows any
 * failure from starting it.
 */
package com.meltara.speech.voicereadsdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;

public class AppUtils {

    /**
     * 判断App是否安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (packageName == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
        return (launchIntent != null);
    }

    public static boolean isAppEnabled(Context context, String packageName) {
        if(TextUtils.isEmpty(packageName)){
            return false;
        }
        PackageManager pm = context.getPackageManager();
        try{
            ApplicationInfo info = pm.getApplicationInfo(packageName,0);
            return info.enabled;
        }catch (Exception e){}
        return false;
    }

    /**
     * 创建安装 APK 的 Intent
     *
     * @param path apk存放路径
     * @return intent
     */
    public static Intent createInstallIntent(Context context, String path) {
        File apkFile = new File(path);

        // Throws an unchecked exception, so callers need no checked handling; installApk checks
        // existence first and does nothing for a missing file.
        if (!apkFile.exists()) {
            throw new RuntimeException(new FileNotFoundException(path));
        }

        Intent installIntent = new Intent();
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".SpeechFileProvider", apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        return installIntent;
    }

    /**
     * 安装指定路径的 APK 安装包
     *
     * @param context 上下文
     * @param path    安装包路径
     */
    public static void installApk(Context context, String path) {
        File apkFile = new File(path);
        if (apkFile.exists()) {
            try {
                // Catches Throwable, so a missing installer activity or an exception from building
                // the intent never reaches the caller.
                context.startActivity(createInstallIntent(context, path));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
