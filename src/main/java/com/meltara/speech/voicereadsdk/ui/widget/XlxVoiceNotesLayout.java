package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 音符动画：音符从右下角依次向左上飘出并淡出，循环播放
 */
public class XlxVoiceNotesLayout extends FrameLayout {

    public static final String[] NOTES = {"♪", "♫", "♬"};

    public XlxVoiceNotesLayout(Context context) {
        this(context, null);
    }

    public XlxVoiceNotesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (getChildCount() > 0) {
            return;
        }
        for (int i = 0; i < NOTES.length; i++) {
            TextView note = new TextView(getContext());
            note.setText(NOTES[i]);
            note.setTextColor(0xFFFFFFFF);
            addView(note, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(note,
                    PropertyValuesHolder.ofFloat(TRANSLATION_X, 0, -getWidth()),
                    PropertyValuesHolder.ofFloat(TRANSLATION_Y, 0, -getHeight()),
                    PropertyValuesHolder.ofFloat(ALPHA, 1, 0));
            animator.setDuration(1800);
            animator.setStartDelay(600L * i);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.start();
        }
    }
}
