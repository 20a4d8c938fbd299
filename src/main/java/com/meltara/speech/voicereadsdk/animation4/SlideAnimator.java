package com.meltara.speech.voicereadsdk.animation4;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.animation3.AnimatorCollection;

/**
 * The selected dot slides from coordinateStart to coordinateEnd ("ANIMATION_COORDINATE", set by
 * the player).
 */
public class SlideAnimator extends BaseAnimator<ValueAnimator> {

    public int coordinateStart;
    public int coordinateEnd;

    public SlideAnimator(AnimatorCollection.Listener listener) {
        super(listener);
    }

    @NonNull
    @Override
    public ValueAnimator createAnimator() {
        return createValueAnimator();
    }
}
