package com.meltara.speech.voicereadsdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppInfoUtils {

    public static String processName;

    public static Map<String, String> apkMd5Cache = new HashMap<>();

    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            if (labelRes == 0) {
                return packageInfo.applicationInfo.loadLabel(packageManager).toString();
            }
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getApkMd5(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            String path = TextUtils.isEmpty(applicationInfo.publicSourceDir) ? applicationInfo.sourceDir : applicationInfo.publicSourceDir;

            String md5ForPath = apkMd5Cache.get(path);
            if (TextUtils.isEmpty(md5ForPath)) {
                md5ForPath = Md5Utils.fileMd5(new File(path));
                apkMd5Cache.put(path, md5ForPath);
            }
            return md5ForPath;
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getProcessName(Context context) {
        if (processName != null) {
            return processName;
        }

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }

        ActivityManager.RunningAppProcessInfo ownProcess = null;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == Process.myPid()) {
                ownProcess = process;
                break;
            }
        }
        if (ownProcess == null) {
            return null;
        }

        processName = ownProcess.processName;
        return processName;
    }

    public static String getPackageNameFromApk(Context context, String apkPath) {
        String packageName = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                ApplicationInfo appInfo = info.applicationInfo;
                packageName = appInfo.packageName;
            }
        } catch (Exception ignore) {
        }
        return packageName;
    }

    public static boolean isMainProcess(Context context) {
        return TextUtils.equals(getProcessName(context), context.getApplicationInfo().processName);
    }

    public static boolean isRemoteProcess(Context context) {
        return !isMainProcess(context);
    }
}
