/*
 * Adds a MultipleRewardDialog to the step guide page. Its confirm button dismisses it and runs the
 * main action. The dialog opens at the second step when the app is already installed, and it moves
 * to the second step with a fresh countdown once installation finishes.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.multiple;

import com.meltara.speech.voicereadsdk.dialog.MultipleRewardDialog;
import com.meltara.speech.voicereadsdk.dialog2.TaskProcessDialogTracker;

/**
 * 外部任务（advertType 8）：先以任务进度弹窗说明步骤，倒计时后下载，安装后弹窗进入第二步
 */
public class SpeechVoiceMultipleExternalActivity extends MultipleLandingActivity {

    public MultipleRewardDialog rewardDialog;

    @Override
    public void initViews() {
        // Must run first so the step views exist; downloadTask is already set by onCreate at this
        // point.
        super.initViews();
        rewardDialog = new MultipleRewardDialog(this, getAdReward());
        rewardDialog.rewardCallback = new TaskProcessDialogTracker(landingPageDetails);
        rewardDialog.bindConfig(landingPageDetails.getAdvertTypeConfig().getTaskDialogConfig());
        rewardDialog.onConfirmListener = (dialog, which) -> {
            dialog.dismiss();
            onActionClick();
        };
        if (downloadTask.isInstalled()) {
            rewardDialog.showSecondStep();
        }
        // The countdown starts in both cases, using the dialog's own countDownSeconds.
        rewardDialog.startCountdown(rewardDialog.countDownSeconds);
    }

    @Override
    public void onInstalled(String packageName) {
        // Keeps the parent's posted step advance before moving the dialog on.
        super.onInstalled(packageName);
        rewardDialog.showSecondStep();
        rewardDialog.startCountdown(rewardDialog.countDownSeconds);
    }
}
