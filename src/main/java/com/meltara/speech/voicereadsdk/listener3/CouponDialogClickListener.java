/*
 * Handles clicks on the coupon screen's quit dialog. Whichever button was pressed, only a dialog
 * whose confirmed flag is set leads to launchAction with 1. The dialog must be a QuitDialog for
 * the cast to succeed.
 */
package com.meltara.speech.voicereadsdk.listener3;

import android.content.DialogInterface;

import com.meltara.speech.voicereadsdk.dialog.QuitDialog;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceCouponIntroduceActivity;

public class CouponDialogClickListener implements DialogInterface.OnClickListener {

    public final SpeechVoiceCouponIntroduceActivity activity;

    public CouponDialogClickListener(SpeechVoiceCouponIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 如果用户点击了确定
        if (((QuitDialog) dialog).confirmed) {
            // The introduce click listener calls this same method with 0.
            SpeechVoiceCouponIntroduceActivity.launchAction(activity, 1);
        }
    }
}
