/*
 * Takes over when the first guide icon has faded. It hides that icon and runs the same
 * top-left-anchored pulse on the second icon, whose end is handled by AlphaAnimationListener.
 */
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
        // Without a second icon, for example when only the row at position 0 has been bound, the
        // loop stops here.
        if (adapter.guideView != null) {
            ScaleAnimation pulse = new ScaleAnimation(1.0f, 0.8f,
                    1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            pulse.setDuration(500);
            pulse.setRepeatMode(Animation.REVERSE);
            pulse.setRepeatCount(1);
            pulse.setAnimationListener(new AlphaAnimationListener(adapter));
            adapter.guideView.startAnimation(pulse);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
