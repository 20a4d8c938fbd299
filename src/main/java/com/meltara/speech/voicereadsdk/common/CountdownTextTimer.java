/*
 * Ties a lifecycle-aware countdown to a TextView, showing or hiding it on the timer's request;
 * tick text is ignored.
 */
package com.meltara.speech.voicereadsdk.common;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.meltara.speech.voicereadsdk.component.LifecycleCountDownTimer;

public class CountdownTextTimer extends LifecycleCountDownTimer {
    public final TextView view;

    public CountdownTextTimer(Lifecycle lifecycle, long startTime, TextView view) {
        super(lifecycle, startTime);
        this.view = view;
    }


    @Override
    public void showView() {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideView() {
        // INVISIBLE keeps the view's layout space, so neighbouring views do not shift.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTick(String timeStr) {
    }
}
