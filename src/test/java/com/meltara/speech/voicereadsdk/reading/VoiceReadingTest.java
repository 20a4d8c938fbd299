package com.meltara.speech.voicereadsdk.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ad.AdManager;
import com.meltara.speech.voicereadsdk.anim.GuideOverlay;
import com.meltara.speech.voicereadsdk.animation.ChainRunner;
import com.meltara.speech.voicereadsdk.animation.EmptyStep;
import com.meltara.speech.voicereadsdk.animation.Step;
import com.meltara.speech.voicereadsdk.audio.AudioPlayerHolder;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.guide2.FirstStepPlayListener;
import com.meltara.speech.voicereadsdk.guide2.GuideController;
import com.meltara.speech.voicereadsdk.guide2.ImageStopCallback;
import com.meltara.speech.voicereadsdk.network2.ApiClient;
import com.meltara.speech.voicereadsdk.session.VoiceSession;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;
import com.meltara.speech.voicereadsdk.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import voice.server.VoiceServer;

/** Reading the slogan aloud and the voice guide, on the voice page's layout, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VoiceReadingTest {

    VoiceServer server;
    Application app;
    AppCompatActivity activity;
    AdvertDistributeDetails ad;
    XlxVoiceCustomVoiceImage button;
    final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = VoiceServer.start();
        app = RuntimeEnvironment.getApplication();
        SpUtils.prefs = null;
        AdManager.InstanceHolder.INSTANCE.adListener = new VoiceAdListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdError(int code) {
            }

            @Override
            public void onRewardVerify(String trackId, String logId, String rewardName) {
                heard.add("reward " + logId + " " + rewardName);
            }
        };
        // sign in and take the second ad, the one to read aloud
        ApiClient api = ApiClient.ApiClientHolder.instance;
        Map<String, Object> params = new HashMap<>();
        params.put("appId", "A1001");
        SpUtils.cachedToken = api.service.login(api.buildParams(params)).execute().body().getData().getToken();
        params.clear();
        params.put("resourceId", "R2001");
        String bearer = "Bearer " + SpUtils.cachedToken;
        params.put("preLogId", api.service.distributeAdvert(bearer, api.buildParams(params)).execute().body().getData().getLogId());
        ad = api.service.distributeAdvert(bearer, api.buildParams(params)).execute().body().getData();

        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(R.layout.xlx_voice_activity_voice_read);
        button = activity.findViewById(R.id.xlx_voice_detail_record_btn);
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
        SpUtils.cachedToken = null;
        SpUtils.prefs = null;
        AdManager.InstanceHolder.INSTANCE.adListener = null;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The microphone hears a constant level (0 is silence). */
    static void microphone(final byte level) {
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

    void touch(int action) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    void holdAndRead() throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN);
        Thread.sleep(100);
        touch(MotionEvent.ACTION_UP);
    }

    @Test
    public void readingTheSloganAloudAsksForTheMicrophoneThenChecksTheRecordingAndGrantsTheReward() throws Exception {
        TextView tip = activity.findViewById(R.id.xlx_voice_detail_ad_tip);
        VoiceSession session = new VoiceSession();
        session.activity = activity;
        final boolean[] proceeded = new boolean[1];
        ReadingStep step = new ReadingStep(activity, session, AudioPlayerHolder.getInstance(activity), ad, button,
                activity.findViewById(R.id.xlx_voice_iv_gesture), tip,
                activity.findViewById(R.id.xlx_voice_detail_ad_content), activity.findViewById(R.id.xlx_voice_tv_sub_title),
                activity.findViewById(R.id.xlx_voice_close_subtitle), activity.findViewById(R.id.xlx_voice_iv_gesture));
        new ChainRunner(Arrays.<Step>asList(step, new EmptyStep() {
            @Override
            public void start2(Chain chain) {
                proceeded[0] = true;
            }
        })).proceed();
        assertEquals("按住按钮，大声朗读上方口令", tip.getText().toString());

        // no microphone permission: the default prompt, whose confirm asks for it
        touch(MotionEvent.ACTION_DOWN);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("麦克风授权", ((TextView) prompt.findViewById(R.id.xlx_voice_tv_title)).getText().toString());
        prompt.findViewById(R.id.xlx_voice_tv_confirm).performClick();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(!prompt.isShowing());

        // silence takes the no-voice path (held under 2 s: the short-voice tip) and the button comes back
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        microphone((byte) 0);
        holdAndRead();
        await(() -> tip.getText().toString().equals("按住时间太短，请按住朗读"));
        assertTrue(button.isEnabled());
        assertTrue(heard.isEmpty());

        // a voice passes the check: the reward is granted and the chain goes on
        microphone((byte) 0x40);
        holdAndRead();
        await(() -> proceeded[0]);
        assertEquals("朗读成功", tip.getText().toString());
        assertEquals(Arrays.asList("reward open-" + ad.getLogId() + " 0.5元"), heard);
        assertTrue(server.reading.rewarded.contains(ad.getLogId()));
    }

    @Test
    public void theVoiceGuideHighlightsItsThreeStepsWithTheirAudioAndEndsWhenTheButtonIsPressed() throws Exception {
        GuideController guide = new GuideController(activity, AudioPlayerHolder.getInstance(activity), ad);
        button.stopCallbacks.add(new ImageStopCallback(guide, button));
        GuideOverlay overlay = guide.quitDialog;

        new FirstStepPlayListener(guide).onPlayEnd(0);
        assertNotNull(overlay.getParent());
        assertTrue(overlay.highlightViews.containsAll(Arrays.<View>asList(activity.findViewById(R.id.xlx_voice_guide_first_step),
                button, activity.findViewById(R.id.xlx_voice_iv_gesture))));
        assertEquals("asset:///guide_first_step_audio.mp3", guide.audioStrategy.getCurrentPlayUrl());
        final View third = activity.findViewById(R.id.xlx_voice_guide_third_step);
        await(() -> overlay.highlightViews.contains(third));
        assertTrue(overlay.highlightViews.contains(activity.findViewById(R.id.xlx_voice_guide_second_step)));
        assertEquals("asset:///guide_second_step_audio.mp3", guide.audioStrategy.getCurrentPlayUrl());

        button.setEnabled(true);
        touch(MotionEvent.ACTION_DOWN);
        assertNull(overlay.getParent());
        assertTrue(button.stopCallbacks.isEmpty());
        assertNull(guide.audioStrategy.getCurrentPlayUrl());
    }
}
