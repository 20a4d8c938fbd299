/*
 * Drives one app download from start to install for a given ad and package. handleDownload either
 * opens the installed app, installs a finished APK, or starts the download, directly or through a
 * hidden WebView that yields the real URL. getOrCreate shares instances by keeping them only
 * weakly in AppTaskRegistry. It also wires an AppDownloadCallback into the Downloader and
 * registers a package-added receiver per task. Completion flows back through onDownloadComplete to
 * install, and the receiver later confirms installation and compares MD5s.
 */
package com.meltara.speech.voicereadsdk.download;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltara.speech.voicereadsdk.network2.ApiClient;
import com.meltara.speech.voicereadsdk.network2.EventTracker;
import com.meltara.speech.voicereadsdk.bean.DownloadInfo;
import com.meltara.speech.voicereadsdk.bean.ReportDependData;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.http.EmptyCallback;
import com.meltara.speech.voicereadsdk.login.ErrorLogger;
import com.meltara.speech.voicereadsdk.util.AppInfoUtils;
import com.meltara.speech.voicereadsdk.util.AppUtils;
import com.meltara.speech.voicereadsdk.util.Downloader;
import com.meltara.speech.voicereadsdk.util.FileUtils;
import com.meltara.speech.voicereadsdk.util.Md5Utils;
import com.meltara.speech.voicereadsdk.util.NotificationHelper;
import com.meltara.speech.voicereadsdk.util.SpUtils;
import com.meltara.speech.voicereadsdk.util.ToastUtils;
import com.meltara.speech.voicereadsdk.web.WebViewHelper;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *
 *      应用下载任务
 *
 *      按 adId、packageName、logId 复用同一个实例（弱引用缓存），
 *      例如页面下载中途退出，再次显示时在原来的基础上继续显示。
 *      安装包文件名由 adId 与包名的md5生成。
 */
public class AppDownloadTask {

    /**
     * Main-looper handler used to schedule the delayed registry cleanup from removeListener.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * One background thread shared by all tasks and by ResolveTask, so APK checks run one at a
     * time in the order they were submitted.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    public final String packageName;

    public final String adId;

    public String logId = "";

    public ReportDependData reportData;

    public String tagId = "";

    public final List<DownloadListener> listeners = new ArrayList<>();

    public final Context appContext;

    public final Downloader downloader;

    public DownloadReceiver receiver;

    /**
     * Report-once flags. downloadReported guards the tag report in downloadApk, and
     * installReported guards the event and app-info upload in handleDownload. removeListener
     * resets both.
     */
    public boolean downloadReported = false;

    public boolean installReported = false;

    /**
     * MD5 of the saved APK, set on completion and before each install. While it is empty,
     * isInstalled falls back to the installed flag.
     */
    public String downloadMd5 = "";

    /**
     * Set by DownloadReceiver when a package-added broadcast for this package arrives.
     */
    public boolean installed = false;

    /**
     * Hidden WebView used only to turn a promotion link into a download URL; a new one replaces it
     * on each web download.
     */
    public WebView webView;

    // 下载完成后执行的动作，为空时直接安装
    public Runnable pendingAction;

    // 延迟清理任务
    public Runnable delayedClear;

    /**
     * Off by default. When set, isInstalled also requires the installed app's MD5 to match the
     * downloaded file.
     */
    public boolean verifyMd5;

    public AppDownloadTask(Context context, String adId, String logId, String packageName) {
        // The task itself keeps only the application context.
        this.appContext = context.getApplicationContext();
        this.adId = adId;
        this.logId = logId;
        this.packageName = packageName;
        downloader = new Downloader(context);
        receiver = new DownloadReceiver(context,this);

        setReportData(EventTracker.getInstance().getReportDependData());

        if (isApkDownloaded()){
            //检查安装包是否合法 否则删除
            deleteStaleApk();
        }
    }

    public boolean isPaused(){
        // Status is looked up by the APK path, so every state query of this task is tied to
        // getApkPath.
        return downloader.getStatus(getApkPath()) == FileDownloadStatus.paused;
    }

    public boolean isDownloading(){
        return downloader.isDownloading(getApkPath());
    }

    // 校验安装包是否合法，否则删除之
    public final void deleteStaleApk() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Rechecked on the worker thread because the file may have changed between
                // queueing and running. An empty parsed package name counts as a broken APK, and
                // delete failures are ignored.
                if (isApkDownloaded()){
                    String packageNameFromApk = AppInfoUtils.getPackageNameFromApk(appContext, getApkPath());
                    if (TextUtils.isEmpty(packageNameFromApk)){
                        String apkPath = getApkPath();
                        try {
                            File file = new File(apkPath);
                            if (file.exists()){
                                file.delete();
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }
        });
    }

    public boolean isApkDownloaded(){
        String apkPath = getApkPath();
        // INVALID_STATUS is accepted too, so an existing file that the downloader has no status
        // for still counts as downloaded.
        int status = downloader.getStatus(apkPath);
        return new File(apkPath).exists()
                && (status == FileDownloadStatus.completed || status == FileDownloadStatus.INVALID_STATUS);
    }

    public boolean hasDownloadRecord(){
        String apkPath = getApkPath();
        // Also true when no file exists yet but a download task id is stored under the MD5 of the
        // path; a stored value of -1 means none.
        return new File(apkPath).exists()
                || downloader.preferences.getInt(Md5Utils.stringMd5(apkPath), -1) != -1;
    }

    /**
     * 当前app是否安装
     */
    public boolean isInstalled() {
        boolean installed = AppUtils.isAppInstalled(appContext, packageName);
        // With verifyMd5, the platform check alone is not enough: the installed app's MD5 must
        // equal downloadMd5. If either MD5 is empty, the result falls back to the installed flag.
        // So a fresh task, with an empty downloadMd5 and installed false, reads as not installed
        // until a broadcast arrives.
        if (installed && verifyMd5) {
            String installApkMd5 = AppInfoUtils.getApkMd5(appContext, packageName);
            if (TextUtils.isEmpty(installApkMd5)) {
                ErrorLogger.uploadError(
                        8,
                        String.format("%s package md5 is null", packageName),
                        adId
                );
            }
            if (TextUtils.isEmpty(downloadMd5) || TextUtils.isEmpty(installApkMd5)) {
                installed = this.installed;
            } else {
                installed = TextUtils.equals(installApkMd5, downloadMd5);
            }
        }
        return installed;
    }

    public ReportDependData getReportData() {
        // Falls back to the tracker's shared report data when none was set on this task.
        return reportData == null ? EventTracker.Holder.instance.reportDependData : reportData;
    }

    // 获取任务实例，同一 adId & packageName & logId 复用同一对象
    public static AppDownloadTask getOrCreate(Context context, String adId, String logId, String packageName) {
        AppTaskRegistry registry = AppTaskRegistry.InstanceHolder.instance;
        // 构建任务的唯一标识符
        String taskKey = new StringBuilder().append(adId).append("&").append(packageName == null ? "" : packageName)
                .append("&").append(logId != null ? logId : "").toString();
        Map<String, AppTaskRegistry.TaskReference> tasks = AppTaskRegistry.tasks;
        AppTaskRegistry.TaskReference reference = tasks.get(taskKey);
        AppDownloadTask task;
        // 获取弱引用对象，未被gc删除则获取成功
        if (reference == null || (task = reference.get()) == null) {
            task = new AppDownloadTask(context, adId, logId, packageName);
            Downloader downloader = task.downloader;
            // The callback is attached only here, so a task made with the constructor alone has no
            // AppDownloadCallback.
            downloader.callback = new AppDownloadCallback(task);

            // 正在下载则恢复任务的监听器
            String savePath = task.getApkPath();
            if (downloader.isDownloading(savePath)) {
                DownloadInfo downloadInfo = new DownloadInfo();
                downloadInfo.setSavePath(savePath);
                downloadInfo.setAdId(task.adId);
                downloadInfo.setLogId(task.logId);
                downloadInfo.setPackageName(task.packageName);
                // A running download still reports to a listener built for an earlier task object.
                // replaceListener rebinds the FileDownloader task id, stored under the path's MD5,
                // to a listener of this task's Downloader.
                int taskId = downloader.preferences.getInt(Md5Utils.stringMd5(savePath), -1);
                FileDownloader.getImpl().replaceListener(taskId, downloader.new TaskListener(downloadInfo));
            }

            // 对task动态注册广播
            DownloadReceiver receiver = task.receiver;
            // The registered flag stops a second registration of the same receiver; it is cleared
            // again wherever the receiver is unregistered.
            if (!receiver.registered) {
                receiver.registered = true;
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_PACKAGE_ADDED);
                filter.addDataScheme("package");
                receiver.appContext.registerReceiver(receiver, filter);
            }

            // The reference carries the key and the receiver, so the registry can clean up after
            // the task itself is gone.
            reference = new AppTaskRegistry.TaskReference(task, AppTaskRegistry.referenceQueue, taskKey, task.receiver);
            // adId 与 packageName 都一致的旧任务：注销其广播并移除
            for (Iterator<Map.Entry<String, AppTaskRegistry.TaskReference>> it = tasks.entrySet().iterator(); it.hasNext(); ) {
                AppTaskRegistry.TaskReference taskReference = it.next().getValue();
                AppDownloadTask appDownloadTask = taskReference.get();
                // Entries whose task was already collected are skipped here and left for
                // clearCollected. The new key is not in the map yet, so this loop cannot remove
                // the new task.
                if (appDownloadTask != null && TextUtils.equals(appDownloadTask.adId, adId)
                        && TextUtils.equals(appDownloadTask.packageName, packageName)) {
                    DownloadReceiver oldReceiver = taskReference.receiver;
                    if (oldReceiver.registered) {
                        oldReceiver.registered = false;
                        oldReceiver.appContext.unregisterReceiver(oldReceiver);
                    }
                    it.remove();
                }
            }

            // Put after the loop so the loop cannot match the new task; this also replaces a stale
            // entry under the same key.
            tasks.put(taskKey, reference);
        }

        // 清理已被回收的任务
        registry.clearCollected();

        // clearCollected above runs on every call, cache hits included, so queued references are
        // drained regularly.
        return task;
    }

    public void setReportData(ReportDependData reportData) {
        this.reportData = reportData;
        // The Downloader gets the same report data, so its own reports carry the same values as
        // the task's.
        downloader.reportData = reportData;
    }

    // 落地页调用
    public void startFromLandingPage(LandingPageDetails details,String reportEvent) {
        DownloadInfo downloadInfo = DownloadInfo.createFromAdvertDetails(details);
        BaseAppInfo appInfo = BaseAppInfo.createFromAdvertDetails(details.getAdvertDetails());
        // The landing-page details supply both the download info and the app info, then the normal
        // handleDownload path is taken.
        handleDownload(downloadInfo, appInfo, reportEvent);
    }

    private void startDownload(DownloadInfo downloadInfo,String url, String userAgent,
                               String contentDisposition, String mimetype,
                               long contentLength) {
        // Only the URL from the WebView download event is used; the other values it delivers are
        // ignored.
        downloadInfo.setUrl(url);
        downloadApk(downloadInfo);
    }

    public void startWebDownload(Context context, DownloadInfo downloadInfo) {
        // Any earlier hidden WebView is destroyed, so repeated web downloads do not keep several
        // alive.
        if (webView != null) {
            webView.destroy();
        }
        webView = new WebView(context);
        WebViewHelper.setup(webView);

        // The promotion page is loaded only to trigger a download event. That event's URL replaces
        // the link in downloadInfo, and the normal APK download starts.
        webView.setDownloadListener(
                (url, userAgent, contentDisposition, mimetype, contentLength) -> {
                    startDownload(
                            downloadInfo,url, userAgent, contentDisposition, mimetype, contentLength
                    );
                }
        );

        /*
         * 设置WebViewClient监听,该类提供多个事件监听,比如:开始加载网页事件,结束加载网页事件,加载网页失败事件
         */
        webView.setWebViewClient(new WebViewClient());

        ToastUtils.showToast("开始下载...", false);

        webView.loadUrl(downloadInfo.getUrl());
    }

    public final void fillTags(DownloadInfo downloadInfo) {
        // Values already on the task win; the DownloadInfo values only fill empty ones.
        logId = TextUtils.isEmpty(logId) ? downloadInfo.getLogId(): logId;
        tagId = TextUtils.isEmpty(tagId) ? downloadInfo.getTagId(): tagId;
    }

    public void handleDownload(DownloadInfo downloadInfo, BaseAppInfo appInfo,String reportEvent) {
        fillTags(downloadInfo);
        // While a download runs, another call only pauses it, and only if the info asks for that.
        // It never restarts the download or reports.
        if (isDownloading()) {
            // 暂停下载
            if (downloadInfo.isNeedDownloadPause()){
                pauseDownload();
            }
            return;
        }
        // Reporting happens once until removeListener clears the flag.
        if (!installReported) {
            if (!TextUtils.isEmpty(reportEvent)) {
                //上报事件
                EventTracker.report(getReportData(), reportEvent, Collections.singletonMap("adId", adId));
            }
            //安装包埋点
            ErrorLogger.uploadAppInfo(appInfo);
            installReported = true;
        }
        // Order matters. An installed app is opened even if its APK is still on disk, and a
        // finished APK is installed instead of being downloaded again.
        if (isInstalled()) {
            openApp();
        } else if (isApkDownloaded()) {
            installApp();
        } else {
            startDownloadFlow(downloadInfo);
        }
    }

    public void startDownloadFlow(DownloadInfo downloadInfo) {
        fillTags(downloadInfo);
        // A promotion link of 1 means the URL must first be loaded in a WebView to get the real
        // download; any other value downloads the URL directly.
        if (downloadInfo.getPromotionLink() == 1) {
            startWebDownload(appContext, downloadInfo);
        }else {
            downloadApk(downloadInfo);
        }
    }

    public void addListener(DownloadListener listener) {
        // Duplicates are ignored. Adding a listener within the five-second window cancels the
        // pending cleanup, so the task stays registered.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (delayedClear != null) {
            // 移除计划清理的任务
            mainHandler.removeCallbacks(delayedClear);
            delayedClear = null;
        }
    }

    public void removeListener(DownloadListener listener) {
        boolean contains = listeners.remove(listener);

        // The flags reset even when the listener was not in the list, so the next handleDownload
        // reports again.
        installReported=false;
        downloadReported=false;

        // 没有监听器时，五秒后清理已被回收的任务
        if (contains && listeners.isEmpty()) {
            // Any earlier pending cleanup is dropped, so only one is scheduled per task.
            if (delayedClear != null) {
                mainHandler.removeCallbacks(delayedClear);
                delayedClear = null;
            }
            delayedClear = new AppTaskRegistry.ClearRunnable();
            mainHandler.postDelayed(delayedClear, 5000);
        }
    }

    public String getToken() {
        // Without report data, the stored speech token is used.
        return reportData == null ? SpUtils.getSpeechToken() : reportData.getToken();
    }

    public final String getApkPath(){
        // The name passed to buildFilePath depends only on adId and the MD5 of the package name,
        // not on logId. Tasks for the same ad and package therefore look at the same APK.
        return downloader.buildFilePath(adId + Md5Utils.stringMd5(packageName), ".apk");
    }

    public final void downloadApk(DownloadInfo downloadInfo) {
        // The tag report is sent at most once until removeListener resets the flag, even when the
        // download call below is skipped.
        if (!downloadReported) {
            downloadReported = true;
            ErrorLogger.reportTag(logId, tagId);
        }

        // A running download for this path is left alone, so repeated clicks do not start a second
        // one.
        if (!isDownloading()) {
            downloadInfo.setSavePath(getApkPath());
            downloader.startDownload(downloadInfo);
        }
    }

    // 下载完成调用
    public final void onDownloadComplete(String savePath) {
        // The MD5 is taken before installing, so DownloadReceiver can later compare it with the
        // installed app.
        downloadMd5 = Md5Utils.filePathMd5(savePath);
        // A pending action takes the place of the automatic install. Listeners hear onFinished
        // only after the install or action has been started.
        if (pendingAction != null) {
            pendingAction.run();
        } else {
            installApp();
        }
        for (DownloadListener l : listeners) {
            l.onFinished();
        }
    }

    public boolean installApp() {
        // Returns true whatever install reports; with no Activity, install takes the direct branch
        // and returns true anyway.
        install(null, false);

        return true;
    }

    // 设置tagid
    public void setTagId(String tagId){
        if (!TextUtils.isEmpty(tagId)){
            this.tagId=tagId;
        }
    }

    public void setInstallReported(boolean installReported) {
        this.installReported = installReported;
    }

    /**
     * With useIntent and an Activity, the system install screen is started for a result; otherwise
     * AppUtils installs from the application context. false is returned only when building or
     * starting the intent throws. A missing file in the intent branch launches nothing but still
     * reports the install.
     */
    public boolean install(Activity activity, boolean useIntent) {
        EventTracker.report(getReportData(), "install_start_monitor", Collections.singletonMap("pkage", packageName));

        String savePath = getApkPath();
        // Recomputed here because install can be reached without onDownloadComplete, for example
        // from handleDownload when the APK is already on disk.
        downloadMd5 = Md5Utils.filePathMd5(savePath);

        if (useIntent && activity != null) {
            if (new File(savePath).exists()) {
                try {
                    Intent intent = AppUtils.createInstallIntent(activity, savePath);
                    intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
                    intent.putExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME, packageName);
                    activity.startActivityForResult(intent, 4978);
                } catch (Throwable e) {
                    e.printStackTrace();
                    return false;
                }
            }
        } else {
            AppUtils.installApk(appContext, savePath);
        }

        ErrorLogger.reportPackageInstall(getToken(), logId, tagId, packageName);

        return true;
    }

    // 打开app
    public void openApp() {
        try {
            PackageManager packageManager = appContext.getPackageManager();
            // getLaunchIntentForPackage returns null for a package with no launcher activity; the
            // resulting exception is caught, so nothing opens. NEW_TASK is needed because the
            // start comes from the application context.
            Intent it = packageManager.getLaunchIntentForPackage(packageName);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 暂停下载
    public void pauseDownload() {
        String savePath = getApkPath();
        BaseDownloadTask currentTask = downloader.currentTask;
        // The live task object is preferred. Otherwise the id stored under the path's MD5 is
        // paused, which covers downloads started by an earlier task object; -1 is passed when
        // nothing is stored.
        if (currentTask != null) {
            currentTask.pause();
        } else {
            FileDownloader.getImpl().pause(downloader.preferences.getInt(Md5Utils.stringMd5(savePath), -1));
        }
        EventTracker.report(getReportData(), "download_pause_monitor", (Object) "");
    }

    public void copyApkToStorage(String sourcePath) throws IOException {
        String savePath = getApkPath();
        File sourceFile = new File(sourcePath);
        File saveFile = new File(savePath);
        // Created if missing; the FileOutputStream below overwrites any existing content.
        if (!saveFile.exists()) {
            saveFile.createNewFile();
        }
        FileInputStream fis = new FileInputStream(sourceFile);
        FileOutputStream fos = new FileOutputStream(saveFile);
        try {
            // Copied in 1024-byte chunks. The source is deleted only after both streams are
            // closed, and not at all if the copy throws.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
        } finally {
            // 关闭流
            FileUtils.closeQuietly(fis);
            FileUtils.closeQuietly(fos);
        }
        sourceFile.delete();
        // 将下载任务id记录到新路径
        int taskId = downloader.preferences.getInt(Md5Utils.stringMd5(sourcePath), -1);
        downloader.preferences.edit().putInt(Md5Utils.stringMd5(savePath), taskId).commit();
        // Handled as a finished download: the MD5, the pending action or install, and the listener
        // calls follow.
        onDownloadComplete(savePath);
    }

    /**
     *  每个任务一个安装广播接收器，弱引用持有任务
     */
    public static class DownloadReceiver extends BroadcastReceiver {

        public final Context appContext;

        /**
         * Weak, so a registered receiver does not keep its task from being collected;
         * AppTaskRegistry unregisters the receiver afterwards.
         */
        public final WeakReference<AppDownloadTask> owner;

        /**
         * Tracks registration so that registering and unregistering each happen once; getOrCreate
         * and clearCollected set and clear it.
         */
        public boolean registered;

        public DownloadReceiver(Context context, AppDownloadTask task) {
            appContext = context.getApplicationContext();
            owner = new WeakReference<>(task);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                String appPackageName = intent.getDataString();
                // Data strings look like package:a.b; the prefix is stripped before comparing with
                // the task's package.
                if (!TextUtils.isEmpty(appPackageName) && appPackageName.startsWith("package:")) {
                    appPackageName = appPackageName.substring("package:".length());
                }
                AppDownloadTask task = owner.get();

                // Broadcasts for other packages, and any that arrive after the task was collected,
                // are ignored.
                if (task != null && TextUtils.equals(task.packageName, appPackageName)) {
                    // 对比下载的安装包与已安装应用的md5值
                    String appMd5 = AppInfoUtils.getApkMd5(task.appContext, task.packageName);
                    String token = task.getToken();
                    // Tells the server whether the installed app matches the downloaded file. The
                    // same comparison is repeated for the event report below.
                    boolean md5Equals = TextUtils.equals(task.downloadMd5, appMd5);
                    ApiClient apiClient = ApiClient.ApiClientHolder.instance;
                    Map<String, Object> installParams = new HashMap<>();
                    installParams.put("logId", task.logId);
                    installParams.put("tagId", task.tagId);
                    installParams.put("packageName", task.packageName);
                    installParams.put("downloadAppMd5", task.downloadMd5);
                    installParams.put("installAppMd5", appMd5);
                    installParams.put("isMd5Equals", md5Equals);
                    // Sent asynchronously with an EmptyCallback, so its result is not looked at.
                    apiClient.service.reportInstallSuccess("Bearer " + token, apiClient.buildParams(installParams))
                            .enqueue(new EmptyCallback<>());
                    Map<String, Object> params = new HashMap<>();
                    params.put("pkage", task.packageName);
                    params.put("downloadAppMd5", task.downloadMd5);
                    params.put("installAppMd5", appMd5);
                    params.put("isMd5Equals", TextUtils.equals(task.downloadMd5, appMd5));
                    EventTracker.report(
                            task.getReportData(),
                            "landing_install_monitor", params
                    );
                    for (DownloadListener l : task.listeners) {
                        l.onInstalled(task.packageName);
                    }
                    // Set after the listeners run; isInstalled falls back to this flag when an MD5
                    // is missing.
                    task.installed = true;
                    NotificationHelper.updateProgress(task.getApkPath(), task.packageName, 100, 100, 100);
                }
            }
        }
    }

    /**
     * Callbacks fed by AppDownloadCallback (pause and progress), onDownloadComplete (finished) and
     * DownloadReceiver (installed).
     */
    public interface DownloadListener {

        void onPaused();

        void onProgress(int progress);

        void onInstalled(String packageName);

        void onFinished();
    }
}
