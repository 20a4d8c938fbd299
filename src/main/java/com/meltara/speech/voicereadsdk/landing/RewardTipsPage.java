/*
 * Reward-tips landing fragment that picks its tip texts, reward list and tracking fields by task
 * kind. initViews and buildReward both check RewardUtils.isPlainTask on the advert type data. A
 * plain task shows two tips and pays the second reward list, while any other task shows one tip
 * and pays the first. On an exit request, the ad is closed when exitConfirmed is set; otherwise
 * the quit dialog is built, and it gets a reward title image for qualifying type "3" adverts.
 */
package com.meltara.speech.voicereadsdk.landing;

import android.text.TextUtils;
import android.view.View;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.common.RewardUtils;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.Reward;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertTypeData;
import com.meltara.speech.voicereadsdk.bean.resp.landing.RewardTipsConfig;
import com.meltara.speech.voicereadsdk.dialog.GlobalQuitDialog;
import com.meltara.speech.voicereadsdk.download.AppDownloadTask;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.util.AdCloser;
import com.meltara.speech.voicereadsdk.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardTipsPage extends LandingPageFragment{
    /**
     * 动画
     */
    public static final int NO_ANIMATION =  0;


    /**
     * Read by onExitRequested: while false, an exit request builds the quit dialog instead of
     * closing the ad.
     */
    public boolean exitConfirmed;

    @Override
    public Map<String, Object> buildTrackParams(boolean hasEasilyTask) {
        AdvertDistributeDetails distributeDetails = landingDetails.getAdvertDetails();
        String adId = distributeDetails.getAdId();
        String logId = distributeDetails.getLogId();
        String packageName = distributeDetails.getPackageName();

        AppDownloadTask downloadTask = AppDownloadTask.getOrCreate(getContext(), adId, logId, packageName);
        Map<String, Object> trackParams = new HashMap<>();
        // Status code is 3 when installed, 2 when the APK is downloaded but not installed, and 1
        // otherwise. Installed is checked first, so it wins when both hold.
        trackParams.put("packageStatus", downloadTask.isInstalled() ? 3 : downloadTask.isApkDownloaded() ? 2 : 1);
        trackParams.put("hasEasilyTask", hasEasilyTask ? 1: 0);
        return trackParams;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        AdvertTypeData advertTypeData = advertDetails.getAdvertTypeData();
        if (RewardUtils.isPlainTask(advertTypeData)) {
            // Both tip strings go into one list for setTextList, the countdown success tip first
            // and then the task tip.
            ArrayList spanList = new ArrayList<>();
            RewardTipsConfig tipsConfig = landingDetails.getRewardTipsConfig();
            spanList.add(ViewUtils.buildRewardText(getContext(), tipsConfig.getCountdownSuccessTips()));
            spanList.add(ViewUtils.buildRewardText(getContext(), tipsConfig.getTaskTips()));
            countDownText.setTextList(spanList);
        } else {
            setCountDownText(landingDetails.getRewardTipsConfig().getTaskTips());
        }
    }

    @Override
    public AdReward buildReward() {
        AdvertTypeData advertTypeData = advertDetails.getAdvertTypeData();
        // Plain tasks pay getRewardTwo and others getRewardOne, matching the tip choice made in
        // initViews.
        List<Reward> reward = RewardUtils.isPlainTask(advertTypeData) ?
                advertTypeData.getRewardTwo() : advertTypeData.getRewardOne();
        return RewardUtils.toAdReward(reward);
    }

    @Override
    public GlobalQuitDialog createEasilyDialog(boolean broadcastSelection) {
        GlobalQuitDialog dialog = super.createEasilyDialog(broadcastSelection);
        AdvertDistributeDetails distributeDetails = landingDetails.getAdvertDetails();
        AdvertTypeData advertTypeData = distributeDetails.getAdvertTypeData();
        // All four must hold: advert type "3", task type not 2, not an experience task, and
        // read-no-reward not 1.
        boolean isRealWxTask = TextUtils.equals(distributeDetails.getAdvertType(), "3") &&
                advertTypeData.getTaskType() != 2 &&
                advertTypeData.getIsExperience() != 1 && // 非体验任务
                advertTypeData.getReadNoReward() != 1;
        if (isRealWxTask) {
            ImageLoader.getInstance().loadImage(getContext(), R.drawable.xlx_voice_quit_diloag_reward_title, dialog.titleImage);
        }
        return dialog;
    }

    @Override
    public void onExitRequested() {
        if (exitConfirmed) {
            // Closing goes through the shared AdCloser instance rather than this fragment.
            AdCloser.SingletonHolder.INSTANCE.close();
        } else {
            createEasilyDialog(false);
        }
    }
}
