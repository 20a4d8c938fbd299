/*
 * Robolectric tests that start the library's live-room pages by intent and drive them against a
 * local VoiceServer. setUp writes a silent WAV once into the static LIVE. It then resets the
 * server state, the AdManager singleton, SpUtils and the download registry, and collects each
 * rewarded logId in rewards. details() registers a server log for a logId and parses a
 * LandingPageDetails from JSON. For every ad type except "5", show() reports the nickname and
 * back-dates the room entry before building the activity, so the server's wait has already passed.
 * Tests then step the main looper with await() while the player and network threads run in real
 * time.
 */
package com.meltara.speech.voicereadsdk.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ad.AdManager;
import com.meltara.speech.voicereadsdk.anim.LiveLandingView;
import com.meltara.speech.voicereadsdk.anim.LiveVideoV1Page;
import com.meltara.speech.voicereadsdk.anim.LiveVideoV2Page;
import com.meltara.speech.voicereadsdk.anim.LiveVideoV3Page;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.bean.resp.LiveCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.detail.LivePageAdapter;
import com.meltara.speech.voicereadsdk.dialog.ExitDialog;
import com.meltara.speech.voicereadsdk.dialog.GlobalQuitDialog;
import com.meltara.speech.voicereadsdk.download.AppTaskRegistry;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.http.ApiError;
import com.meltara.speech.voicereadsdk.login.LiveVideoRequest;
import com.meltara.speech.voicereadsdk.network2.ApiClient;
import com.meltara.speech.voicereadsdk.ui.activity.landing.exposure.SpeechVoiceLiveAdActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveMallListActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoH5Activity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoV2Activity;
import com.meltara.speech.voicereadsdk.util.JsonUtils;
import com.meltara.speech.voicereadsdk.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import voice.server.VoiceServer;

/** The live pages started by intent as the library starts them, against the server stand-in's live room. */
@RunWith(RobolectricTestRunner.class)
public class LivePagesTest {

    /** the live stream: a WAV of 8 s of quiet (8 kHz, 16-bit mono) */
    static String LIVE;
    /**
     * Package name written into every ad; the last test installs a launchable app under it, so
     * that page's download button opens the app instead of downloading.
     */
    static final String PKG = "com.example.live";

    /**
     * Started afresh in each setUp; tests read its reports, logs and live rooms.
     */
    VoiceServer server;
    Application app;
    /**
     * The logIds passed to onRewardVerify, in order. JUnit makes a new instance per test, so the
     * list starts empty each time; the H5 test relies on this when it expects exactly one entry.
     */
    final List<String> rewards = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // LIVE is static, so the file is written once per JVM and every later test reuses the same
        // URI.
        if (LIVE == null) {
            File wav = File.createTempFile("live", ".wav");
            // 8000 samples/s × 2 bytes per 16-bit mono sample × 8 s = 128000 bytes of PCM data.
            int size = 8000 * 2 * 8;
            ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            // Standard 44-byte little-endian PCM WAV header. The RIFF size is 36 + data size,
            // covering everything after the first 8 bytes. The 16-byte fmt chunk holds format 1
            // (PCM), 1 channel, 8000 Hz, byte rate 16000 (8000 × 2), block align 2 and 16 bits.
            // The data chunk's size follows.
            header.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                    .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(size);
            try (FileOutputStream out = new FileOutputStream(wav)) {
                out.write(header.array());
                // A zero-filled array, so every sample is silence.
                out.write(new byte[size]);
            }
            LIVE = Uri.fromFile(wav).toString();
        }
        server = VoiceServer.start();
        // Clearing reports keeps per-test counts exact, such as the single notify-download-start.
        // Dropping room 1003 stops the earlier tests' room state, such as its like count, from
        // carrying over.
        server.reports.clear();
        server.live.rooms.remove("1003");
        // Re-creates the API client's service once the server has started, before any request in
        // the test.
        ApiClient.ApiClientHolder.instance.initService();
        app = RuntimeEnvironment.getApplication();
        // the download tasks of earlier tests: their receivers went with those tests' applications
        for (AppTaskRegistry.TaskReference task : AppTaskRegistry.tasks.values()) {
            task.receiver.registered = false;
        }
        while (AppTaskRegistry.referenceQueue.poll() != null) {
            // dropped with the tasks below
        }
        AppTaskRegistry.tasks.clear();
        // AdManager is a process-wide singleton, so each test points it at its own application
        // with a fresh config. The ad slot's nickname "Reader" is what the room later shows in
        // "Reader来了" and in comment prefixes.
        AdManager sdk = AdManager.InstanceHolder.INSTANCE;
        sdk.context = app;
        sdk.config = new VoiceConfig();
        sdk.adSlot = new AdSlot.Builder().setNickname("Reader").build();
        // Only onRewardVerify matters here. Live ads reward under their openLogId, so a reward for
        // L-live1 arrives as "open-L-live1".
        sdk.adListener = new VoiceAdListener() {
            public void onAdShow() {
            }

            public void onAdClose() {
            }

            public void onAdError(int code) {
            }

            public void onRewardVerify(String trackId, String logId, String rewardName) {
                rewards.add(logId);
            }
        };
        // Drops cached preferences and fixes the token, so every request authenticates as the user
        // registered two lines below.
        SpUtils.prefs = null;
        SpUtils.cachedToken = "token-live";
        server.users.put("token-live", new JsonObject());
        // the install's file provider keeps the roots of the first test's files directory
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Creates and starts FileDownloadService's shared main-process service inside Robolectric,
        // so the pages' download requests reach a running service.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
    }

    /**
     * Each round advances queued main-thread work by 50 ms of Robolectric time, then sleeps 10 ms
     * of real time so background threads progress. The assert after the loop turns a timeout into
     * a test failure rather than a quiet return.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        // the downloads and the player run on their own threads: up to 30 s of real time on a busy machine
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The live ad (ads.json index 2) handed out to this user as logId, with its page settings. */
    LandingPageDetails details(String logId, String advertType, int showModel, String liveUrl, int quitDialog) {
        // the web live room with goods is ads.json's ad 1005 (index 4)
        boolean web = "9".equals(advertType);
        // Filed under token-live, so the server attributes this logId's reports and rewards to the
        // test user.
        VoiceServer.Log entry = new VoiceServer.Log();
        entry.logId = logId;
        entry.token = "token-live";
        entry.adIndex = web ? 4 : 2;
        server.logs.put(logId, entry);
        // JSON with unquoted keys and single quotes, parsed by JsonUtils. showModel picks the page
        // layout (model 0 gives V1, 2 gives V2, 3 gives V3). quitDialog becomes
        // pageQuitDialogIsShow. recommendShowTime and rewardWaitSecond are both 1, so the card and
        // the reward come quickly. adUrl points at the server's APK for PKG, under the
        // voice.api.url system property.
        String json = "{advertDetails:{adId:'" + (web ? "1005" : "1003") + "',logId:'" + logId + "',openLogId:'open-" + logId + "',advertType:'" + advertType
                + "',packageName:'" + PKG + "',adName:'直播间',advertTypeData:{tagId:'t1003',tamOne:'0.2元'}},"
                + "advertTypeConfig:{livePageShowModel:" + showModel + ",liveUrl:'" + liveUrl + "',emojiList:'😀 👍',chetTip:'说点什么',"
                + "recommendShowTime:1,downloadAction:1,quitDialogConfig:{title:'确定退出？',content:'再看一会得${rewardName}',exitButton:'退出',button:['继续看']},"
                + "pageContent:{commonWords:['主播好','怎么下载'],adTags:[{text:'热门'}],appName:'直播App',adIntroduce:'好看的直播',"
                + "appButton:'去下载',cancelButton:'不了',downloadButton:'马上下载',appTip:'下载领奖'}},"
                + "materialConfig:{hasMaterial:0},rewardTipsConfig:{countdownTips:'${duration}秒后得奖励',countdownSuccessTips:'奖励已到账'},"
                + "pageQuitDialogIsShow:" + quitDialog + ",rewardWaitSecond:1,"
                + "adUrl:'" + System.getProperty("voice.api.url") + "download/" + PKG + ".apk'}";
        return JsonUtils.fromJson(json, LandingPageDetails.class);
    }

    /** As the library shows the ad: the user enters the live room (what launchLanding reports), then the page by intent. */
    <T extends android.app.Activity> ActivityController<T> show(Class<T> page, LandingPageDetails details, long closeCountDown) throws Exception {
        // Type "5" is the live ad page and skips the room entry. For the others, reportNickname
        // runs synchronously, so the room knows "Reader" before the page's first poll.
        if (!"5".equals(details.getAdvertDetails().getAdvertType())) {
            ApiClient.ApiClientHolder.instance.reportNickname(details.getAdvertDetails().getLogId(), "Reader").execute();
            // as if entered the ad's wait (ads.json: 10 s) ago: the pages' clocks run ahead of the server's here
            server.live.entered.put(details.getAdvertDetails().getLogId(), System.currentTimeMillis() - 10000);
        }
        // The page reads its details and its close countdown in milliseconds from these extras.
        // setup() then takes the activity through create, start, resume and visible.
        Intent intent = new Intent(app, page).putExtra("extra_landing_page_details", details).putExtra("extra_close_count_down", closeCountDown);
        return Robolectric.buildActivity(page, intent).setup();
    }

    @Test
    public void liveVideoPagePollsTheRoomSendsCommentsDownloadsAndRewards() throws Exception {
        // Show model 0, so currentPage is a LiveVideoV1Page.
        SpeechVoiceLiveVideoV2Activity activity = show(SpeechVoiceLiveVideoV2Activity.class,
                details("L-live1", "7", 0, LIVE, 0), 2000L).get();
        LiveVideoV1Page page = (LiveVideoV1Page) activity.currentPage;
        // The first poll counts one viewer, the test user entered by show().
        await(() -> "1人观看".equals(page.watchCount.getText().toString()));
        assertEquals("Reader来了", page.joinInfoText.getText().toString());

        // a comment typed and sent reaches the room, and comes back with the next poll
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.sendEdit.setText("主播好");
        page.sendButton.performClick();
        await(() -> page.commentList.getChildCount() == 1);
        assertEquals("Reader：主播好", ((TextView) page.commentList.getChildAt(0)).getText().toString());
        assertEquals("", page.sendEdit.getText().toString());

        // a common word is sent as picked
        page.commonWordsView.performClick();
        // The common-words view opens a popup whose content is a RecyclerView of the two
        // commonWords; child 1 is "怎么下载".
        RecyclerView words = (RecyclerView) shadowOf(app).getLatestPopupWindow().getContentView();
        await(() -> words.getChildCount() == 2);
        words.getChildAt(1).performClick();
        await(() -> page.commentList.getChildCount() == 2);
        assertEquals("Reader：怎么下载", ((TextView) page.commentList.getChildAt(1)).getText().toString());

        // an emoji from the panel goes into the input
        activity.findViewById(R.id.xlx_voice_iv_send_emoji).performClick();
        assertTrue(page.emojiPanel.panelView.isShown());
        // emojiList "😀 👍" gives two panel entries; child 1 is 👍, inserted into the input that the
        // last send left empty.
        await(() -> page.emojiPanel.panelView.getChildCount() == 2);
        page.emojiPanel.panelView.getChildAt(1).performClick();
        assertEquals("👍", page.sendEdit.getText().toString());

        // the video plays: the recommend card after its time, and the reward once watched long enough
        await(() -> page.recommendLayout.getVisibility() == View.VISIBLE);
        // Both the completion and the reward are awaited, because the reward call goes through the
        // server on another thread; the success tip then replaces the countdown text.
        await(() -> activity.completed && rewards.contains("open-L-live1"));
        assertTrue(activity.rewardTipsView.getText().toString().endsWith("奖励已到账"));

        // the download starts, and the room counts the user's download
        page.downloadButton.performClick();
        // One notify-download-start report for the logId. The room then lists the user as
        // downloading, and the count text is "1 " with its trailing space.
        await(() -> server.reports("/v1/ad/notify-download-start").size() == 1);
        assertEquals("L-live1", server.reports("/v1/ad/notify-download-start").get(0).get("logId").getAsString());
        await(() -> "Reader正在下载".equals(page.downloadUserText.getText().toString()));
        assertEquals("1 ", page.downloadNumText.getText().toString());
    }

    @Test
    public void theRoomGivesTheLiveRewardOnlyAfterTheAdsWaitAndElseTheSecondsLeft() throws Exception {
        // Only the server log is registered; no page starts, and the room API is called directly.
        details("L-wait", "7", 0, LIVE, 0);
        ApiClient api = ApiClient.ApiClientHolder.instance;
        Map<String, Object> log = api.buildParams(Collections.singletonMap("logId", "L-wait"));
        // Before the user enters, needSecond is the ad's full 10-second wait.
        assertEquals(10, api.service.checkLiveSuccess(log).execute().body().getData().getNeedSecond());
        api.reportNickname("L-wait", "Reader").execute();
        Thread.sleep(1100);
        // About 1.1 s after entering, 10 − 1 = 9 whole seconds remain, so the check fails with
        // needSecond 9.
        LiveCheckResult early = api.service.checkLiveSuccess(log).execute().body().getData();
        assertFalse(early.isResult());
        assertEquals(9, early.getNeedSecond());
        // Back-dating the entry by 10 s meets the wait. The first check then grants the reward and
        // a repeat check is refused, so the reward is given once per log.
        server.live.entered.put("L-wait", System.currentTimeMillis() - 10000);
        assertTrue(api.service.checkLiveSuccess(log).execute().body().getData().isResult());
        assertFalse(api.service.checkLiveSuccess(log).execute().body().getData().isResult());
    }

    @Test
    public void showModelPicksThePageAndTheSecondCountsLikesReportedOnLeaving() throws Exception {
        ActivityController<SpeechVoiceLiveVideoV2Activity> controller = show(SpeechVoiceLiveVideoV2Activity.class,
                details("L-live2", "7", 2, LIVE, 0), 2000L);
        SpeechVoiceLiveVideoV2Activity activity = controller.get();
        // An adapter built straight from three details checks the mapping without showing
        // anything: model 3 is view type 3 and model 0 is type 1.
        LivePageAdapter adapter = new LivePageAdapter(activity, Arrays.asList(details("L-a", "7", 3, LIVE, 0),
                details("L-b", "7", 0, LIVE, 0), details("L-c", "7", 2, LIVE, 0)));
        assertEquals(3, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));
        assertTrue(adapter.onCreateViewHolder(null, 3).itemView instanceof LiveVideoV3Page);

        LiveVideoV2Page page = (LiveVideoV2Page) activity.currentPage;
        // Likes read "0" once the page has loaded the room.
        await(() -> "0".equals(page.loveNumText.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each tap on the root layout adds one like.
        for (int i = 0; i < 3; i++) {
            page.rootLayout.performClick();
        }
        assertEquals("3", page.loveNumText.getText().toString());
        // Likes reach the server only when the page is left: destroying the activity sends them,
        // and room 1003's upNum becomes 3.
        controller.pause().stop().destroy();
        await(() -> server.live.room("1003").upNum == 3);
    }

    @Test
    public void liveStreamFailuresAreRetriedThreeTimesThenTheExitDialogOffersARetry() throws Exception {
        SpeechVoiceLiveVideoV2Activity activity = show(SpeechVoiceLiveVideoV2Activity.class,
                details("L-live3", "7", 1, "asset:///no_such_live.mp4", 0), 2000L).get();
        await(() -> activity.exitDialog != null && activity.exitDialog.isShowing());
        // The exit dialog appears only after three failed retries. Calling its retry listener
        // restarts the count, leaving retryCount at 1.
        assertEquals(3, activity.retryCount);
        assertEquals("ExitDialog", ShadowDialog.getLatestDialog().getClass().getSimpleName());
        ((ExitDialog) ShadowDialog.getLatestDialog()).retryListener.onRetry(activity.exitDialog);
        assertEquals(1, activity.retryCount);
    }

    @Test
    public void quitShowsAfterTheCountdownAndAsksBeforeTheRewardIsEarned() throws Exception {
        SpeechVoiceLiveVideoV2Activity activity = show(SpeechVoiceLiveVideoV2Activity.class,
                details("L-live4", "7", 1, "asset:///no_such_live.mp4", 1), 60000L).get();
        assertEquals(View.GONE, activity.quitTextView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, activity.quitTextView.getVisibility());
        activity.quitTextView.performClick();
        // The reward is not yet earned, so a quit click opens GlobalQuitDialog instead of
        // finishing. A second of looper time passes before the give-up button finishes the
        // activity.
        GlobalQuitDialog dialog = (GlobalQuitDialog) ShadowDialog.getLatestDialog();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.giveUpBottomView.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void h5LivePageShowsTheRoomRewardsOnceAndClosesAfterTheCountdown() throws Exception {
        // Type "9" makes details() use ad 1005, the room with goods; the WebView loads liveUrl
        // unchanged.
        SpeechVoiceLiveVideoH5Activity activity = show(SpeechVoiceLiveVideoH5Activity.class,
                details("L-h5", "9", 0, "https://live.example/room", 0), 2000L).get();
        WebView webView = activity.findViewById(R.id.xlx_voice_web_view);
        assertEquals("https://live.example/room", shadowOf(webView).getLastLoadedUrl());
        await(() -> activity.completed);
        // Exactly one entry, so the H5 page rewards once, under the openLogId.
        assertEquals(Arrays.asList("open-L-h5"), rewards);
        // The 2000 ms close countdown has run out after 2 s, so the quit icon shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, activity.quitIconView.getVisibility());
        // the goods of the room open in the goods list
        await(() -> activity.liveVideoAccessory != null);
        activity.findViewById(R.id.xlx_voice_tv_goods).performClick();
        Intent goods = shadowOf(app).getNextStartedActivity();
        assertEquals(SpeechVoiceLiveMallListActivity.class.getName(), goods.getComponent().getClassName());
        // The goods intent carries the LiveVideoAccessory as a parcelable; ad 1005's room has two
        // goods.
        assertEquals(2, ((LiveVideoAccessory) goods.getParcelableExtra("extra_goods_data")).getGoodsList().size());

        activity.quitIconView.performClick();
        assertTrue(activity.isFinishing());

        // an ad without goods: the caller hears the server's refusal
        ApiError[] refused = new ApiError[1];
        // requestAccessory answers asynchronously. The one-element array lets the anonymous
        // callback store the error, since the local itself must stay effectively final, and await
        // polls until it is set.
        new LiveVideoRequest().requestAccessory("1003", "L-h5", "9", new ApiCallback<LiveVideoAccessory>() {
            @Override
            public void onSuccess(LiveVideoAccessory result) {
            }

            @Override
            public void onFailure(ApiError error) {
                refused[0] = error;
            }
        });
        await(() -> refused[0] != null);
        // The server answers ad 1003 with error code 4003.
        assertEquals(4003, refused[0].code);
    }

    @Test
    public void liveAdPagePlaysTheLiveUnderTheRewardBarAndOpensTheInstalledApp() throws Exception {
        // Type "5", so show() skips the room entry; the page shows a top fragment with the reward
        // countdown over the playing live video.
        SpeechVoiceLiveAdActivity activity = show(SpeechVoiceLiveAdActivity.class, details("L-ad", "5", 0, LIVE, 0), 2000L).get();
        assertTrue(activity.topFragment.isAdded());
        // the top bar's reward text is light on the dark page
        int text = ((TextView) activity.topFragment.countDownText.getCurrentView()).getCurrentTextColor();
        // A luminance above 0.5 means a light colour.
        assertTrue(Color.luminance(text) > 0.5f);
        await(() -> activity.player.getCurrentPosition() > 0);
        // The package needs a MAIN/LAUNCHER activity to count as installed and launchable, so the
        // download button opens the app instead of downloading it.
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(PKG, PKG + ".Main"));
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(PKG, PKG + ".Main"), filter);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.xlx_voice_tv_download).performClick();
        assertEquals(PKG, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }
}
