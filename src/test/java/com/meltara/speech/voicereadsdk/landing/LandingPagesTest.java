package com.meltara.speech.voicereadsdk.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ad.AdManager;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.download.AppDownloadTask;
import com.meltara.speech.voicereadsdk.download.AppTaskRegistry;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.download.SpeechVoiceDownloadLandingCardActivity;
import com.meltara.speech.voicereadsdk.util.JsonUtils;
import com.meltara.speech.voicereadsdk.util.SpUtils;
import com.meltara.speech.voicereadsdk.web.JsCallAndroid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import voice.server.VoiceServer;

/** The landing pages started by intent as the library starts them, against its server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LandingPagesTest {

    static final String PKG = "com.example.reader";

    VoiceServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        server = VoiceServer.start();
        server.reports.clear();
        app = RuntimeEnvironment.getApplication();
        // the tasks of an earlier test's application
        AppTaskRegistry.tasks.clear();
        AdManager.InstanceHolder.INSTANCE.context = app;
        SpUtils.prefs = null;
        SpUtils.cachedToken = "token-landing";
        server.users.put("token-landing", new JsonObject());
        // the FileDownloader service, which Android would start for the download
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    LandingPageDetails details(String logId, String advertType, int quitDialog) {
        String json = "{advertDetails:{adId:'1002',logId:'" + logId + "',advertType:'" + advertType + "',packageName:'" + PKG
                + "',adName:'朗读口令领红包',advertLabelText:['广告'],advertTypeData:{tagId:'t1002'}},"
                + "advertTypeConfig:{adIntroduce:'介绍',pageConfig:{pauseButton:'暂停 ${progress}%',downloadingButton:'${progress}%'}},"
                + "materialConfig:{hasMaterial:0,pageCardMode:101,buttons:['立即下载'],pageIntroduce:'介绍'},"
                + "rewardTipsConfig:{countdownTips:'${duration}秒后领奖',countdownSuccessTips:'已领奖',taskTips:''},"
                + "pageQuitDialogIsShow:" + quitDialog + ",rewardWaitSecond:3,"
                + "adUrl:'" + System.getProperty("voice.api.url") + "download/" + PKG + ".apk'}";
        return JsonUtils.fromJson(json, LandingPageDetails.class);
    }

    Intent page(Class<?> cls, LandingPageDetails details) {
        return new Intent(app, cls).putExtra("extra_landing_page_details", details);
    }

    @Test
    public void downloadCardDownloadsInstallsReportsAndOpensTheApp() throws Exception {
        LandingPageDetails details = details("L-download", "0", 0);
        SpeechVoiceDownloadLandingCardActivity activity = Robolectric.buildActivity(SpeechVoiceDownloadLandingCardActivity.class,
                page(SpeechVoiceDownloadLandingCardActivity.class, details)).setup().get();
        // past the click throttle
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View button = activity.findViewById(R.id.xlx_voice_tv_download);
        button.performClick();

        // downloaded from the stand-in, then handed to the installer
        await(() -> server.reports("/v1/ad/notify-install-start").size() == 1);
        AppDownloadTask task = AppDownloadTask.getOrCreate(app, "1002", "L-download", PKG);
        assertTrue(new File(task.getApkPath()).length() > 0);
        assertEquals("L-download", server.reports("/v1/ad/notify-download-start").get(0).get("logId").getAsString());
        assertEquals(1, server.reports("/v1/ad/notify-download-end").size());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void topBarCountsDownToTheRewardAndClosesThePage() throws Exception {
        LandingPageDetails details = details("L-reward", "0", 0);
        Intent intent = page(SpeechVoiceDownloadLandingCardActivity.class, details).putExtra("extra_close_count_down", 2000L);
        SpeechVoiceDownloadLandingCardActivity activity = Robolectric.buildActivity(SpeechVoiceDownloadLandingCardActivity.class, intent).setup().get();
        boolean[] rewarded = {false};
        activity.topFragment.rewardListener = () -> rewarded[0] = true;
        View close = activity.findViewById(R.id.xlx_voice_layout_close);
        assertEquals(View.GONE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(View.VISIBLE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(rewarded[0]);
        assertTrue(activity.topFragment.rewarded);
        activity.findViewById(R.id.xlx_voice_tv_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webViewPageLoadsTheUrlAndTheBridgeReachesThePage() throws Exception {
        LandingPageDetails details = details("L-web", "1", 0);
        SpeechWebViewActivity.start(app, "https://ad.example/page", details, "广告");
        Intent started = shadowOf(app).getNextStartedActivity();
        SpeechWebViewActivity activity = Robolectric.buildActivity(SpeechWebViewActivity.class, started).setup().get();
        WebView webView = activity.findViewById(R.id.xlx_voice_web_view);
        assertEquals("https://ad.example/page", shadowOf(webView).getLastLoadedUrl());

        // the page asks for the app: the download's progress comes back as page events
        JsCallAndroid bridge = (JsCallAndroid) shadowOf(webView).getJavascriptInterface("android");
        bridge.download();
        await(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("\"progress\":100"));
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("window.dispatchEvent(new CustomEvent(\"download_result\""));
        assertTrue(new File(AppDownloadTask.getOrCreate(app, "1002", "L-web", PKG).getApkPath()).exists());
    }
}
