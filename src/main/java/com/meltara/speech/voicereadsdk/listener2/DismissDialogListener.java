/*
 * Dialog button handler that dismisses the clicked dialog whatever button index arrives;
 * LiveCheckCallback attaches it as the confirm action of the completion popup.
 */
package com.meltara.speech.voicereadsdk.listener2;

import android.content.DialogInterface;

import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoV2Activity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(SpeechVoiceLiveVideoV2Activity activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
