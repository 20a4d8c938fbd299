/*
 * Launches the landing screen once the slide animation ends, passing along where the red package
 * sits on screen.
 */
package com.meltara.speech.voicereadsdk.reading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.view.View;

import com.meltara.speech.voicereadsdk.component.LifecycleStartedRunHelper;

public class StartActivityAfterSlideListener extends AnimatorListenerAdapter {
    public final LandingPageJumpPresenter presenter;
    public final View view;
    public final Intent intent;

    public StartActivityAfterSlideListener(LandingPageJumpPresenter presenter, View view, Intent intent) {
        this.presenter = presenter;
        this.view = view;
        this.intent = intent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        int[] coords = new int[2];
        // 把视图在屏幕上纵坐标的2/3作为红包位置传给新页面
        view.getLocationOnScreen(coords);
        // Integer division happens before doubling, so a top of 1000 px gives 2 × 333 = 666; the
        // launch is then handed to LifecycleStartedRunHelper with the activity's lifecycle.
        intent.putExtra("extra_red_package_top", 2 * (coords[1] / 3));
        LifecycleStartedRunHelper.runOnStarted(presenter.activity.getLifecycle(), new StartIntentRunnable(presenter, intent));
    }
}
