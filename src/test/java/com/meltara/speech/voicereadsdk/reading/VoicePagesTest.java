/*
 * Drives the library's voice pages in Robolectric against a local VoiceServer, one page per test.
 * Each test gets an ad's landing details from page(), which goes through the library's own
 * ApiClient. It starts the page with those details as an intent extra. Then it taps, holds or
 * clicks, advances the main looper and polls with await() until the page's fields, the server's
 * records or the next started activity show the outcome. setUp and tearDown set and clear the
 * AdManager singleton's context, config and listener, the cached token and the microphone source.
 * The listener's heard and rewards lists are what the tests assert on for closes and rewards.
 */
package com.meltara.speech.voicereadsdk.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.anim.GuideOverlay;
import com.meltara.speech.voicereadsdk.ad.AdManager;
import com.meltara.speech.voicereadsdk.animation.ChainRunner;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.internal.remote.VoiceReadRemoteService;
import com.meltara.speech.voicereadsdk.listener3.ActivityCallback;
import com.meltara.speech.voicereadsdk.network2.ApiClient;
import com.meltara.speech.voicereadsdk.ui.activity.enter.SpeechVoiceEnterSloganActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceCouponIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.SpeechVoiceMultiplePrimaryLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.SpeechVoiceMultiplePrimarySingleActivity;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceOpenActivity;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceSloganReadActivity;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRedPacketEnterViewGroup;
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
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import voice.server.VoiceServer;

/** The voice pages (entry, open the red packet, read the slogan aloud, the voice guide, quit) started as the library starts them, against its server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VoicePagesTest {

    /** ads.json: the red packet to open, the slogan to read aloud, the ad without a red packet */
    static final int RED_PACKET = 0, SLOGAN = 1, NO_RED_PACKET = 3;

    /**
     * A new server is started in each setUp; tests read its users, logs, reading.rewarded and
     * reports directly to check what the pages sent.
     */
    VoiceServer server;
    Application app;
    /**
     * Gets one "close" per onAdClose call, so a list of exactly one entry proves the ad was closed
     * once.
     */
    final List<String> heard = new ArrayList<>();
    /**
     * Reward names from onRewardVerify in call order; the slogan test expects exactly one entry
     * after one successful reading.
     */
    final List<String> rewards = new ArrayList<>();
    /**
     * Counts page() calls on this test instance so that two hand-outs of the same ad in one test
     * still get different log ids.
     */
    int logs;

    @Before
    public void setUp() throws Exception {
        server = VoiceServer.start();
        app = RuntimeEnvironment.getApplication();
        SpUtils.prefs = null;
        // The library reads these fields of its singleton, so they are set directly: the test
        // application, a default config and a recording listener.
        AdManager.InstanceHolder.INSTANCE.context = app;
        AdManager.InstanceHolder.INSTANCE.config = new VoiceConfig();
        AdManager.InstanceHolder.INSTANCE.adListener = new VoiceAdListener() {
            public void onAdShow() {
            }

            public void onAdClose() {
                heard.add("close");
            }

            public void onAdError(int code) {
            }

            public void onRewardVerify(String trackId, String logId, String rewardName) {
                rewards.add(rewardName);
            }
        };
        // An empty user record under the same token that page() writes into each log entry and
        // that cachedToken makes the library send.
        server.users.put("token-pages", new JsonObject());
        SpUtils.cachedToken = "token-pages";
    }

    @After
    public void tearDown() {
        // Without this, a microphone level set by one test would still feed AudioRecord reads in
        // the next.
        ShadowAudioRecord.clearSource();
        SpUtils.cachedToken = null;
        // Dropping the listener means callbacks that arrive after a test ends cannot add to the
        // next test's lists.
        AdManager.InstanceHolder.INSTANCE.adListener = null;
    }

    /**
     * Moves the main looper's clock forward by millis and runs every message that falls due in
     * that span, including delayed ones such as countdown ticks.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Up to 500 rounds, each sleeping 10 ms of real time for background threads (network,
     * recording) and advancing the looper 50 ms. The worst case is about 5 s real time and 25 s of
     * simulated time. Countdowns that run on the looper can therefore expire during a wait.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(50);
        }
        // Checked once more after the loop, so a condition that never held fails with "timed out"
        // instead of passing silently.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The landing details of the ad at this index of ads.json, handed out to this test's user. */
    LandingPageDetails page(int adIndex) throws Exception {
        // Registers a log that ties a fresh id to this test's token and the ad index; the second
        // call with adIndex 1 gives an id like "P1-2-" followed by the current nanoTime.
        VoiceServer.Log entry = new VoiceServer.Log();
        entry.logId = "P" + adIndex + "-" + (++logs) + "-" + System.nanoTime();
        entry.token = "token-pages";
        entry.adIndex = adIndex;
        server.logs.put(entry.logId, entry);
        ApiClient client = ApiClient.ApiClientHolder.instance;
        // The request runs synchronously on the test thread and is parsed by the library's client
        // exactly as in the app; a missing log or user makes body() or getData() null and the test
        // fails here.
        return client.service.getLandingPage(client.buildParams(Collections.singletonMap("logId", entry.logId))).execute().body().getData();
    }

    <T extends Activity> T start(Class<T> page, LandingPageDetails details) {
        // setup() takes the activity through create, start and resume, so the page has already
        // read "extra_landing_page_details" when it is returned.
        return Robolectric.buildActivity(page, new Intent(app, page).putExtra("extra_landing_page_details", details)).setup().get();
    }

    /**
     * DOWN and UP with the same event time and no pause between, which the pages treat as a tap,
     * unlike hold() below.
     */
    static void tap(XlxVoiceCustomVoiceImage button) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void theEntryPageRoutesByTheRedPacketConfig() throws Exception {
        // Bind requests for VoiceReadRemoteService get the service's real binder, so the entry
        // page's binding succeeds as it would on a device.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VoiceReadRemoteService.class),
                Robolectric.setupService(VoiceReadRemoteService.class).onBind(null));
        // Parallel arrays: the ad at ads[i] must route to routes[i], for example NO_RED_PACKET to
        // SpeechVoiceMultiplePrimarySingleActivity.
        int[] ads = {NO_RED_PACKET, SLOGAN, RED_PACKET};
        Class<?>[] routes = {SpeechVoiceMultiplePrimarySingleActivity.class, SpeechVoiceSloganReadActivity.class, SpeechVoiceOpenActivity.class};
        for (int i = 0; i < ads.length; i++) {
            LandingPageDetails details = page(ads[i]);
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // launchLanding only starts the entry page from the host; the test rebuilds that page
            // from the captured intent to see where it hands on.
            AdManager.launchLanding(AdManager.InstanceHolder.INSTANCE, host, details);
            Intent entry = shadowOf(host).getNextStartedActivity();
            SpeechVoiceEnterSloganActivity enter = Robolectric.buildActivity(SpeechVoiceEnterSloganActivity.class, entry).setup().get();
            Intent next = shadowOf(enter).getNextStartedActivity();
            assertEquals(routes[i].getName(), next.getComponent().getClassName());
            // The landing details must travel unchanged to the routed page, checked by the log id
            // they carry.
            assertEquals(details.getAdvertDetails().getLogId(),
                    ((LandingPageDetails) next.getParcelableExtra("extra_landing_page_details")).getAdvertDetails().getLogId());
            assertTrue(enter.isFinishing());
        }
    }

    @Test
    public void openingTheRedPacketClaimsItAndGoesOnToTheLandingPageWithTheCloseCountdownLeft() throws Exception {
        LandingPageDetails details = page(RED_PACKET);
        String logId = details.getAdvertDetails().getLogId();
        SpeechVoiceOpenActivity page = start(SpeechVoiceOpenActivity.class, details);
        // One simulated second lets the countdown update the subtitle before it is checked.
        idle(1000);
        assertTrue(page.closeSubtitle.getText().toString().endsWith("7秒后自动开启红包"));

        tap(page.recordButton);
        // Waiting for the server to record the reward first and for the tip second matches the
        // order in which the page reacts to the claim's answer.
        await(() -> server.reading.rewarded.contains(logId));
        await(() -> page.adTipText.getText().toString().equals("领取成功"));
        assertTrue(page.closeSubtitle.getText().toString().endsWith("已领取奖励"));
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SpeechVoiceCouponIntroduceActivity.class.getName(), next.getComponent().getClassName());
        // The remaining close countdown is passed on as "extra_close_count_down"; the default of
        // -1 makes a missing extra fail the check.
        assertEquals(page.countDownTimer.remainingTime, next.getLongExtra("extra_close_count_down", -1));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aSloganAudioRevealsTheSloganAsItPlaysBeforeTheSuccess() throws Exception {
        // the ad's slogan read out: the bundled guide audio stands in for it
        LandingPageDetails details = JsonUtils.fromJson(JsonUtils.gson.toJson(page(RED_PACKET)).replace("\"sloganVoiceUrl\":\"\"",
                "\"sloganVoiceUrl\":\"asset:///guide_first_step_audio.mp3\""), LandingPageDetails.class);
        SpeechVoiceOpenActivity page = start(SpeechVoiceOpenActivity.class, details);
        idle(1000);
        tap(page.recordButton);
        await(() -> page.adContentText.revealAnimator != null);
        assertEquals("asset:///guide_first_step_audio.mp3", page.audioStrategy.getCurrentPlayUrl());
        // The slogan "天天阅读天天领" has 7 characters, so each character gets the audio duration divided
        // by 9; a 9000 ms clip would give 1000 ms per character.
        assertEquals(page.audioStrategy.getDuration() / ("天天阅读天天领".length() + 2), page.adContentText.eachTextTime);
        await(() -> page.adTipText.getText().toString().equals("领取成功"));
        // By the time of the success tip, every character of the slogan has been revealed.
        assertEquals(page.adContentText.getText().length(), page.adContentText.revealCount);
    }

    @Test
    public void theCountdownOpensTheRedPacketAndARefusedClaimGivesTheButtonBack() throws Exception {
        LandingPageDetails details = page(RED_PACKET);
        // the reward of this ad was given already: the server refuses the claim
        server.reading.rewarded.add(details.getAdvertDetails().getLogId());
        SpeechVoiceOpenActivity page = start(SpeechVoiceOpenActivity.class, details);
        // Nothing is tapped: the rounds of await advance the looper enough for the page's own
        // countdown to open the red packet and send the claim.
        await(() -> page.adTipText.getText().toString().equals("领取失败，请再试一次"));
        assertTrue(page.recordButton.isEnabled());
        // pressed is a field of the button; it must be reset so the next touch starts a fresh
        // press.
        assertFalse(page.recordButton.pressed);
        assertNull(shadowOf(page).peekNextStartedActivity());
    }

    /**
     * Returns whatever dialog was shown last. If clicking close opens none, this is an older
     * dialog or null, which is what withoutAQuitDialogCloseClosesTheAdAtOnce compares against.
     */
    Dialog close(SpeechVoiceOpenActivity page) {
        page.closeText.performClick();
        idle(1000);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void closingAsksFirstCancelStaysOnThePageAndExitClosesTheAd() throws Exception {
        LandingPageDetails details = page(RED_PACKET);
        SpeechVoiceOpenActivity page = start(SpeechVoiceOpenActivity.class, details);
        // Back is ignored on this page; the page keeps running.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        // After 4.5 simulated seconds the close text must be visible; the dialog steps below click
        // it.
        idle(4500);
        assertEquals(View.VISIBLE, page.closeText.getVisibility());
        // Clears earlier exit reports so the await further down counts only the two that arrive
        // from this point on.
        server.reports("/v1/ad/unread-exit").clear();

        Dialog quit = close(page);
        assertTrue(quit.isShowing());
        assertEquals("确定放弃红包吗？", ((TextView) quit.findViewById(R.id.xlx_voice_tv_title)).getText().toString());
        quit.cancel();
        // idle(0) runs the messages already due, such as those posted by the cancel, without
        // moving the clock.
        idle(0);
        assertFalse(page.isFinishing());
        assertEquals(View.VISIBLE, page.closeText.getVisibility());

        quit = close(page);
        quit.findViewById(R.id.xlx_voice_tv_give_up_bottom).performClick();
        assertFalse(quit.isShowing());
        // Only the give-up button closes the ad: the cancel before it added nothing to heard.
        assertEquals(Collections.singletonList("close"), heard);
        assertTrue(page.isFinishing());
        await(() -> server.reports("/v1/ad/unread-exit").size() == 2);
        // The first exit report carries the ad's id as "adId".
        assertEquals(details.getAdvertDetails().getAdId(), server.reports("/v1/ad/unread-exit").get(0).get("adId").getAsString());
    }

    @Test
    public void withoutAQuitDialogCloseClosesTheAdAtOnce() throws Exception {
        // Turns quitDialogIsShow from 1 to 0 in the JSON form, with the same round trip as the
        // slogan URL swap above.
        LandingPageDetails details = JsonUtils.fromJson(JsonUtils.gson.toJson(page(RED_PACKET)).replace("\"quitDialogIsShow\":1",
                "\"quitDialogIsShow\":0"), LandingPageDetails.class);
        SpeechVoiceOpenActivity page = start(SpeechVoiceOpenActivity.class, details);
        idle(4500);
        Dialog before = ShadowDialog.getLatestDialog();
        page.closeText.performClick();
        // The latest dialog is unchanged, so the click showed no dialog before closing.
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals(Collections.singletonList("close"), heard);
        assertTrue(page.isFinishing());
    }

    @Test
    public void theQuitDialogsOpenButtonOpensTheRedPacket() throws Exception {
        LandingPageDetails details = page(RED_PACKET);
        SpeechVoiceOpenActivity page = start(SpeechVoiceOpenActivity.class, details);
        idle(4500);
        Dialog quit = close(page);
        // The confirm button of the quit dialog claims the red packet instead of quitting, so no
        // close is heard.
        quit.findViewById(R.id.xlx_voice_tv_confirm).performClick();
        assertFalse(quit.isShowing());
        await(() -> server.reading.rewarded.contains(details.getAdvertDetails().getLogId()));
        assertTrue(heard.isEmpty());
    }

    @Test
    public void theLandingPageFlipsInFromTheVoicePageWithTheRedPacket() throws Exception {
        LandingPageDetails details = page(RED_PACKET);
        SpeechVoiceOpenActivity page = start(SpeechVoiceOpenActivity.class, details);
        ViewGroup content = page.findViewById(android.R.id.content);
        // Starts the jump to the landing page directly with the page's own details and countdown
        // timer; an animation must be set on the content view at once.
        new LandingPageJumpPresenter(page, page.landingDetails, page.countDownTimer).start(null);
        assertNotNull(content.getAnimation());
        idle(1000);
        Intent next = shadowOf(page).getNextStartedActivity();
        // The next page receives the horizontal centre of the content view as "extra_center_x",
        // half its width.
        assertEquals(content.getWidth() / 2, next.getIntExtra("extra_center_x", -1));
        assertTrue(page.isFinishing());

        // the page turns in as it shows, and a red packet flies from the coupon to the top bar, then leaves
        SpeechVoiceCouponIntroduceActivity landing = Robolectric.buildActivity(SpeechVoiceCouponIntroduceActivity.class, next).setup().get();
        idle(3000);
        // After 3 simulated seconds the landing page's own content animation has finished.
        assertTrue(((ViewGroup) landing.findViewById(android.R.id.content)).getAnimation().hasEnded());
        // The red packet view is reached through the enter transition's pending state, cast to
        // ActivityCallback, and then its handler.
        XlxVoiceRedPacketEnterViewGroup redPacket = ((ActivityCallback) landing.enterTransition.pendingEnterState).handler.redPacketView;
        assertEquals(landing.findViewById(R.id.xlx_voice_container_top), redPacket.target);
        assertNotNull(redPacket.pathMeasure);
        // A red packet that has flown to the top bar is no longer attached to any parent.
        assertNull(redPacket.getParent());

        // opened without the voice page's turn: no flip
        SpeechVoiceCouponIntroduceActivity direct = start(SpeechVoiceCouponIntroduceActivity.class, details);
        assertNull(((ViewGroup) direct.findViewById(android.R.id.content)).getAnimation());
    }

    /** The microphone hears a constant level (0 is silence). */
    static void microphone(final byte level) {
        // Every read fills the requested range with the same byte and reports it all as read; the
        // 5 ms sleep paces the reads so the recorder does not spin.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                Arrays.fill(buffer, offset, offset + size, level);
                return size;
            }
        });
    }

    /**
     * Unlike tap(), 100 ms of real time pass between DOWN and UP while the recording thread reads
     * from the microphone source.
     */
    static void hold(XlxVoiceCustomVoiceImage button) throws InterruptedException {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(100);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    void guideShown(boolean shown) {
        // commit() writes synchronously, so the flag is in place before the page reads it; mode 0
        // is a private preferences file.
        app.getSharedPreferences("xlx_voice_guide", 0).edit().putBoolean("guide_shown", shown).commit();
    }

    @Test
    public void readingTheSloganAloudAsksForTheMicrophoneChecksTheRecordingGrantsTheRewardAndGoesOn() throws Exception {
        guideShown(true);
        LandingPageDetails details = page(SLOGAN);
        String logId = details.getAdvertDetails().getLogId();
        SpeechVoiceSloganReadActivity page = start(SpeechVoiceSloganReadActivity.class, details);
        await(() -> page.recordButton.isEnabled() && page.adTipText.getText().toString().equals("按住按钮，大声朗读上方口令"));
        // the page reads cleanly: no raw template in the top bar, and the slogan, moved down and scaled as it played, clear of the tip
        assertFalse(page.closeSubtitle.isShown() && page.closeSubtitle.getText().toString().contains("${"));
        View slogan = page.adContentText;
        // Bottom of the slogan's text as drawn: centre of its layout box plus translationY plus
        // the scaled distance down to the padding. For top 100, bottom 200, translationY 50,
        // scaleY 0.5 and bottom padding 10 it gives 150 + 50 + 0.5 × 40 = 220.
        float sloganBottom = (slogan.getTop() + slogan.getBottom()) / 2f + slogan.getTranslationY() + slogan.getScaleY() * (slogan.getHeight() / 2f - slogan.getPaddingBottom());
        assertTrue(sloganBottom + " over " + page.adTipText.getTop(), sloganBottom <= page.adTipText.getTop());

        // no microphone permission: the prompt, whose confirm asks for it
        page.recordButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("麦克风授权", ((TextView) prompt.findViewById(R.id.xlx_voice_tv_title)).getText().toString());
        prompt.findViewById(R.id.xlx_voice_tv_confirm).performClick();
        // The page asks for the permission with request code 1.
        assertEquals(1, shadowOf(page).getLastRequestedPermission().requestCode);
        assertFalse(prompt.isShowing());

        // silence held under 2 s: the short-voice tip, and the button comes back
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        microphone((byte) 0);
        // A 100 ms hold of silence must come back as the too-short tip with the button enabled
        // again.
        hold(page.recordButton);
        await(() -> page.adTipText.getText().toString().equals("按住时间太短，请按住朗读"));
        assertTrue(page.recordButton.isEnabled());

        // a voice passes the check: the reward is granted and the page hands on to the ad's landing page
        microphone((byte) 0x40);
        hold(page.recordButton);
        await(() -> page.adTipText.getText().toString().equals("朗读成功"));
        assertTrue(server.reading.rewarded.contains(logId));
        // The host hears exactly one reward, named by the ad's config.
        assertEquals(Collections.singletonList("0.5元"), rewards);
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SpeechVoiceMultiplePrimaryLandingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(logId, ((LandingPageDetails) next.getParcelableExtra("extra_landing_page_details")).getAdvertDetails().getLogId());
    }

    @Test
    public void leavingThePageWhileTheSloganPlaysLeavesNoPlaybackTimeoutBehind() throws Exception {
        guideShown(true);
        // a slogan read out for some seconds: the stand-in's video
        LandingPageDetails details = JsonUtils.fromJson(JsonUtils.gson.toJson(page(SLOGAN)).replace("\"sloganVoiceUrl\":\"\"",
                "\"sloganVoiceUrl\":\"" + System.getProperty("voice.api.url") + "files/mall.mp4\""), LandingPageDetails.class);
        ActivityController<SpeechVoiceSloganReadActivity> controller = Robolectric.buildActivity(SpeechVoiceSloganReadActivity.class,
                new Intent(app, SpeechVoiceSloganReadActivity.class).putExtra("extra_landing_page_details", details)).setup();
        // The page's chain starts at step index 1, which is the VoiceReadController checked below.
        ChainRunner chain = controller.get().chainRunner;
        assertEquals(1, chain.head.runner.index);
        VoiceReadController reading = (VoiceReadController) chain.steps.get(1);
        // Pause, stop and destroy run in lifecycle order while the slogan may still be playing.
        controller.pause().stop().destroy();
        // The reading step's timeout must no longer be queued on its handler after destroy.
        assertFalse(reading.handler.hasCallbacks(reading.timeoutRunnable));
    }

    @Test
    public void theFirstReadingPlaysTheVoiceGuideThroughItsThreeStepsUntilTheButtonIsPressed() throws Exception {
        guideShown(false);
        SpeechVoiceSloganReadActivity page = start(SpeechVoiceSloganReadActivity.class, page(SLOGAN));
        // guideShown(false) makes the page build a guide controller once the page is ready.
        await(() -> page.guideController != null);
        GuideOverlay overlay = page.guideController.overlay;
        assertNotNull(overlay.getParent());
        // The first step highlights the first guide view, the record button and the gesture image
        // together.
        assertTrue(overlay.highlightViews.containsAll(Arrays.<View>asList(page.findViewById(R.id.xlx_voice_guide_first_step),
                page.recordButton, page.findViewById(R.id.xlx_voice_iv_gesture))));
        assertEquals("asset:///guide_first_step_audio.mp3", page.guideController.audioStrategy.getCurrentPlayUrl());
        final View third = page.findViewById(R.id.xlx_voice_guide_third_step);
        // Waits for the third step; the second step's view is still highlighted then, so
        // highlights accumulate across steps.
        await(() -> overlay.highlightViews.contains(third));
        assertTrue(overlay.highlightViews.contains(page.findViewById(R.id.xlx_voice_guide_second_step)));

        // The button is enabled by hand so the press reaches it while the guide is still running.
        page.recordButton.setEnabled(true);
        page.recordButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The press removes the overlay and stops the guide audio.
        assertNull(overlay.getParent());
        assertNull(page.guideController.audioStrategy.getCurrentPlayUrl());

        // the guide plays only once
        SpeechVoiceSloganReadActivity again = start(SpeechVoiceSloganReadActivity.class, page(SLOGAN));
        await(() -> again.adTipText.getText().toString().equals("按住按钮，大声朗读上方口令"));
        assertNull(again.guideController);
    }
}
