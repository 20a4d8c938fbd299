/*
 * Handles the server's answer to the live-watch check sent by LiveProgressRunnable. When the
 * result is positive, it reports reward verification for the activity's ad. If the response also
 * asks for a popup, it shows a completion dialog that counts down from 3 and dismisses itself on
 * confirm.
 */
package com.meltara.speech.voicereadsdk.listener2;

import com.meltara.speech.voicereadsdk.common.AdRewardReporter;
import com.meltara.speech.voicereadsdk.bean.resp.LiveCheckResult;
import com.meltara.speech.voicereadsdk.dialog.ExternalCompleteDialog;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoV2Activity;

public class LiveCheckCallback extends ApiCallback {

    public final SpeechVoiceLiveVideoV2Activity activity;

    public LiveCheckCallback(SpeechVoiceLiveVideoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        LiveCheckResult result = (LiveCheckResult) data;
        if (result.isResult()) {
            AdRewardReporter.reportRewardVerify(activity.adDetail);
            // Only a showPopup value of exactly 1 shows the dialog; any other value stops after
            // the reward report.
            if (result.getShowPopup() == 1) {
                ExternalCompleteDialog dialog = new ExternalCompleteDialog(activity);
                dialog.show();
                dialog.confirmListener = new DismissDialogListener(activity);
                dialog.startCountDown(3);
            }
        }
    }
}
