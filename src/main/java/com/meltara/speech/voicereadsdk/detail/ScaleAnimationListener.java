package com.meltara.speech.voicereadsdk.detail;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ScaleAnimationListener implements Animation.AnimationListener {

    public final ExcludeQuestionAdapter adapter;

    public ScaleAnimationListener(ExcludeQuestionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        adapter.firstGuideView.setVisibility(View.INVISIBLE);
        if (adapter.guideView != null) {
            ScaleAnimation animation1 = new ScaleAnimation(1.0f, 0.8f,
                    1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            animation1.setDuration(500);
            animation1.setRepeatMode(Animation.REVERSE);
            animation1.setRepeatCount(1);
            animation1.setAnimationListener(new AlphaAnimationListener(adapter));
            adapter.guideView.startAnimation(animation1);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
