/*
 * Extends the experience page with a step guide. initViews puts a RewardTipsPage fragment in the
 * top container, fills the app and reward views, creates the StepGuideController and runs a chain
 * of reward entrance animations. Every setStep also updates the guide controller, and advanceStep
 * only moves forward. Download progress feeds the progress view, and installation posts a
 * StepAdvanceTask instead of setting the step directly.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.multiple;

import android.os.Bundle;
import android.view.View;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.action.PulseAnimAction;
import com.meltara.speech.voicereadsdk.action.ResetViewsAction;
import com.meltara.speech.voicereadsdk.action.RewardCountAction;
import com.meltara.speech.voicereadsdk.action.RewardFlyAnimAction;
import com.meltara.speech.voicereadsdk.action.RewardShowAction;
import com.meltara.speech.voicereadsdk.action.RewardToastAction;
import com.meltara.speech.voicereadsdk.animation.ChainRunner;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.dialog.GuideTipsDialog;
import com.meltara.speech.voicereadsdk.guide.StepAdvanceTask;
import com.meltara.speech.voicereadsdk.guide.StepGuideController;
import com.meltara.speech.voicereadsdk.guide.TransitionCompletionListener;
import com.meltara.speech.voicereadsdk.guide.VoiceViewHolder;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.landing.RewardTipsPage;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;

import java.util.Arrays;

/**
 * 多步骤任务落地页：步骤引导随下载、安装、打开推进，体验够时长后领奖
 */
public class MultipleLandingActivity extends LandingActivity {

    public RewardTipsPage landingFragment;
    public VoiceViewHolder motionHolder;
    public StepGuideController stepGuideController;
    public GuideTipsDialog tipsDialog;
    public ChainRunner rewardChain;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_landing_multiple;
    }

    @Override
    public void initViews() {
        landingFragment = new RewardTipsPage();
        Bundle args = new Bundle();
        args.putParcelable("extra_landing_page_details", landingPageDetails);
        // The fragment's own countdown is turned off on this page.
        args.putBoolean("extra_auto_count_down", false);
        landingFragment.setArguments(args);
        // commitNow attaches the fragment synchronously, before the rest of the setup runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.xlx_voice_container_top, landingFragment).commitNow();

        motionHolder = new VoiceViewHolder(this);
        motionHolder.appNameText.setText(adDetail.getAdName());
        ImageLoader.getInstance().loadImage(this, adDetail.getIconUrl(), motionHolder.iconImage);
        AdReward reward = getAdReward();
        motionHolder.rewardCountText.setText(reward.getFormatRewardCount());
        motionHolder.rewardNameText.setText(reward.getRewardName());
        stepGuideController = new StepGuideController(this, motionHolder);
        // Must be set here, before the base onCreate makes its first setStep call after initViews.
        stepGuideController.skipFirstStep = shouldSkipIntro();
        motionHolder.scrollView.addTransitionListener(new TransitionCompletionListener(this));
        // 第 0 步主按钮不显示，下载由步骤提示卡片开始
        View.OnClickListener actionClick = new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                onActionClick();
            }
        };
        motionHolder.downloadButton.setOnClickListener(actionClick);
        motionHolder.stepTipsLayout.setOnClickListener(actionClick);

        // 奖励入场：金币飞入奖励数额并计数；跳过下载一步时第一步不再出现
        View stepText = motionHolder.stepTexts.get(0);
        View stepBox = motionHolder.stepCheckBoxes.get(0);
        // Steps are listed in playing order; proceed is called once below to start the chain, and
        // onDestroy cancels it.
        rewardChain = new ChainRunner(Arrays.asList(
                new ResetViewsAction(stepText, stepBox, motionHolder.rewardCountText),
                new RewardShowAction(this, stepText, stepBox, motionHolder.downloadButton, landingPageDetails.getMaterialConfig().getButtonEffects()),
                new RewardToastAction(this, reward, R.drawable.xlx_voice_reward_coin),
                new RewardFlyAnimAction(this, motionHolder.rewardCountText),
                new RewardCountAction(motionHolder.rewardCountText, reward),
                new PulseAnimAction(motionHolder.rewardCountText)));
        rewardChain.proceed();
    }

    /**
     * 为 true 时不展示下载一步
     */
    public boolean shouldSkipIntro() {
        // This page shows the download step; subclasses return true to hide it.
        return false;
    }

    @Override
    public void setStep(int step) {
        super.setStep(step);
        // stepGuideController is created in initViews, so no setStep may run before initViews.
        stepGuideController.updateStep(step);
    }

    public void advanceStep(int step) {
        // Example: at step 1, advanceStep(1) does nothing and advanceStep(2) sets step 2; a lower
        // step is always ignored.
        if (step > this.step) {
            setStep(step);
        }
    }

    @Override
    public void onProgress(int progress) {
        motionHolder.progressView.setProgress(progress);
    }

    @Override
    public void onInstalled(String packageName) {
        // Replaces the base behaviour: the step is no longer set directly here but by the posted
        // StepAdvanceTask on a later main-thread pass.
        motionHolder.scrollView.post(new StepAdvanceTask(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base cleanup, so the animation chain stops together with the page.
        rewardChain.cancel();
    }

    public void onTaskCompleted() {
        motionHolder.stepActionText.setText(R.string.xlx_voice_task_complete);
    }
}
