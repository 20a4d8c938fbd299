package com.meltara.speech.voicereadsdk.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.animation.ChainRunner;
import com.meltara.speech.voicereadsdk.animation.EmptyStep;
import com.meltara.speech.voicereadsdk.animation.Step;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRewardView;
import com.meltara.speech.voicereadsdk.util.TextFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        content.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                added.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        AdReward reward = new AdReward(2.5f, "金币");
        boolean[] ended = new boolean[1];
        ChainRunner chain = new ChainRunner(Arrays.asList(
                new ResetViewsAction(fade, scale, count),
                new RewardToastAction(activity, reward, R.drawable.xlx_voice_reward_coin),
                new RewardFlyAnimAction(activity, target),
                new RewardCountAction(count, reward),
                new PulseAnimAction(target),
                new EmptyStep() {
                    @Override
                    public void start2(Step.Chain next) {
                        ended[0] = true;
                    }
                }));
        chain.proceed();

        assertEquals("0", count.getText().toString());
        assertEquals(0f, fade.getAlpha(), 0f);
        Dialog toast = ShadowDialog.getLatestDialog();
        assertTrue(toast.isShowing());
        assertEquals("+" + reward.getRewardInfo(), ((TextView) toast.findViewById(R.id.xlx_voice_tv_reward)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ended[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(toast.isShowing());
        assertTrue("the coins flew", added.get(added.size() - 1) instanceof XlxVoiceRewardView);
        assertEquals(1, content.getChildCount());
        assertEquals("+" + TextFormatter.formatDecimal(2.5f), count.getText().toString());
        assertTrue(ended[0]);
    }
}
