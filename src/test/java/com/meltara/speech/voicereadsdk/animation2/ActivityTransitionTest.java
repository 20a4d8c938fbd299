package com.meltara.speech.voicereadsdk.animation2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.listener3.ActivityCallback;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceCouponIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRedPacketEnterViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ActivityTransitionTest {

    @Test
    public void pageFlipsOutThenTheNextFlipsInWithTheRedPacket() {
        // exit: the page turns away, then the next page starts with the turn's centre
        SpeechVoiceCouponIntroduceActivity from = Robolectric.buildActivity(SpeechVoiceCouponIntroduceActivity.class).setup().get();
        from.setContentView(new FrameLayout(from));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = from.findViewById(android.R.id.content);
        ActivityTransition exit = new ActivityTransition(from, false);
        exit.intent = new Intent(from, SpeechVoiceCouponIntroduceActivity.class);
        exit.startTransition();
        assertNotNull(content.getAnimation());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(content.getWidth() / 2, next.getIntExtra("extra_center_x", -1));
        assertEquals(content.getHeight() / 2, next.getIntExtra("extra_center_y", -1));
        assertTrue(from.isFinishing());

        // enter: the next page turns in and a red packet flies from the coupon to the top
        SpeechVoiceCouponIntroduceActivity to = Robolectric.buildActivity(SpeechVoiceCouponIntroduceActivity.class, next).setup().get();
        LinearLayout page = new LinearLayout(to);
        page.setOrientation(LinearLayout.VERTICAL);
        View top = new View(to);
        top.setId(R.id.xlx_voice_container_top);
        page.addView(top, new LinearLayout.LayoutParams(100, 100));
        View coupon = new View(to);
        coupon.setId(R.id.xlx_voice_iv_coupon);
        page.addView(coupon, new LinearLayout.LayoutParams(100, 100));
        to.setContentView(page);
        shadowOf(Looper.getMainLooper()).idle();
        ActivityTransition enter = new ActivityTransition(to, true);
        RedPacketEnterState redPacket = new RedPacketEnterState(to);
        enter.pendingEnterState = new ActivityCallback(to, redPacket);
        enter.startTransition();
        ViewGroup toContent = to.findViewById(android.R.id.content);
        assertNotNull(toContent.getAnimation());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(toContent, redPacket.redPacketView.getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        XlxVoiceRedPacketEnterViewGroup group = redPacket.redPacketView;
        assertEquals(top, group.target);
        assertNotNull(group.pathMeasure);
        assertNull("the red packet leaves once it has arrived", group.getParent());
    }
}
