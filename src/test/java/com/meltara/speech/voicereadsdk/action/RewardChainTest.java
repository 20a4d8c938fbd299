/*
 * Checks the reward animation chain: ChainRunner runs Step actions in list order, each step
 * continues it through the Chain it is given, and cancel keeps later steps from starting. The
 * first test builds a page from plain views, runs reset, toast, coin-fly, count-up and pulse
 * steps, and advances the main looper's clock to check the toast, the coin view, the count and the
 * final step. The task-page tests open real landing activities with a page fetched from
 * VoiceServer for a planted log. They then check what the page's own chain has left on its views
 * seven seconds later.
 */
package com.meltara.speech.voicereadsdk.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ad.AdManager;
import com.meltara.speech.voicereadsdk.animation.ChainRunner;
import com.meltara.speech.voicereadsdk.animation.EmptyStep;
import com.meltara.speech.voicereadsdk.animation.Step;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.download.AppTaskRegistry;
import com.meltara.speech.voicereadsdk.guide.VoiceViewHolder;
import com.meltara.speech.voicereadsdk.network2.ApiClient;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.MultipleLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.SpeechVoiceMultiplePrimaryLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.SpeechVoiceMultiplePrimarySingleActivity;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRewardView;
import com.meltara.speech.voicereadsdk.util.SpUtils;
import com.meltara.speech.voicereadsdk.util.TextFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import voice.server.VoiceServer;

@RunWith(RobolectricTestRunner.class)
public class RewardChainTest {

    @Test
    public void rewardChainPlaysOnThePageAndEnds() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        View fade = new View(activity);
        View scale = new View(activity);
        TextView count = new TextView(activity);
        View target = new View(activity);
        page.addView(fade);
        page.addView(scale);
        page.addView(count);
        page.addView(target, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(page);
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<View> added = new ArrayList<>();
        // Records the views added to the content frame, so the test can see the coin view that the
        // fly step attaches there.
        content.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                added.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // Lets pending layout and posted work run, so the views have their sizes before the chain
        // starts.
        shadowOf(Looper.getMainLooper()).idle();

        AdReward reward = new AdReward(2.5f, "金币");
        boolean[] ended = new boolean[1];
        // The steps run in list order; the last EmptyStep only flags that the chain reached its
        // end.
        ChainRunner chain = new ChainRunner(Arrays.asList(
                new ResetViewsAction(fade, scale, count),
                new RewardToastAction(activity, reward, R.drawable.xlx_voice_reward_coin),
                new RewardFlyAnimAction(activity, target),
                new RewardCountAction(count, reward),
                new PulseAnimAction(target),
                new EmptyStep() {
                    @Override
                    public void start(Step.Chain next) {
                        ended[0] = true;
                    }
                }));
        chain.proceed();

        // Right after proceed, the reset and toast steps have already taken effect: the count
        // reads 0, the fade view is transparent, and the toast shows "+" followed by the reward
        // info.
        assertEquals("0", count.getText().toString());
        assertEquals(0f, fade.getAlpha(), 0f);
        Dialog toast = ShadowDialog.getLatestDialog();
        assertTrue(toast.isShowing());
        assertEquals("+" + reward.getRewardInfo(), ((TextView) toast.findViewById(R.id.xlx_voice_tv_reward)).getText().toString());

        // Time moves only on the paused main looper's clock. One second is too early for the end;
        // after six more seconds the toast is gone, the coins have flown, and the count and pulse
        // are done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ended[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(toast.isShowing());
        assertTrue("the coins flew", added.get(added.size() - 1) instanceof XlxVoiceRewardView);
        // Only the page remains in the content frame, so the coin view was removed after its
        // flight.
        assertEquals(1, content.getChildCount());
        // The count ends on the reward formatted by TextFormatter, for 2.5 coins, with a leading
        // "+".
        assertEquals("+" + TextFormatter.formatDecimal(2.5f), count.getText().toString());
        assertTrue(ended[0]);
    }

    @Test
    public void cancelledChainStartsNoFurtherStep() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View target = new View(activity);
        boolean[] started = new boolean[1];
        ChainRunner chain = new ChainRunner(Arrays.asList(new PulseAnimAction(target), new EmptyStep() {
            @Override
            public void start(Step.Chain next) {
                started[0] = true;
            }
        }));
        chain.proceed();
        chain.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(started[0]);
    }

    /** The task page (the server's task ad, index 3) started by intent as the library starts it. */
    <T extends MultipleLandingActivity> T taskPage(Class<T> page) throws Exception {
        VoiceServer server = VoiceServer.start();
        // the tasks of an earlier test's application
        AppTaskRegistry.tasks.clear();
        // Registers the token as a known user and caches it in SpUtils, so the page request
        // carries a token the server holds.
        server.users.put("token-chain", new JsonObject());
        SpUtils.cachedToken = "token-chain";
        ApiClient client = ApiClient.ApiClientHolder.instance;
        client.initService();
        AdManager.InstanceHolder.INSTANCE.context = RuntimeEnvironment.getApplication();
        // Plants a log straight into the server; adIndex 3 selects the task ad, so no load or
        // login is needed.
        VoiceServer.Log entry = new VoiceServer.Log();
        entry.logId = "L-chain";
        entry.token = "token-chain";
        entry.adIndex = 3;
        server.logs.put(entry.logId, entry);
        LandingPageDetails details = client.service.getLandingPage(client.buildParams(Collections.singletonMap("logId", entry.logId))).execute().body().getData();
        // Uses the same extra key that launchLanding puts on the entry intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("extra_landing_page_details", details);
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    @Test
    public void taskPagePlaysTheRewardShowAsItOpensAndTheChainEnds() throws Exception {
        SpeechVoiceMultiplePrimaryLandingActivity page = taskPage(SpeechVoiceMultiplePrimaryLandingActivity.class);
        VoiceViewHolder views = page.motionHolder;
        assertEquals("0", views.rewardCountText.getText().toString());
        // the button's effect (buttonEffects 1: a pulse) and the reward toast
        assertTrue(views.downloadButton.getTag(R.id.xlx_voice_tag_animation_disposable) != null);
        Dialog toast = ShadowDialog.getLatestDialog();
        // The toast text comes from the task ad's reward, 0.5 with its unit.
        assertEquals("+0.5元", ((TextView) toast.findViewById(R.id.xlx_voice_tv_reward)).getText().toString());
        ViewGroup content = page.findViewById(android.R.id.content);

        // Seven seconds covers the whole chain, matching the one plus six seconds of the first
        // test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // the first step showed, the coins flew and went, the reward counted up and pulsed
        assertEquals(1f, views.stepTexts.get(0).getAlpha(), 0f);
        assertEquals(1f, views.stepCheckBoxes.get(0).getScaleX(), 0f);
        assertFalse(toast.isShowing());
        assertEquals(1, content.getChildCount());
        assertEquals("+0.5", views.rewardCountText.getText().toString());
        // After the pulse the count's scale is back to 1, within a tolerance of 0.01.
        assertEquals(1f, views.rewardCountText.getScaleX(), 0.01f);
    }

    @Test
    public void singleStepTaskPageKeepsTheDownloadStepHidden() throws Exception {
        // Unlike the primary landing page, the single-step page leaves the first step's text and
        // checkbox at alpha and scale 0. The reward still counts up to +0.5.
        SpeechVoiceMultiplePrimarySingleActivity page = taskPage(SpeechVoiceMultiplePrimarySingleActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(0f, page.motionHolder.stepTexts.get(0).getAlpha(), 0f);
        assertEquals(0f, page.motionHolder.stepCheckBoxes.get(0).getScaleX(), 0f);
        assertEquals("+0.5", page.motionHolder.rewardCountText.getText().toString());
    }
}
