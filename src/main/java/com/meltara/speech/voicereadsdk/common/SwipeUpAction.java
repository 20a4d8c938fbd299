/*
 * Responds to an upward swipe by notifying an optional dismiss listener, logging a
 * landing_swipe_up event, then launching the given intent for a result with a slide-up transition.
 */
package com.meltara.speech.voicereadsdk.common;

import android.app.Activity;
import android.content.Intent;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.network2.EventTracker;

public class SwipeUpAction implements SwipeTouchListener.OnSwipeUp {
    public final SwipeTouchListener.OnSwipeDismiss listener;
    public final Activity activity;
    public final Intent intent;

    public SwipeUpAction(SwipeTouchListener.OnSwipeDismiss listener, Activity activity, Intent intent) {
        this.listener = listener;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onSwipeUp() {
        if (listener != null) {
            listener.onDismiss();
        }
        EventTracker.reportEvent("landing_swipe_up");
        // Request code 5679 identifies this launch when its result comes back to the activity.
        activity.startActivityForResult(intent, 5679);
        // Called right after starting so the slide animation applies to this launch.
        activity.overridePendingTransition(R.anim.xlx_voice_in_from_down, R.anim.xlx_voice_out_to_up);
    }
}
