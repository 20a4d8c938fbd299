/*
 * Handles the landing-page details response for an easy task. Both outcomes dismiss the host's
 * loading dialog, and a failure shows the error message. A success attaches advert details built
 * from the task, copies the host's trackId into them, and opens the read-paper list screen for a
 * result.
 */
package com.meltara.speech.voicereadsdk.easily;

import android.content.Intent;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.http.ApiError;
import com.meltara.speech.voicereadsdk.ui.activity.easily.performer.EasilyTaskHost;
import com.meltara.speech.voicereadsdk.ui.activity.landing.read.SpeechVoiceReadPaperListActivity;
import com.meltara.speech.voicereadsdk.util.ToastUtils;

public class LandingPageCallback extends ApiCallback<LandingPageDetails> {

    public final EasilyTaskHost performer;

    public LandingPageCallback(EasilyTaskHost performer) {

        this.performer = performer;
    }

    @Override
    public void onFailure(ApiError error) {
        performer.loadingDialog.dismiss();
        ToastUtils.showTopToast(performer.activity, error.message);
    }

    @Override
    public void onSuccess(LandingPageDetails data) {
        performer.loadingDialog.dismiss();

        AdvertDistributeDetails advertDetails = performer.taskData.transformToAdvertDetails();
        data.setAdvertDetails(advertDetails);
        advertDetails.setTrackId(performer.advertDetails.getTrackId());

        // The easy-task config is cleared, so the launched screen receives the details without
        // one.
        data.setEasyTaskConfig(null);

        Intent intent = new Intent(performer.activity, SpeechVoiceReadPaperListActivity.class);
        intent.putExtra("extra_landing_page_details", data);
        intent.putExtra("extra_from_easily", true);
        // The result returns to the host activity under this request code.
        performer.activity.startActivityForResult(intent, 4742);
    }
}
