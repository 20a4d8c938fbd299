package com.meltara.speech.voicereadsdk.listener3;

import android.content.DialogInterface;

import com.meltara.speech.voicereadsdk.dialog.QuitDialog;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceMediaIntroduceActivity;

public class MediaDialogClickListener implements DialogInterface.OnClickListener {

    public final SpeechVoiceMediaIntroduceActivity activity;

    public MediaDialogClickListener(SpeechVoiceMediaIntroduceActivity activity) {

        this.activity = activity;
    }

    /**
     * Runs for any button. Only a confirmed dialog opens the ad, as from the dialog; which is ignored.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 如果用户点击了确定
        if (((QuitDialog) dialog).confirmed) {
            activity.onDownloadClick(true);
        }
    }
}
