/*
 * Per-frame update for one flying reward image. It takes the point at the animated distance along
 * its path, asks the reward view to update the child at index, and fades the image in the last
 * fifth.
 */
package com.meltara.speech.voicereadsdk.anim;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.widget.ImageView;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRewardView;

public class RewardFlyUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final XlxVoiceRewardView rewardView;
    public final PathMeasure measure;
    public final Point point;
    public final int index;

    public final ImageView imageView;

    public RewardFlyUpdateListener(XlxVoiceRewardView rewardView, PathMeasure measure, Point point, int index, ImageView imageView) {
        this.rewardView = rewardView;
        this.measure = measure;
        this.point = point;
        this.index = index;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        float[] pos = new float[2];
        float[] tan = new float[2];
        measure.getPosTan(animatedValue, pos, tan);
        // The Point is overwritten in place, so any other holder of that same object sees the new
        // coordinates.
        point.set((int) pos[0], (int) pos[1]);
        rewardView.updateChildPosition(index);
        // Fade out during the last 20% of the animation
        if (animation.getAnimatedFraction() > 0.8) {
            // Same formula as the red packet fade: alpha is 1 at fraction 0.8, 0.75 at 0.9, and
            // 0.5 at the end.
            float alphaAnimated = 1 + (0.8f - animation.getAnimatedFraction()) * 5 / 2;
            imageView.setAlpha(alphaAnimated);
        }
    }
}
