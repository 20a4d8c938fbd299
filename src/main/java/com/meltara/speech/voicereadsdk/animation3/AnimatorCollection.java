/*
 * Holds one animator per animation kind, together with the listener they are all built with.
 * AnimationPlayer checks each field for null, creates the animator on first use and then reuses
 * it, so every field keeps its animator's state across play calls.
 */
package com.meltara.speech.voicereadsdk.animation3;

import androidx.annotation.Nullable;

import com.meltara.speech.voicereadsdk.animation4.ColorAnimator;
import com.meltara.speech.voicereadsdk.animation4.FillAnimator;
import com.meltara.speech.voicereadsdk.animation4.FlipAnimator;
import com.meltara.speech.voicereadsdk.animation4.IndicatorAnimator;
import com.meltara.speech.voicereadsdk.animation4.ScaleDownAnimator;
import com.meltara.speech.voicereadsdk.animation4.SizeAnimator;
import com.meltara.speech.voicereadsdk.animation4.SlideAnimator;
import com.meltara.speech.voicereadsdk.animation4.SwapAnimator;
import com.meltara.speech.voicereadsdk.animation4.ZoomAnimator;

public class AnimatorCollection {

    /**
     * Declares no methods and serves only as the callback type; AnimationPlayer casts it to
     * PageIndicatorView where it needs a concrete call.
     */
    public interface Listener {

    }

    public Listener listener;

    public ColorAnimator colorAnimator;
    /**
     * 缩放动画执行器
     */
    public SizeAnimator sizeAnimator;
    public IndicatorAnimator indicatorAnimator;
    public SlideAnimator slideAnimator;
    public FillAnimator fillAnimator;
    public ZoomAnimator zoomAnimator;
    public FlipAnimator flipAnimator;
    public SwapAnimator swapAnimator;
    public ScaleDownAnimator scaleDownAnimator;

    public AnimatorCollection(@Nullable Listener listener) {
        this.listener = listener;
    }

}
