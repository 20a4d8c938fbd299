/*
 * Handles the server reply to a landing activity's experience check. On failure it shows the error
 * message and closes the loading dialog. It then either closes the ad for one specific error code
 * or reports a failed check with no result. On a passing result it reports reward verification,
 * marks the task done and moves the guide to its final step. It then lists follow-up tasks in the
 * fragment or shows a completion dialog with a countdown. A failing result goes to onCheckFailed
 * with the parsed result.
 */
package com.meltara.speech.voicereadsdk.guide;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertTypeData;
import com.meltara.speech.voicereadsdk.common.AdRewardReporter;
import com.meltara.speech.voicereadsdk.common.RewardUtils;
import com.meltara.speech.voicereadsdk.dialog.ExternalCompleteDialog;
import com.meltara.speech.voicereadsdk.dialog.GuideTipsDialog;
import com.meltara.speech.voicereadsdk.landing.LandingPageFragment;
import com.meltara.speech.voicereadsdk.landing.RewardTipsPage;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.http.ApiError;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.LandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.MultipleLandingActivity;
import com.meltara.speech.voicereadsdk.util.AdCloser;
import com.meltara.speech.voicereadsdk.util.ToastUtils;

public class ExperienceCheckCallback extends ApiCallback {
    public final LandingActivity activity;

    public ExperienceCheckCallback(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ApiError apiError) {
        ToastUtils.showToast(apiError.message, false);
        activity.getLoadingDialog().dismiss();
        if (apiError.code == 8013) {
            // 错误码 8013 时直接关闭广告
            AdCloser.SingletonHolder.INSTANCE.close();
        } else {
            // Passing null tells onCheckFailed that there is no server result, unlike the
            // failing-result path below, which passes the parsed result.
            activity.onCheckFailed((ExperienceCheckResult) null);
        }
    }

    @Override
    public void onSuccess(Object response) {
        ExperienceCheckResult result = (ExperienceCheckResult) response;
        // needSecond is stored before the result is branched on, so both passing and failing
        // checks update it.
        activity.needSecond = result.getNeedSecond();
        activity.getLoadingDialog().dismiss();
        if (result.isResult()) {

            String openTag = activity.adDetail.getAdvertTypeData().getOpenTagId();
            AdvertTypeData rewardInfo = activity.adDetail.getAdvertTypeData();
            // The reported amount depends on the task kind: getTamTwo when RewardUtils.isPlainTask
            // is true, otherwise getTamOne.
            AdRewardReporter.notifyRewardVerify(openTag,
                    RewardUtils.isPlainTask(rewardInfo) ? rewardInfo.getTamTwo() : rewardInfo.getTamOne(),
                    activity.adDetail.getTrackId());

            // 标记任务完成
            LandingActivity landing = activity;
            landing.taskCompleted = true;
            int tipsSecond = result.getTipsSecond();
            // The cast requires the activity to be a MultipleLandingActivity; any other
            // LandingActivity throws ClassCastException here.
            MultipleLandingActivity activity = (MultipleLandingActivity) landing;
            RewardTipsPage rewardPage = activity.landingFragment;
            rewardPage.exitConfirmed = true;
            rewardPage.countDownText.stopFlipping();
            rewardPage.setCountDownText(rewardPage.landingDetails.getRewardTipsConfig().getTaskSuccessTips());
            // Step 2 is the last step of the guide, so updateStep ticks both earlier checkboxes
            // and leaves the action button hidden.
            activity.stepGuideController.updateStep(2);
            GuideTipsDialog tipsDialog = activity.tipsDialog;
            if (tipsDialog != null) {
                tipsDialog.dismiss();
            }
            activity.onTaskCompleted();
            if (activity.landingFragment.isEasilyTaskEnabled()) {
                LandingPageFragment fragment = activity.landingFragment;
                AdReward reward = activity.getAdReward();
                ResultCallback resultCallback = new ResultCallback(activity, tipsSecond);
                fragment.showEasilyList(reward, resultCallback);
            } else {
                ExternalCompleteDialog externalDialog = new ExternalCompleteDialog(activity);
                externalDialog.show();
                // A non-positive tipsSecond falls back to a 4-second countdown: 0 gives 4, while 7
                // stays 7.
                externalDialog.startCountDown(tipsSecond <= 0 ? 4 : tipsSecond);
            }
        } else {
            activity.onCheckFailed(result);
        }
    }
}
