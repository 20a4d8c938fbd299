/*
 * Colours the view's current text one character at a time. startReveal runs a ValueAnimator from 0
 * to the text length, and each new count rebuilds the text with a colour span over the first count
 * characters. The optional listener is told when the run starts and ends. A second call cancels
 * the running reveal, and detaching from the window cancels it too.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 按字逐个点亮的文案（跟随口号语音）
 */
public class XfermodeTextView extends AppCompatTextView {

    /**
     * 文案点击回调
     */
    public interface TextClickListener {
    }

    /**
     * Milliseconds per character; the total duration is this times the text length.
     */
    public int eachTextTime = 200;
    public int revealColor = Color.parseColor("#FFE24C");
    /**
     * One span instance is reused on every frame. Each frame sets it on a fresh SpannableString,
     * so only the latest range is applied.
     */
    public final ForegroundColorSpan revealSpan = new ForegroundColorSpan(revealColor);
    public ValueAnimator revealAnimator;
    public int revealCount;

    public XfermodeTextView(Context context) {
        this(context, null);
    }

    public XfermodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEachTextTime(int eachTextTime) {
        this.eachTextTime = eachTextTime;
    }

    /**
     * 逐字点亮全部文案
     */
    public void startReveal(Animator.AnimatorListener listener) {
        if (revealAnimator != null) {
            revealAnimator.cancel();
        }
        // The text is captured once, so every frame builds its span on this same text.
        final CharSequence text = getText();
        final int length = text.length();
        revealAnimator = ValueAnimator.ofInt(0, length);
        // For example, 10 characters at 200 ms give a 2000 ms reveal. Empty text gives 0 ms.
        revealAnimator.setDuration(Math.max(0L, (long) eachTextTime * length));
        revealAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int count = (int) animation.getAnimatedValue();
                // Many frames can round to the same int, so the text is only rebuilt when the
                // revealed count actually changes.
                if (count != revealCount) {
                    revealCount = count;
                    SpannableString spannable = new SpannableString(text);
                    spannable.setSpan(revealSpan, 0, count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    setText(spannable);
                }
            }
        });
        if (listener != null) {
            revealAnimator.addListener(listener);
        }
        // Resetting to 0 means the first frame, which has value 0, does not trigger a rebuild.
        revealCount = 0;
        revealAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the reveal so it does not keep calling setText after the view is removed.
        if (revealAnimator != null) {
            revealAnimator.cancel();
        }
    }
}
