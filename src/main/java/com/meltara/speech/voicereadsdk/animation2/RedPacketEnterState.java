/*
 * Pairs an activity with a red-packet overlay created for it, which EnterAnimationListener later
 * positions and adds to that activity's content view.
 */
package com.meltara.speech.voicereadsdk.animation2;

import android.app.Activity;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRedPacketEnterViewGroup;

public class RedPacketEnterState {

    public XlxVoiceRedPacketEnterViewGroup redPacketView;
    public Activity activity;

    public RedPacketEnterState(Activity activity) {
        this.activity = activity;
        this.redPacketView = new XlxVoiceRedPacketEnterViewGroup(activity);
    }
}
