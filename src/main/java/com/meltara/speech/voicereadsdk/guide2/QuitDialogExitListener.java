/*
 * Handles the quit dialog's exit button. It first reports the exit event with the activity's
 * advert details, then closes the ad through the AdCloser singleton, so the event is sent before
 * closing begins.
 */
package com.meltara.speech.voicereadsdk.guide2;

import android.content.DialogInterface;

import com.meltara.speech.voicereadsdk.util.AdCloser;
import com.meltara.speech.voicereadsdk.util.AdvertReportUtils;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceOpenActivity;

public class QuitDialogExitListener implements DialogInterface.OnClickListener {
    public final SpeechVoiceOpenActivity activity;
    public QuitDialogExitListener(SpeechVoiceOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdvertReportUtils.reportAdvert("red_packet_quit_dialog_exit", activity.advertDetails);
        AdCloser.SingletonHolder.INSTANCE.close();
    }
}
