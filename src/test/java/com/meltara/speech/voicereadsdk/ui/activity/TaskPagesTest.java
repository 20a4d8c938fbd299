/*
 * Drives the task landing pages (multi-step app tasks, the external task dialog, easy tasks
 * offered on quit, paper reading and the exclude quiz) in Robolectric against a local VoiceServer.
 * handOut() fetches an ad's landing details through the library's client under a fixed log id.
 * Tests then either start one page class directly with intent() or follow launch() through
 * launchLanding and the entry page to whatever landing page it routes to. Progress comes from
 * simulated installs, broadcasts, lifecycle calls and clicks. Outcomes are read from page fields,
 * shown dialogs, started intents and the server's reports, events and readStarted records. The
 * server's recorded reports, experience and readStarted entries are cleared per test, while its
 * events are not.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import static com.meltara.speech.voicereadsdk.LibraryCoreTest.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ad.AdManager;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.dialog.ExperienceGuideDialog;
import com.meltara.speech.voicereadsdk.dialog.ExcludeQuestionDialog;
import com.meltara.speech.voicereadsdk.dialog.ExternalCompleteDialog;
import com.meltara.speech.voicereadsdk.dialog.GlobalQuitDialog;
import com.meltara.speech.voicereadsdk.dialog.MultipleRewardDialog;
import com.meltara.speech.voicereadsdk.network2.ApiClient;
import com.meltara.speech.voicereadsdk.dialog.ReadPaperReplyDialog;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.download.AppTaskRegistry;
import com.meltara.speech.voicereadsdk.internal.remote.VoiceReadRemoteService;
import com.meltara.speech.voicereadsdk.ui.activity.easily.SpeechVoiceEasilyListActivity;
import com.meltara.speech.voicereadsdk.ui.activity.enter.SpeechVoiceEnterSloganActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.read.SpeechVoiceReadPaperLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.read.SpeechVoiceReadPaperListActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.SpeechVoiceDuplicatesExcludeQuestionLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.MultipleLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.SpeechVoiceMultipleExternalActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.SpeechVoiceMultiplePrimaryLandingActivity;
import com.meltara.speech.voicereadsdk.util.JsonUtils;
import com.meltara.speech.voicereadsdk.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import voice.server.VoiceServer;

/** The task pages started by intent as the library starts them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TaskPagesTest {

    /**
     * The package installed through LibraryCoreTest.install and passed to onInstalled by the
     * multi-step and external tests.
     */
    static final String TASK_APP = "com.example.task";
    VoiceServer server;
    Application app;
    /** the rewards the host heard: "logId rewardName" */
    final List<String> rewards = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = VoiceServer.start();
        // the server runs for the whole test run: each test counts its own requests
        server.reports.clear();
        server.experience.clear();
        server.readStarted.clear();
        // The client's service is rebuilt before every test, before any request is made.
        ApiClient.ApiClientHolder.instance.initService();
        app = RuntimeEnvironment.getApplication();
        SpUtils.prefs = null;
        AdManager.InstanceHolder.INSTANCE.context = app;
        AdManager.InstanceHolder.INSTANCE.config = new VoiceConfig();
        AdManager.InstanceHolder.INSTANCE.adListener = new VoiceAdListener() {
            public void onAdShow() { }
            public void onAdClose() { }
            public void onAdError(int code) { }
            public void onRewardVerify(String trackId, String logId, String rewardName) { rewards.add(logId + " " + rewardName); }
        };
        server.users.put("token1", new JsonObject());
        SpUtils.cachedToken = "token1";
    }

    @After
    public void tearDown() throws Exception {
        // the library's client stays pointed at this server for the classes that run after
        SpUtils.cachedToken = null;
        // Without this, FileProvider would keep serving the roots of the first test's application.
        forgetFileProviderRoots();
    }

    /** FileProvider keeps the roots of the first application it served for the whole run; each test's application has its own. */
    static void forgetFileProviderRoots() throws Exception {
        // The private static cache of FileProvider is reached by reflection; if the field did not
        // exist, getDeclaredField would throw NoSuchFieldException and the test would fail.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Unlike the voice page test, each round runs only the messages already due and does not move
     * the looper clock. Delayed messages therefore run only if the condition itself advances time,
     * as awaitInstaller's does. The limit is 500 rounds of 10 ms.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The landing page of the ad of ads.json with this id, handed out to the user of token1 under the log id "L" + adId. */
    public static LandingPageDetails handOut(VoiceServer server, String adId) throws Exception {
        VoiceServer.Log entry = new VoiceServer.Log();
        // The same adId always gives the same log id, so a second hand-out of an ad replaces its
        // log entry rather than adding one.
        entry.logId = "L" + adId;
        entry.token = "token1";
        // Linear scan of ads.json from index 0; an adId that is not there walks past the end and
        // get throws, failing the test.
        while (!adId.equals(server.data.getAsJsonArray("ads").get(entry.adIndex).getAsJsonObject().get("adId").getAsString())) {
            entry.adIndex++;
        }
        server.logs.put(entry.logId, entry);
        ApiClient client = ApiClient.ApiClientHolder.instance;
        // A synchronous request on the test thread, parsed by the library's own client as in the
        // app.
        return client.service.getLandingPage(client.buildParams(Collections.singletonMap("logId", entry.logId))).execute().body().getData();
    }

    /** What launchLanding opens, as Android shows it: the entry page, then the landing page that it hands on to. */
    public static ActivityController<? extends Activity> launch(LandingPageDetails details) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // as Android would, binding the library's service reaches it
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(host, VoiceReadRemoteService.class),
                Robolectric.setupService(VoiceReadRemoteService.class).onBind(null));
        // The library starts only the entry page; the test builds it from the captured intent.
        AdManager.launchLanding(AdManager.InstanceHolder.INSTANCE, host, details);
        Activity entry = Robolectric.buildActivity(SpeechVoiceEnterSloganActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The entry page finishes only after it has started the landing page, so waiting for it to
        // finish makes the next started intent the landing one.
        await(entry::isFinishing);
        Intent landing = shadowOf(entry).getNextStartedActivity();
        // The landing class is loaded by the name in the intent, so the route chosen by the entry
        // page decides the page type; the controller is returned so tests can drive its lifecycle.
        return Robolectric.buildActivity(Class.forName(landing.getComponent().getClassName()).asSubclass(Activity.class), landing).setup();
    }

    Intent intent(Class<?> page, LandingPageDetails details) {
        return new Intent(app, page).putExtra("extra_landing_page_details", details);
    }


    boolean checked(SpeechVoiceMultiplePrimaryLandingActivity page, int id) {
        // The step markers are CheckedTextViews; the cast fails if the id names another view type.
        return ((CheckedTextView) page.findViewById(id)).isChecked();
    }

    @Test
    public void multiStepTaskCountsTheStayUntilTheScreenGoesOffAndGrantsTheReward() throws Exception {
        SpeechVoiceMultiplePrimaryLandingActivity page = Robolectric.buildActivity(SpeechVoiceMultiplePrimaryLandingActivity.class,
                intent(SpeechVoiceMultiplePrimaryLandingActivity.class, handOut(server, "1004"))).setup().get();
        // A fresh task page starts at step 0 with nothing checked.
        assertEquals(0, page.step);
        assertFalse(checked(page, R.id.xlx_voice_cb_step1));

        install(TASK_APP);
        // The package is installed first, then the page is told; idle runs what the page posts so
        // step 1 shows as checked.
        page.onInstalled(TASK_APP);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(checked(page, R.id.xlx_voice_cb_step1));

        // a check before the stay is long enough shows why not: the experience guide
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        page.findViewById(R.id.xlx_voice_download_button).performClick();
        // With the app installed, the main button opens it.
        assertEquals(TASK_APP, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        await(() -> server.reports("/v1/ad/experience-start").size() == 1);
        // A check right after the start finds the stay too short, and the page answers with the
        // experience guide and needSecond 1.
        page.startCheck();
        await(() -> ShadowDialog.getLatestDialog() instanceof ExperienceGuideDialog);
        assertEquals(1, page.needSecond);

        // continue: back into the app; the screen going off stops the count and reports it
        ((ExperienceGuideDialog) ShadowDialog.getLatestDialog()).dismissListener.onClick(ShadowDialog.getLatestDialog(), 0);
        assertEquals(3, page.state);
        await(() -> server.reports("/v1/ad/experience-start").size() == 2);
        // More than a second of real time passes so the stay being counted is not zero when the
        // screen goes off.
        Thread.sleep(1100);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Screen off sends one task-time increment and moves the page to state 2.
        await(() -> server.reports("/v1/ad/task-time-incr").size() == 1);
        assertEquals(2, page.state);

        // Screen on lets the page check again; this time the task completes, step 2 is checked and
        // the complete dialog is shown.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        await(() -> page.taskCompleted);
        assertTrue(checked(page, R.id.xlx_voice_cb_step2));
        Dialog complete = ShadowDialog.getLatestDialog();
        assertTrue(complete instanceof ExternalCompleteDialog);
        assertTrue(complete.isShowing());
    }

    /** Downloads are served and run as in the app; each test's application has its own download task. */
    static void startDownloader() throws Exception {
        // Earlier tests' download tasks and FileProvider roots are dropped, then the downloader's
        // service is created and started with flags 0 and start id 1.
        AppTaskRegistry.tasks.clear();
        forgetFileProviderRoots();
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
        // its messages one by one: a batch that an earlier test's end dropped from the looper would hold back all later ones
        FileDownloader.setGlobalPost2UIInterval(0);
    }

    /** Waits for the download to be handed to the installer (the downloader's messages come with delays). */
    void awaitInstaller() throws Exception {
        await(() -> {
            // Each poll advances the looper 50 ms so the downloader's delayed messages run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return server.reports("/v1/ad/notify-install-start").size() == 1;
        });
        // The installer is reached through an intent of the APK MIME type.
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
    }

    @Test
    public void multiStepTaskIsStartedByATapOnItsFirstStepAndOpensTheAppOnceInstalled() throws Exception {
        startDownloader();
        // Ad 3001 is routed by the entry page to the primary landing page, which the next line
        // confirms.
        MultipleLandingActivity page = (MultipleLandingActivity) launch(handOut(server, "3001")).get();
        assertEquals(SpeechVoiceMultiplePrimaryLandingActivity.class, page.getClass());
        // step 0: no empty main button; the step card, which names the step, starts the download
        assertEquals(View.INVISIBLE, page.motionHolder.downloadButton.getVisibility());
        assertEquals("下载安装", page.motionHolder.stepNameText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The tap on the step card starts the download that awaitInstaller waits for.
        page.motionHolder.stepTipsLayout.performClick();
        awaitInstaller();

        install("com.example.steps");
        // The package-added broadcast with a "package:" URI is what moves the page from the
        // installer to step 1.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:com.example.steps")));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1, page.step);
        assertEquals(View.VISIBLE, page.motionHolder.downloadButton.getVisibility());
        // At step 1 the main button is shown with the open action and launches the installed app.
        assertEquals("打开体验", page.motionHolder.stepActionText.getText().toString());
        page.motionHolder.downloadButton.performClick();
        assertEquals("com.example.steps", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void taskPageTakesAWebDownloadAGuideListShorterThanItsStepsAndAGuideWithOneRequirement() throws Exception {
        JsonObject json = JsonUtils.gson.toJsonTree(handOut(server, "1004")).getAsJsonObject();
        // downloadMethod 2 makes step 0 download through a web page. The guide list gets one
        // entry, for step 0 only, and the second experience requirement is removed. JsonParser
        // accepts the single quotes and bare keys of the list.
        json.addProperty("downloadMethod", 2);
        JsonObject config = json.getAsJsonObject("advertTypeConfig");
        config.getAsJsonObject("pageContent").add("guideList", JsonParser.parseString("[{stepName:'下载安装',content:'下载并安装应用',button:'立即下载'}]"));
        config.getAsJsonObject("experienceGuide").remove("taskRequirement2");
        SpeechVoiceMultiplePrimaryLandingActivity page = Robolectric.buildActivity(SpeechVoiceMultiplePrimaryLandingActivity.class,
                intent(SpeechVoiceMultiplePrimaryLandingActivity.class, JsonUtils.fromJson(json.toString(), LandingPageDetails.class))).setup().get();
        // step 0 downloads through the web page, and its button says so
        assertEquals("打开页面下载安装", page.motionHolder.stepActionText.getText().toString());

        // the guide list has no entry for step 1: the card keeps its texts
        install(TASK_APP);
        page.onInstalled(TASK_APP);
        shadowOf(Looper.getMainLooper()).idle();
        // Installing moves to step 1 even though the guide list has no entry for it.
        assertEquals(1, page.step);
        assertTrue(checked(page, R.id.xlx_voice_cb_step1));

        // a stay too short: the experience guide, with its one requirement
        page.onCheckFailed(JsonUtils.fromJson("{needSecond:1}", ExperienceCheckResult.class));
        ExperienceGuideDialog guide = (ExperienceGuideDialog) ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        // With one requirement left, the guide shows it as the numbered first line.
        assertEquals("1. 打开应用", guide.requireText1.getText().toString());
    }

    @Test
    public void externalTaskDialogCountsDownToTheDownloadAndMovesToTheSecondStepOnInstall() throws Exception {
        SpeechVoiceMultipleExternalActivity page = Robolectric.buildActivity(SpeechVoiceMultipleExternalActivity.class,
                intent(SpeechVoiceMultipleExternalActivity.class, handOut(server, "1004"))).setup().get();
        MultipleRewardDialog dialog = page.rewardDialog;
        // The reward dialog starts with its second step unchecked.
        assertFalse(dialog.secondStepChecked);

        install(TASK_APP);
        page.onInstalled(TASK_APP);
        // onInstalled checks the second step at once, without looper idling.
        assertTrue(dialog.secondStepChecked);
        // Advancing exactly the dialog's countDownSeconds lets the countdown end and confirm on
        // its own.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(dialog.countDownSeconds));
        // the countdown's end confirms: the installed app is opened for the experience
        assertEquals(TASK_APP, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // The page moves to state 3 once the app is opened for the experience.
        assertEquals(3, page.state);
    }

    @Test
    public void easyTaskOfferedOnQuitCountsTheStayLeftDownToZeroAndIsRewarded() throws Exception {
        Activity page = launch(handOut(server, "3001")).get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Closing the task page starts the easy-task list from the application, found by polling
        // while the clock moves.
        page.findViewById(R.id.xlx_voice_tv_close).performClick();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        ActivityController<SpeechVoiceEasilyListActivity> controller = Robolectric.buildActivity(SpeechVoiceEasilyListActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        SpeechVoiceEasilyListActivity list = controller.get();
        // The list reports once that it was shown.
        await(() -> server.reports("/v1/advert/easy-task-show-report").size() == 1);

        // the news task wants its app open for 2 seconds: the user is back at once
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The second task's button opens its deep link and sends both the click and the
        // open-success reports.
        list.taskLayout.getChildAt(1).findViewById(R.id.xlx_voice_tv_task_button).performClick();
        assertEquals("easytask://news", shadowOf(app).getNextStartedActivity().getDataString());
        await(() -> server.reports("/v1/advert/easy-task-click-report").size() == 1 && server.reports("/v1/advert/open-success").size() == 1);
        // pause then resume stands for coming back from the other app; the button then shows the
        // seconds of stay still needed, counting down per simulated second.
        controller.pause().resume();
        java.util.function.Supplier<String> label = () -> ((TextView) list.taskLayout.getChildAt(1).findViewById(R.id.xlx_voice_tv_task_button)).getText().toString();
        await(() -> "还需2秒".equals(label.get()));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("还需1秒", label.get());

        // at 0 the task is checked again: done, and its reward goes to the host
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        await(() -> list.performers.get(1).taskData.getTaskStatus() == 2);
        assertEquals(app.getString(R.string.xlx_voice_easily_done), label.get());
        // The reward arrives under the task's own log id, prefixed "open-" and followed by the
        // reward name.
        assertEquals(Collections.singletonList("open-" + list.performers.get(1).taskData.getLogId() + " 0.1元"), rewards);
    }

    @Test
    public void readPaperShowsTheReplyTipsOpensWeChatAndIsCheckedOnReturn() throws Exception {
        // Installing the WeChat package lets the page open it; the same package name is checked in
        // the started intent below.
        install("com.tencent.mm");
        ActivityController<SpeechVoiceReadPaperLandingActivity> controller = Robolectric.buildActivity(SpeechVoiceReadPaperLandingActivity.class,
                intent(SpeechVoiceReadPaperLandingActivity.class, handOut(server, "1004"))).setup();
        SpeechVoiceReadPaperLandingActivity page = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        page.findViewById(R.id.xlx_voice_tv_go_read).performClick();
        // The go-read button first shows the reply tips dialog.
        Dialog reply = ShadowDialog.getLatestDialog();
        assertTrue(reply instanceof ReadPaperReplyDialog);

        // checking before reading is refused by the server
        page.checkRead();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        reply.findViewById(R.id.xlx_voice_tv_confirm).performClick();
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // The read is only started on the server once the dialog's confirm opens WeChat.
        await(() -> server.readStarted.contains("L1004"));
        assertFalse(page.completed);

        // Returning to the page triggers a new check, which now succeeds.
        controller.pause().resume();
        await(() -> page.completed);
        assertEquals(app.getString(R.string.xlx_voice_task_complete), page.goReadButton.getText().toString());
    }

    @Test
    public void readPlanOfThreeIsCompletedAndRewardedOnlyOnceTheThirdIsRead() throws Exception {
        install("com.tencent.mm");
        // Ad 1011 is routed to the read-paper list page with its plans.
        ActivityController<? extends Activity> controller = launch(handOut(server, "1011"));
        SpeechVoiceReadPaperListActivity page = (SpeechVoiceReadPaperListActivity) controller.get();
        ViewGroup plans = page.findViewById(R.id.xlx_voice_layout_read_plan);
        for (int read = 0; read < 3; read++) {
            // each plan's own button: the reply tips, then WeChat; back on the page the read is checked
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            plans.getChildAt(read).findViewById(R.id.xlx_voice_tv_task_button).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            ShadowDialog.getLatestDialog().findViewById(R.id.xlx_voice_tv_confirm).performClick();
            assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
            // reads is effectively final so the lambdas can capture it, where the loop variable
            // cannot be used.
            int reads = read + 1;
            await(() -> server.readStarted.size() == reads);
            controller.pause().resume();
            await(() -> page.planDone[reads - 1]);
            assertEquals(app.getString(R.string.xlx_voice_easily_done), ((TextView) plans.getChildAt(read).findViewById(R.id.xlx_voice_tv_task_button)).getText().toString());
            // The page counts as completed, and the host hears a reward, only after the third
            // plan; the first two leave rewards empty.
            assertEquals(reads == 3, page.completed);
            assertEquals(reads == 3 ? 1 : 0, rewards.size());
        }
        assertEquals(app.getString(R.string.xlx_voice_task_complete), page.goReadButton.getText().toString());
    }

    @Test
    public void excludeQuestionIsAskedUntilTheAnswerThatExcludesReportsItAndGoesOnToTheDownload() throws Exception {
        startDownloader();
        SpeechVoiceDuplicatesExcludeQuestionLandingActivity page = (SpeechVoiceDuplicatesExcludeQuestionLandingActivity) launch(handOut(server, "3002")).get();
        ExcludeQuestionDialog quiz = page.questionDialog;
        // The exclude quiz is shown as soon as the page opens.
        assertTrue(quiz.isShowing());
        assertEquals("您以前安装过问答任务吗？", quiz.questionView.getText().toString());

        // "安装过" (key 1) excludes the user: kept, so the quiz is not asked again, and reported
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        RecyclerView answers = quiz.findViewById(R.id.xlx_voice_rv_question);
        TextView answer = answers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.xlx_voice_tv_question);
        assertEquals("安装过", answer.getText().toString());
        // The first answer excludes the user: the dialog closes and one check-has-install report
        // is sent.
        answer.performClick();
        assertFalse(quiz.isShowing());
        await(() -> server.reports("/v1/ad/check-has-install").size() == 1);
        JsonObject report = server.reports("/v1/ad/check-has-install").get(0);
        assertEquals("L3002", report.get("logId").getAsString());
        assertEquals("t3002", report.get("tagId").getAsString());
        // The report carries log id "L3002", the tag id and historyInstall 1.
        assertEquals(1, report.get("historyInstall").getAsInt());
        // A second launch of the same ad skips the quiz and routes to the primary landing page,
        // because the answer was kept.
        assertEquals(SpeechVoiceMultiplePrimaryLandingActivity.class, launch(handOut(server, "3002")).get().getClass());

        // on to the download: the app comes from the server and is handed to the installer
        page.findViewById(R.id.xlx_voice_tv_download).performClick();
        awaitInstaller();
        assertEquals("L3002", server.reports("/v1/ad/notify-download-start").get(0).get("logId").getAsString());
    }

    long events(String eventType) {
        // Reads the server's events while holding the server's monitor, counting those whose text
        // contains eventType; events are not cleared in setUp, so counts run across the whole run.
        synchronized (server) {
            return server.events.stream().filter(e -> e.toString().contains(eventType)).count();
        }
    }

    @Test
    public void quittingTheTaskShowsTheGlobalQuitDialogToContinueOrGiveUp() throws Exception {
        // Baselines taken before the page opens, because earlier tests may already have logged
        // these events.
        long continued = events("landing_quit_dialog_continue_click");
        long gaveUp = events("landing_quit_dialog_exit_click");
        SpeechVoiceMultiplePrimaryLandingActivity page = Robolectric.buildActivity(SpeechVoiceMultiplePrimaryLandingActivity.class,
                intent(SpeechVoiceMultiplePrimaryLandingActivity.class, handOut(server, "1004"))).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        page.findViewById(R.id.xlx_voice_tv_close).performClick();
        GlobalQuitDialog quit = (GlobalQuitDialog) ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        // The quit dialog names the reward still to be earned.
        assertEquals("完成任务即可领取0.5元", quit.contentView.getText().toString());

        // continue: back to the task
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The continue button closes the dialog, keeps the page open and logs one continue event.
        quit.confirmSwitcher.performClick();
        assertFalse(quit.isShowing());
        assertFalse(page.isFinishing());
        await(() -> events("landing_quit_dialog_continue_click") == continued + 1);

        // give up: the ad's pages close
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        page.findViewById(R.id.xlx_voice_tv_close).performClick();
        GlobalQuitDialog again = (GlobalQuitDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The give-up view finishes the page and logs one exit event.
        again.giveUpTopView.performClick();
        assertTrue(page.isFinishing());
        await(() -> events("landing_quit_dialog_exit_click") == gaveUp + 1);
    }
}
