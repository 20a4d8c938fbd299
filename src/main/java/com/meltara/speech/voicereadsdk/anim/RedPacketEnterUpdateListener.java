/*
 * Per-frame update for the red packet entry: moves the enter view along a measured path, shrinks
 * it, and fades it near the end.
 */
package com.meltara.speech.voicereadsdk.anim;

import android.animation.ValueAnimator;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRedPacketEnterViewGroup;

public class RedPacketEnterUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final XlxVoiceRedPacketEnterViewGroup viewGroup;

    public RedPacketEnterUpdateListener(XlxVoiceRedPacketEnterViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        float[] pos = new float[2];
        float[] tan = new float[2];
        // The animated value is a distance along pathMeasure's path, and getPosTan writes the
        // point at that distance into pos; the tangent is unused.
        viewGroup.pathMeasure.getPosTan(animatedValue, pos, tan);
        // Coordinates are truncated to int and stored in the view group's currentPoint before
        // refreshPosition is called.
        viewGroup.currentPoint.set((int) pos[0], (int) pos[1]);
        viewGroup.refreshPosition();
        // Scale runs from 1.0 at fraction 0 down to 0.4 at fraction 1; at fraction 0.5 it is 0.4 +
        // 0.5 * 0.6 = 0.7.
        viewGroup.enterView.setScaleX(0.4f + (1 - animation.getAnimatedFraction()) * 0.6f);
        viewGroup.enterView.setScaleY(0.4f + (1 - animation.getAnimatedFraction()) * 0.6f);
        // Fade out during the last 20% of the animation
        if (animation.getAnimatedFraction() > 0.8) {
            // Alpha is 1 at fraction 0.8 and drops by 2.5 per unit of fraction, so 0.9 gives 0.75
            // and 1.0 gives 0.5.
            float alphaAnimated = 1 + (0.8f - animation.getAnimatedFraction()) * 5 / 2;
            viewGroup.enterView.setAlpha(alphaAnimated);
        }
    }
}
