/*
 * Completes an exit transition. Once the rotate-out animation ends, it stores the pivot in the
 * outgoing intent under the same extra keys ActivityTransition reads on enter. When the lifecycle
 * is at least STARTED, it starts that intent and finishes the current activity.
 */
package com.meltara.speech.voicereadsdk.animation2;

import android.view.animation.Animation;

import com.meltara.speech.voicereadsdk.component.LifecycleStartedRunHelper;

//退场动画监听器
public class ExitAnimationListener extends ActivityTransition.NoRepeatAnimationListener {

    public final ActivityTransition transition;
    public final int centerX;
    public final int centerY;

    public ExitAnimationListener(ActivityTransition transition, int centerX, int centerY) {
        this.transition = transition;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        transition.intent.putExtra("extra_center_x", centerX);
        transition.intent.putExtra("extra_center_y", centerY);

        //等待Activity处于STARTED状态后再跳转并关闭当前页面
        LifecycleStartedRunHelper.runOnStarted(transition.activity.getLifecycle(), new Runnable() {
            @Override
            public void run() {
                transition.activity.startActivity(transition.intent);
                transition.activity.finish();
                // Zero for both animations turns off the default window animations, so only the
                // rotations are seen.
                transition.activity.overridePendingTransition(0,0);
            }
        });
    }
}
