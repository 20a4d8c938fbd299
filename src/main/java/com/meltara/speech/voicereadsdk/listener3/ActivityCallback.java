/*
 * Acts as an ActivityTransition.PendingEnterState that pairs the coupon introduce activity with a
 * red-packet enter state. It keeps both in final fields and declares no methods of its own.
 */
package com.meltara.speech.voicereadsdk.listener3;

import com.meltara.speech.voicereadsdk.animation2.ActivityTransition;
import com.meltara.speech.voicereadsdk.animation2.RedPacketEnterState;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceCouponIntroduceActivity;

public class ActivityCallback implements ActivityTransition.PendingEnterState {

    public final SpeechVoiceCouponIntroduceActivity activity;
    public final RedPacketEnterState handler;

    public ActivityCallback(SpeechVoiceCouponIntroduceActivity activity, RedPacketEnterState handler) {
        this.activity = activity;
        this.handler = handler;
    }
}
