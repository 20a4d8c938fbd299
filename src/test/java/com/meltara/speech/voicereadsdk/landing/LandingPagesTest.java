/*
 * Drives the ad library's landing pages under Robolectric and checks what they start, show and
 * report to the VoiceServer that setUp starts. Each page gets a LandingPageDetails decoded from
 * JSON that json() assembles and a test then edits field by field. setUp resets the static state
 * that the library's singletons and caches carry from one test to the next. Tests move time by
 * idling the main looper, where the countdowns and click throttles run, while await polls for work
 * done on other threads. Started activities are read back from the shadow application in start
 * order, one per getNextStartedActivity call.
 */
package com.meltara.speech.voicereadsdk.landing;

import static com.meltara.speech.voicereadsdk.ui.activity.TaskPagesTest.handOut;
import static com.meltara.speech.voicereadsdk.ui.activity.TaskPagesTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ad.AdManager;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.common.LandingActivityResolver;
import com.meltara.speech.voicereadsdk.dialog.GlobalQuitDialog;
import com.meltara.speech.voicereadsdk.dialog.LoadingDialog;
import com.meltara.speech.voicereadsdk.download.AppDownloadTask;
import com.meltara.speech.voicereadsdk.download.AppTaskRegistry;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.network2.EventTracker;
import com.meltara.speech.voicereadsdk.ui.activity.easily.SpeechVoiceEasilyDialog1Activity;
import com.meltara.speech.voicereadsdk.ui.activity.easily.SpeechVoiceEasilyListActivity;
import com.meltara.speech.voicereadsdk.ui.activity.easily.SpeechVoiceEasilyQuitDialogActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceCouponIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceMediaIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.download.SpeechVoiceDownloadLandingCardActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.SpeechVoiceMultiplePrimaryLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.read.SpeechVoiceReadPaperListActivity;
import com.meltara.speech.voicereadsdk.util.JsonUtils;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceVerticalTextSwitcher;
import com.meltara.speech.voicereadsdk.util.AppInfoUtils;
import com.meltara.speech.voicereadsdk.util.SpUtils;
import com.meltara.speech.voicereadsdk.web.JsCallAndroid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import voice.server.VoiceServer;

/** The landing pages started by intent as the library starts them, against its server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LandingPagesTest {

    /**
     * Package name of the ad that json() describes; the APK URL and the download task key use it
     * too.
     */
    static final String PKG = "com.example.reader";

    /**
     * Tests read the reports, events, logs and easy tasks it records, and seed its users and logs.
     */
    VoiceServer server;
    /**
     * The Robolectric application that setUp points the library's singletons at.
     */
    Application app;

    @Before
    public void setUp() throws Exception {
        server = VoiceServer.start();
        // Reports kept from an earlier test would throw off the size checks, such as exactly one
        // install-start.
        server.reports.clear();
        app = RuntimeEnvironment.getApplication();
        // the tasks of an earlier test's application
        AppTaskRegistry.tasks.clear();
        // The ad manager singleton keeps its context across tests, so it must be set to this
        // test's application, the one the shadows inspect.
        AdManager.InstanceHolder.INSTANCE.context = app;
        // Dropped so no preferences object from an earlier test's application is reused.
        SpUtils.prefs = null;
        // Token the library signs its requests with; the same string is registered as a user
        // below.
        SpUtils.cachedToken = "token-landing";
        // the reports sign with this page's token, not with the depend data an earlier test left
        EventTracker.Holder.instance.reportDependData = null;
        // Registers the token with an empty user record; the reward test's log carries the same
        // token.
        server.users.put("token-landing", new JsonObject());
        // the install package's file roots of an earlier test's application, whose files lay elsewhere
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is FileProvider's private static map of path roots, reachable only by reflection;
        // clearing it makes the next content URI resolve against this application's files.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // the FileDownloader service, which Android would start for the download
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
        // its messages one by one: a batch that an earlier test's end dropped from the looper would hold back all later ones
        FileDownloader.setGlobalPost2UIInterval(0);
    }

    /**
     * Polls done up to 300 times. Each round advances the main looper by 50 ms of simulated time,
     * running the callbacks that fall due, then sleeps 10 ms of real time so background threads
     * such as the downloader's can progress. That allows about 15 s of looper time and 3 s of
     * sleep before the check fails. A condition that is already true returns without idling.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Checked again after the loop, so a condition that turned true in the last round still
        // passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Builds the ad as lenient JSON, with unquoted keys and single quotes, which Gson's JsonParser
     * accepts. Only logId, advertType and pageQuitDialogIsShow vary. hasMaterial 0 with
     * pageCardMode 101 is the pair the resolver test maps to the download card. adUrl is the
     * voice.api.url system property followed by download/<PKG>.apk, so that property must end with
     * a slash.
     */
    JsonObject json(String logId, String advertType, int quitDialog) {
        return JsonParser.parseString("{advertDetails:{adId:'1002',logId:'" + logId + "',advertType:'" + advertType + "',packageName:'" + PKG
                + "',adName:'朗读口令领红包',advertLabelText:['广告'],advertTypeData:{tagId:'t1002',rewardOne:[{rewardNum:'0.3',rewardUnit:'元'}]}},"
                + "advertTypeConfig:{adIntroduce:'介绍',pageConfig:{pauseButton:'暂停 ${progress}%',downloadingButton:'${progress}%'},"
                + "quitDialogConfig:{title:'确定离开',content:'再看一会领${rewardName}',button:['继续领取'],exitButton:'离开'}},"
                + "materialConfig:{id:'m1',hasMaterial:0,pageCardMode:101,buttons:['立即下载'],pageIntroduce:'介绍'},"
                + "rewardTipsConfig:{countdownTips:'${duration}秒后领奖',countdownSuccessTips:'已领奖',taskTips:''},"
                + "pageQuitDialogIsShow:" + quitDialog + ",rewardWaitSecond:3,"
                + "adUrl:'" + System.getProperty("voice.api.url") + "download/" + PKG + ".apk'}").getAsJsonObject();
    }

    /**
     * Shortcut for tests that use json() unchanged.
     */
    LandingPageDetails details(String logId, String advertType, int quitDialog) {
        return details(json(logId, advertType, quitDialog));
    }

    /**
     * Turns the edited tree back into text and decodes it with the library's JsonUtils, so every
     * edit a test makes to the JsonObject reaches the page.
     */
    static LandingPageDetails details(JsonObject json) {
        return JsonUtils.fromJson(json.toString(), LandingPageDetails.class);
    }

    /**
     * The intent a page reads its ad from, under extra_landing_page_details; tests that build a
     * page directly use this instead of the resolver.
     */
    Intent page(Class<?> cls, LandingPageDetails details) {
        return new Intent(app, cls).putExtra("extra_landing_page_details", details);
    }

    /**
     * Takes the download card for ad 1006 through its whole button cycle (立即下载, then 立即安装 once the
     * APK is fetched, then 立即打开 once it is installed), checking each report along the way.
     */
    @Test
    public void downloadCardDownloadsInstallsReportsAndOpensTheAppWithEachStepsLabel() throws Exception {
        String pkg = "com.example.download";
        // handOut and launch come from TaskPagesTest; the cast holds only if the server's ad 1006
        // resolves to the download card.
        SpeechVoiceDownloadLandingCardActivity activity = (SpeechVoiceDownloadLandingCardActivity) launch(handOut(server, "1006")).get();
        XlxVoiceVerticalTextSwitcher button = activity.findViewById(R.id.xlx_voice_tv_download);
        // The switcher shows one child TextView at a time, so the label is read from the current
        // child on each call.
        java.util.function.Supplier<String> label = () -> ((TextView) button.getCurrentView()).getText().toString();
        assertEquals("立即下载", label.get());
        // past the click throttle
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();

        // downloaded from the stand-in, its package read, then handed to the installer
        await(() -> server.reports("/v1/ad/notify-install-start").size() == 1);
        // Same ad id, log id and package as the clicked ad, so the assertion below reads the APK
        // the click downloaded.
        AppDownloadTask task = AppDownloadTask.getOrCreate(app, "1006", "L1006", pkg);
        // Reads the package name out of the downloaded file itself, so the check proves it is a
        // real package, not a name match.
        assertEquals(pkg, AppInfoUtils.getPackageNameFromApk(app, task.getApkPath()));
        assertEquals("L1006", server.reports("/v1/ad/notify-download-start").get(0).get("logId").getAsString());
        assertEquals(1, server.reports("/v1/ad/notify-download-end").size());
        assertEquals("立即安装", label.get());
        // The installer intent is the first activity started after the click, typed with the APK
        // MIME type.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        // the installer installs the package and Android tells the app
        installPackage(pkg, task.getApkPath());
        // ACTION_PACKAGE_ADDED carries the package as a package: URI.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        await(() -> server.reports("/v1/ad/notify-install-success").size() == 1);
        JsonObject installed = server.reports("/v1/ad/notify-install-success").get(0);
        assertEquals("L1006", installed.get("logId").getAsString());
        // True because installPackage points the installed package's source at the very APK that
        // was downloaded.
        assertTrue(installed.get("isMd5Equals").getAsBoolean());
        assertEquals("立即打开", label.get());

        // the button now opens the installed app
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();
        // Resolved through the ResolveInfo that installPackage registered; without it the package
        // has no launcher activity to open.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(pkg, open.getComponent().getPackageName());
        assertTrue(open.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** What the installer does with the APK: the package with a launcher activity, its source the APK. */
    void installPackage(String packageName, String apkPath) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // sourceDir and publicSourceDir both name the downloaded APK, so anything reading the
        // installed package's file reads the same bytes.
        info.applicationInfo.sourceDir = apkPath;
        info.applicationInfo.publicSourceDir = apkPath;
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".MainActivity";
        // Registered for MAIN plus LAUNCHER restricted to the package, the query Android makes to
        // find an app's launch activity.
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);
    }

    /**
     * extra_close_count_down of 2000 ms holds back the close button; the test then checks that the
     * reward arrives and that close finishes the page.
     */
    @Test
    public void topBarCountsDownToTheRewardAndClosesThePage() throws Exception {
        LandingPageDetails details = details("L-reward", "0", 0);
        Intent intent = page(SpeechVoiceDownloadLandingCardActivity.class, details).putExtra("extra_close_count_down", 2000L);
        SpeechVoiceDownloadLandingCardActivity activity = Robolectric.buildActivity(SpeechVoiceDownloadLandingCardActivity.class, intent).setup().get();
        // A one-element array, because the lambda can only write through an effectively final
        // reference.
        boolean[] rewarded = {false};
        activity.topFragment.rewardListener = () -> rewarded[0] = true;
        View close = activity.findViewById(R.id.xlx_voice_layout_close);
        assertEquals(View.GONE, close.getVisibility());
        // 2100 ms is just past the 2000 ms countdown, so by now the close button must be visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(View.VISIBLE, close.getVisibility());
        // About four seconds in total by now, more than json()'s rewardWaitSecond of 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(rewarded[0]);
        assertTrue(activity.topFragment.rewarded);
        activity.findViewById(R.id.xlx_voice_tv_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webViewPageLoadsTheUrlAndTheBridgeReachesThePage() throws Exception {
        LandingPageDetails details = details("L-web", "1", 0);
        // start only launches the intent, so the activity is then built from that same intent and
        // runs with exactly the extras start added.
        SpeechWebViewActivity.start(app, "https://ad.example/page", details, "广告");
        Intent started = shadowOf(app).getNextStartedActivity();
        SpeechWebViewActivity activity = Robolectric.buildActivity(SpeechWebViewActivity.class, started).setup().get();
        WebView webView = activity.findViewById(R.id.xlx_voice_web_view);
        assertEquals("https://ad.example/page", shadowOf(webView).getLastLoadedUrl());

        // the page asks for the app: the download's progress comes back as page events
        JsCallAndroid bridge = (JsCallAndroid) shadowOf(webView).getJavascriptInterface("android");
        bridge.download();
        // Only the last evaluated script is kept, so the wait is for the final event, marked
        // isFinish, and earlier progress events go unchecked.
        await(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("\"isFinish\":true"));
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"progress\":100"));
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("window.dispatchEvent(new CustomEvent(\"download_result\""));
        // Key 1002 is json()'s adId, so this finds the task whose APK the bridge downloaded.
        assertTrue(new File(AppDownloadTask.getOrCreate(app, "1002", "L-web", PKG).getApkPath()).exists());
    }

    /** The behaviour events the server got after the first {@code mark} ones. */
    List<String> eventsSince(int mark) {
        List<String> ids = new ArrayList<>();
        // Copies the list before taking subList so the loop walks a fixed snapshot even if more
        // events arrive; mark must not exceed the current count.
        for (JsonObject event : new ArrayList<>(server.events).subList(mark, server.events.size())) {
            ids.add(event.get("eventId").getAsString());
        }
        return ids;
    }

    /** The top bar's close, then the quit dialog's continue button. */
    static void quitAndContinue(BaseLandingActivity page) {
        // Advances past the click throttle before the close tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.xlx_voice_tv_close).performClick();
        GlobalQuitDialog dialog = (GlobalQuitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // xlx_voice_tv_confirm is the continue button; the next assertion shows the tap dismisses
        // the dialog.
        dialog.findViewById(R.id.xlx_voice_tv_confirm).performClick();
        assertFalse(dialog.isShowing());
    }

    static String startedPage(Application app) {
        Intent started = shadowOf(app).getNextStartedActivity();
        return started.getComponent().getClassName().replace("com.meltara.speech.voicereadsdk", "") + " " + started.getStringExtra("extra_url");
    }

    /**
     * hasAdvertAppInfo makes the card open the app's introduction first; only that page's own
     * button starts the download.
     */
    @Test
    public void appInfoPageShowsTheAppAndDownloadsIt() throws Exception {
        JsonObject json = json("L-info", "0", 0);
        json.add("advertAppInfo", JsonParser.parseString("{hasAdvertAppInfo:true}"));
        SpeechVoiceDownloadLandingCardActivity card = Robolectric.buildActivity(SpeechVoiceDownloadLandingCardActivity.class,
                page(SpeechVoiceDownloadLandingCardActivity.class, details(json))).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        card.findViewById(R.id.xlx_voice_tv_download).performClick();

        // no download yet: the app's introduction first
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SpeechVoiceAppInfoActivity.class.getName(), started.getComponent().getClassName());
        // The card's click alone must not have started a download.
        assertTrue(server.reports("/v1/ad/notify-download-start").isEmpty());
        SpeechVoiceAppInfoActivity info = Robolectric.buildActivity(SpeechVoiceAppInfoActivity.class, started).setup().get();
        assertEquals("朗读口令领红包", ((TextView) info.findViewById(R.id.xlx_voice_tv_ad_name)).getText().toString());
        assertEquals("介绍", ((TextView) info.findViewById(R.id.xlx_voice_tv_ad_introduce)).getText().toString());
        info.findViewById(R.id.xlx_voice_tv_download).performClick();
        // The info page finishes itself as it hands off the download.
        assertTrue(info.isFinishing());
        await(() -> server.reports("/v1/ad/notify-download-end").size() == 1);
        assertEquals("L-info", server.reports("/v1/ad/notify-download-start").get(0).get("logId").getAsString());
    }

    @Test
    public void couponPageOpensTheAdOnClickFromTheQuitDialogAndOnTheReward() throws Exception {
        JsonObject json = json("L-coupon", "1", 1);
        // Replaces the whole material config. hasMaterial 1 with materialType 3 is the pair the
        // resolver maps to the coupon page, and cardModeAutoReceive lets the reward open the ad by
        // itself.
        json.add("materialConfig", JsonParser.parseString("{id:'m7',hasMaterial:1,materialType:3,cardModeAutoReceive:1}"));
        json.addProperty("adUrl", "https://ad.example/coupon");
        // server.events is not cleared between tests, so only events after this mark are checked.
        int mark = server.events.size();
        SpeechVoiceCouponIntroduceActivity page = Robolectric.buildActivity(SpeechVoiceCouponIntroduceActivity.class,
                page(SpeechVoiceCouponIntroduceActivity.class, details(json))).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.xlx_voice_iv_coupon).performClick();
        // The coupon tap opens the ad's adUrl in the web page.
        assertEquals(".ui.activity.SpeechWebViewActivity https://ad.example/coupon", startedPage(app));

        // the quit dialog's continue receives the coupon; the reward countdown, held by the dialog, goes on
        quitAndContinue(page);
        // Continue opens the ad too, so a second web page intent follows.
        assertEquals(".ui.activity.SpeechWebViewActivity https://ad.example/coupon", startedPage(app));
        // About two seconds have been idled since the page opened, still short of the reward.
        assertFalse(page.topFragment.rewarded);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(page.topFragment.rewarded);
        // The reward opens the ad a third time.
        assertEquals(".ui.activity.SpeechWebViewActivity https://ad.example/coupon", startedPage(app));
        // Events reach the server asynchronously, so the first is awaited and the second is
        // checked after it.
        await(() -> eventsSince(mark).contains("material_quit_dialog_continue_click"));
        assertTrue(eventsSince(mark).contains("material_page_click"));
    }

    @Test
    public void mediaPageOpensTheAdFromItsCardAndFromTheQuitDialog() throws Exception {
        JsonObject json = json("L-media", "1", 1);
        // Sets only hasMaterial and keeps pageCardMode and the buttons; the page is built
        // directly, so the resolver's materialType rule plays no part.
        json.getAsJsonObject("materialConfig").addProperty("hasMaterial", 1);
        json.addProperty("adUrl", "https://ad.example/media");
        SpeechVoiceMediaIntroduceActivity page = Robolectric.buildActivity(SpeechVoiceMediaIntroduceActivity.class,
                page(SpeechVoiceMediaIntroduceActivity.class, details(json))).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // On this page the xlx_voice_tv_download view is the card button, and it opens the ad's
        // web page instead of downloading.
        page.findViewById(R.id.xlx_voice_tv_download).performClick();
        assertEquals(".ui.activity.SpeechWebViewActivity https://ad.example/media", startedPage(app));
        quitAndContinue(page);
        assertEquals(".ui.activity.SpeechWebViewActivity https://ad.example/media", startedPage(app));
    }

    @Test
    public void rewardIsRequestedFromTheServerOnceTheCountdownEnds() throws Exception {
        List<String> heard = new ArrayList<>();
        // Only onRewardVerify records anything; the other callbacks stay empty.
        AdManager.InstanceHolder.INSTANCE.adListener = new VoiceAdListener() {
            public void onAdShow() {
            }

            public void onAdClose() {
            }

            public void onAdError(int code) {
            }

            public void onRewardVerify(String trackId, String logId, String rewardName) {
                heard.add(trackId + " " + logId + " " + rewardName);
            }
        };
        // Registers the log that the page's logId points at, under the page's token and marked
        // shown; the test later reads its rewarded flag to see that the server granted the reward.
        VoiceServer.Log log = new VoiceServer.Log();
        log.logId = "L-reward-request";
        log.token = "token-landing";
        log.shown = true;
        server.logs.put(log.logId, log);
        JsonObject json = json(log.logId, "0", 0);
        JsonObject ad = json.getAsJsonObject("advertDetails");
        ad.addProperty("trackId", "track-7");
        ad.addProperty("openLogId", "open-7");
        // The expected string below shows that the host hears trackId, then openLogId rather than
        // logId, then tamOne as the reward name.
        ad.getAsJsonObject("advertTypeData").addProperty("tamOne", "0.3元");
        Robolectric.buildActivity(SpeechVoiceDownloadLandingCardActivity.class,
                page(SpeechVoiceDownloadLandingCardActivity.class, details(json))).setup();
        // Three seconds, the rewardWaitSecond of json().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Waits for both the server side and the host callback, as the request and its answer
        // finish off the looper.
        await(() -> log.rewarded && !heard.isEmpty());
        assertEquals(Collections.singletonList("track-7 open-7 0.3元"), heard);

        // the same ad again: the server has rewarded it, the host hears nothing more
        Robolectric.buildActivity(SpeechVoiceDownloadLandingCardActivity.class,
                page(SpeechVoiceDownloadLandingCardActivity.class, details(json))).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Real time for a reward request to reach the server and return, then an idle to run any
        // callback it posted; a count still at 1 shows the host heard nothing more.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
    }

    @Test
    public void closeAsksForAnEasyTaskAndOffersItByItsType() throws Exception {
        // type 3: the task list; 2: the quit dialog page; any other: the quit dialog with the task ticked
        Map<Integer, String> pages = new LinkedHashMap<>();
        // A LinkedHashMap keeps the order 3, 2, 1, so the types are tried in that order.
        pages.put(3, SpeechVoiceEasilyListActivity.class.getName());
        pages.put(2, SpeechVoiceEasilyQuitDialogActivity.class.getName());
        pages.put(1, SpeechVoiceEasilyDialog1Activity.class.getName());
        // Counted before the loop so the final check measures only the tasks handed out here.
        int handedOut = server.easyTasks.size();
        for (Map.Entry<Integer, String> type : pages.entrySet()) {
            JsonObject json = json("L-easy", "0", 1);
            // easyTaskIsShow turns the offer on and easyTaskType picks how it is shown.
            json.add("easyTaskConfig", JsonParser.parseString("{easyTaskIsShow:1,easyTaskType:" + type.getKey() + "}"));
            SpeechVoiceDownloadLandingCardActivity page = Robolectric.buildActivity(SpeechVoiceDownloadLandingCardActivity.class,
                    page(SpeechVoiceDownloadLandingCardActivity.class, details(json))).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            page.findViewById(R.id.xlx_voice_tv_close).performClick();
            // Ends once the latest dialog is no longer a showing LoadingDialog, that is, once the
            // task request has been answered.
            await(() -> !(ShadowDialog.getLatestDialog() instanceof LoadingDialog) || !ShadowDialog.getLatestDialog().isShowing());
            // Type 1 shows the quit dialog first; its give-up view, tapped after the throttle,
            // starts the task page.
            if (type.getKey() == 1) {
                GlobalQuitDialog dialog = (GlobalQuitDialog) ShadowDialog.getLatestDialog();
                assertTrue(dialog.recommendCheckBox.isChecked());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                dialog.giveUpBottomView.performClick();
            }
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(type.getValue(), started.getComponent().getClassName());
            // The task list gets its data as extra_task_resp, the two dialog pages as
            // extra_easily_data.
            assertTrue(started.hasExtra(type.getKey() == 3 ? "extra_task_resp" : "extra_easily_data"));
        }
        // Across the three closes the server hands out exactly as many tasks as its easyTasks data
        // lists.
        assertEquals(handedOut + server.data.getAsJsonArray("easyTasks").size(), server.easyTasks.size());
    }

    @Test
    public void taskPageClosesWithoutADialogOnceTheTaskIsDone() throws Exception {
        JsonObject json = json("L-task", "3", 1);
        json.getAsJsonObject("rewardTipsConfig").addProperty("taskTips", "完成任务得奖励");
        // Three guide steps make up the task page's content.
        json.getAsJsonObject("advertTypeConfig").add("pageContent", JsonParser.parseString(
                "{guideList:[{stepName:'下载',content:'下载',button:'下载'},{stepName:'体验',content:'体验',button:'体验'},{stepName:'领奖',content:'领奖',button:'领奖'}]}"));
        SpeechVoiceMultiplePrimaryLandingActivity page = Robolectric.buildActivity(SpeechVoiceMultiplePrimaryLandingActivity.class,
                page(SpeechVoiceMultiplePrimaryLandingActivity.class, details(json))).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With exitConfirmed set, the close tap finishes the page at once, although
        // pageQuitDialogIsShow is 1.
        page.landingFragment.exitConfirmed = true;
        page.findViewById(R.id.xlx_voice_tv_close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void readPlanPageTipsTheNextPlanAndItsQuitDialogOffersTheUnreadRewards() throws Exception {
        JsonObject json = json("L-plan", "15", 1);
        // isReadPlan 1 with advertType 15 is what the resolver maps to the read paper list.
        json.getAsJsonObject("advertDetails").getAsJsonObject("advertTypeData").addProperty("isReadPlan", 1);
        json.getAsJsonObject("rewardTipsConfig").addProperty("taskTipsForReadPlan", "继续阅读下一篇");
        // The first plan is complete; the two unread ones are worth 0.2 and 0.3 元.
        json.getAsJsonObject("advertTypeConfig").add("readPlanData", JsonParser.parseString("{readPlan:["
                + "{complete:true,reward:[{rewardNum:'0.1',rewardUnit:'元'}]},{complete:false,reward:[{rewardNum:'0.2',rewardUnit:'元'}]},"
                + "{complete:false,reward:[{rewardNum:'0.3',rewardUnit:'元'}]}]}"));
        SpeechVoiceReadPaperListActivity page = Robolectric.buildActivity(SpeechVoiceReadPaperListActivity.class,
                page(SpeechVoiceReadPaperListActivity.class, details(json))).setup().get();
        // The top bar's tip ends with taskTipsForReadPlan, not the empty taskTips that json()
        // sets.
        assertTrue(((TextView) page.topFragment.countDownText.getCurrentView()).getText().toString().endsWith("继续阅读下一篇"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.xlx_voice_tv_close).performClick();
        GlobalQuitDialog dialog = (GlobalQuitDialog) ShadowDialog.getLatestDialog();
        // ${rewardName} becomes 0.5元, the sum of the unread plans, 0.2 + 0.3; the completed 0.1 is
        // left out.
        assertEquals("再看一会领0.5元", dialog.contentView.getText().toString());
    }

    /**
     * Replaces advertTypeData and materialConfig on a fresh json() ad and returns the simple name
     * of the class the resolver picks; pageCardMode is absent unless the material string gives it.
     */
    String resolve(String advertType, String typeData, String material) {
        JsonObject json = json("L-resolve", advertType, 0);
        json.getAsJsonObject("advertDetails").add("advertTypeData", JsonParser.parseString(typeData));
        json.add("materialConfig", JsonParser.parseString(material));
        return LandingActivityResolver.resolveAdActivity(details(json)).getSimpleName();
    }

    /**
     * Each row pins one case. For types 3 and 8 the taskType and flags in advertTypeData choose
     * the page. Type 15 splits on isReadPlan and type 0 on pageCardMode. Type 1 depends on the
     * material: none gives the location web page, while materialType 3 and 1 give the coupon and
     * media pages.
     */
    @Test
    public void resolverPicksThePageByTheAdsTypeAndMaterial() {
        String none = "{hasMaterial:0}";
        assertEquals("SpeechVoiceTiktokMallIntroduceActivity", resolve("2", "{}", none));
        assertEquals("SpeechVoiceMultiplePrimarySingleActivity", resolve("8", "{taskType:2}", none));
        assertEquals("SpeechVoiceMultipleExternalActivity", resolve("8", "{taskType:1}", none));
        assertEquals("SpeechVoiceMultiplePrimarySingleActivity", resolve("3", "{taskType:2}", none));
        assertEquals("SpeechVoiceMultiplePrimarySingleActivity", resolve("3", "{isExperience:1}", none));
        assertEquals("SpeechVoiceMultiplePrimarySingleActivity", resolve("3", "{readNoReward:1}", none));
        assertEquals("SpeechVoiceMultiplePrimaryLandingActivity", resolve("3", "{taskType:1}", none));
        assertEquals("SpeechVoiceLiveAdActivity", resolve("5", "{}", none));
        assertEquals("SpeechVoiceLiveVideoV2Activity", resolve("7", "{}", none));
        assertEquals("SpeechVoiceLiveVideoH5Activity", resolve("9", "{}", none));
        assertEquals("SpeechVoiceReadPaperListActivity", resolve("15", "{isReadPlan:1}", none));
        assertEquals("SpeechVoiceReadPaperLandingActivity", resolve("15", "{}", none));
        assertEquals("SpeechWebLocationActivity", resolve("1", "{}", none));
        assertEquals("SpeechVoiceDownloadLandingClockActivity", resolve("0", "{}", "{hasMaterial:0,pageCardMode:202}"));
        assertEquals("SpeechVoiceDownloadLandingWebviewActivity", resolve("0", "{}", "{hasMaterial:0,pageCardMode:106}"));
        assertEquals("SpeechVoiceDownloadLandingCardActivity", resolve("0", "{}", "{hasMaterial:0,pageCardMode:101}"));
        assertEquals("SpeechVoiceCouponIntroduceActivity", resolve("1", "{}", "{hasMaterial:1,materialType:3}"));
        assertEquals("SpeechVoiceMediaIntroduceActivity", resolve("1", "{}", "{hasMaterial:1,materialType:1}"));
    }
}
