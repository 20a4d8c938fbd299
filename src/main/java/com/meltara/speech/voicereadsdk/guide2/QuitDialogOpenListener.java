/*
 * Handles the quit dialog's open button. It reports the open event with the activity's advert
 * details and hides the overlay held by the given builder, on that builder's own activity. It then
 * calls triggerOpen() on the activity's record button.
 */
package com.meltara.speech.voicereadsdk.guide2;

import android.view.View;

import com.meltara.speech.voicereadsdk.anim.GuideOverlay;
import com.meltara.speech.voicereadsdk.util.AdvertReportUtils;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceOpenActivity;

public class QuitDialogOpenListener implements View.OnClickListener {
    public final GuideOverlay.Builder overlayBuilder;
    public final SpeechVoiceOpenActivity activity;
    public QuitDialogOpenListener(
            SpeechVoiceOpenActivity activity,
            GuideOverlay.Builder overlayBuilder
    ) {
        this.activity = activity;
        this.overlayBuilder = overlayBuilder;
    }

    @Override
    public void onClick(View v) {
        AdvertReportUtils.reportAdvert("red_packet_quit_dialog_open", activity.advertDetails);
        overlayBuilder.overlay.hide(overlayBuilder.activity);
        activity.recordButton.triggerOpen();
    }
}
