/*
 * Holds an Activity with a fixed enabled flag, plus a pending flag and timestamp that callers
 * change later.
 */
package com.meltara.speech.voicereadsdk.common;

import android.app.Activity;

public class ActivityHolder {
    public final Activity activity;
    public final boolean enabled;
    public boolean pending;
    public long timestamp;

    public ActivityHolder(Activity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }
}
