/*
 * Counts a reward up from zero in a text view over 800 ms as a chain step. Each frame is shown as
 * "+value", and the chain advances when the count ends.
 */
package com.meltara.speech.voicereadsdk.action;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.animation.ChainRunner;
import com.meltara.speech.voicereadsdk.animation.EmptyStep;
import com.meltara.speech.voicereadsdk.animation.Step;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.util.TextFormatter;

import java.math.BigDecimal;

public class RewardCountAction extends EmptyStep {

    public TextView valueText;
    /**
     * The float is copied once from the AdReward at construction.
     */
    public final float rewardCount;

    public RewardCountAction(TextView valueText, AdReward reward) {
        this.valueText = valueText;
        this.rewardCount = reward.getRewardCount();
    }

    @Override
    public void start(Step.Chain chain) {
        float target = this.rewardCount;
        // This is true when the reward has no fractional part. For example, 5.0 gives 5.0 - 5 ==
        // 0, so frames show whole numbers. A reward of 2.5 leaves 0.5, so frames use the decimal
        // formatter instead.
        boolean integerValue = target - (int) target == 0F;
        ValueAnimator rewardAnim = ValueAnimator.ofFloat(0F, target);
        rewardAnim.setDuration(800);
        rewardAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // The frame value goes through its string form into a BigDecimal. intValue then
                // truncates, so a frame value of 3.9 shows as "+3".
                BigDecimal b = new BigDecimal(animator.getAnimatedValue().toString());
                String value;
                if (integerValue) {
                    value = String.valueOf(b.intValue());
                } else {
                    value = TextFormatter.formatDecimal(b.floatValue());
                }
                valueText.setText("+" + value);
            }
        });
        rewardAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ((ChainRunner) chain).proceed();
            }
        });
        rewardAnim.start();
    }


}
