/*
 * Implements the red-packet enter view group's Listener for the media introduce screen. It only
 * keeps a final reference to the activity and declares no methods.
 */
package com.meltara.speech.voicereadsdk.listener3;

import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceMediaIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRedPacketEnterViewGroup;

public class RedPacketEnterListener implements XlxVoiceRedPacketEnterViewGroup.Listener {

    public final SpeechVoiceMediaIntroduceActivity activity;

    public RedPacketEnterListener(SpeechVoiceMediaIntroduceActivity activity) {

        this.activity = activity;
    }
}
