/*
 * Runs the red packet open page. onContentReady hides the subtitle and fills the inherited chain
 * runner with five steps in order (image rotation, countdown tips, red packet view, scale reveal,
 * landing page jump), then starts it. showQuitDialog stops the countdown timer, fills a
 * RewardQuitDialog from the read package quit config and wires exit, continue and cancel to the
 * guide2 listener classes. The step objects share the inherited views, timer and audio strategy
 * handed to them here.
 */
package com.meltara.speech.voicereadsdk.ui.activity.mutual;

import android.content.DialogInterface;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.anim.GuideOverlay;
import com.meltara.speech.voicereadsdk.animation.Step;
import com.meltara.speech.voicereadsdk.bean.resp.landing.GlobalQuitDialogConfig;
import com.meltara.speech.voicereadsdk.dialog.RewardQuitDialog;
import com.meltara.speech.voicereadsdk.guide2.QuitDialogCancelListener;
import com.meltara.speech.voicereadsdk.guide2.QuitDialogExitListener;
import com.meltara.speech.voicereadsdk.guide2.QuitDialogOpenListener;
import com.meltara.speech.voicereadsdk.guide2.VoiceBaseActivity;
import com.meltara.speech.voicereadsdk.reading.CountdownTipsPresenter;
import com.meltara.speech.voicereadsdk.reading.LandingPageJumpPresenter;
import com.meltara.speech.voicereadsdk.reading.RedPackageViewPresenter;
import com.meltara.speech.voicereadsdk.reading.ScaleRevealAnimatorStep;
import com.meltara.speech.voicereadsdk.reading.VoiceImageRotateStep;

import java.util.Arrays;

/**
 * 开红包页：入场翻转、倒计时自动开、点击开红包领奖、播放口号，然后进入落地页
 */
public class SpeechVoiceOpenActivity extends VoiceBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_voice_read;
    }

    @Override
    public void onContentReady() {
        findViewById(R.id.xlx_voice_tv_sub_title).setVisibility(android.view.View.GONE);
        TextView claimButton = findViewById(R.id.xlx_voice_tv_claim);
        // Assigning the list replaces any steps the runner held, and its order is the order the
        // page plays through.
        chainRunner.steps = Arrays.<Step>asList(
                new VoiceImageRotateStep(advertDetails, recordButton, packageView, adContentText,
                        adTipText, recordShadow, countDownTimer),
                new CountdownTipsPresenter(getLifecycle(), this, advertDetails, recordButton, closeSubtitle),
                new RedPackageViewPresenter(advertDetails, recordButton, gestureView, adTipText, adContentText,
                        claimButton, closeSubtitle, closeText, audioStrategy),
                new ScaleRevealAnimatorStep(adInfoLayout, gestureView),
                new LandingPageJumpPresenter(this, landingDetails, countDownTimer));
        chainRunner.proceed();
    }

    @Override
    public void showQuitDialog() {
        countDownTimer.stop();
        // The read package config must hold a quit dialog config; it is used without a null check.
        GlobalQuitDialogConfig config = advertDetails.getReadPackageConfig().getQuitDialogConfig();
        RewardQuitDialog quitDialog = new RewardQuitDialog(this);
        quitDialog.titleView.setText(config.getTitle());
        quitDialog.contentText.setText(config.getContent());
        quitDialog.buttonSwitcher.setTextList(config.getButton());
        quitDialog.exitButton.setText(config.getExitButton());
        final QuitDialogOpenListener openListener = new QuitDialogOpenListener(this, new GuideOverlay.Builder(this));
        // The overlay builder is built once here, before any dialog button can be pressed.
        openListener.overlayBuilder.build();
        quitDialog.exitListener = new QuitDialogExitListener(this);
        // 继续：直接开红包；点空白处取消：继续关闭按钮的倒计时
        quitDialog.continueListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Continue goes through the open listener as if recordButton itself had been
                // clicked.
                openListener.onClick(recordButton);
            }
        };
        final QuitDialogCancelListener cancelListener = new QuitDialogCancelListener(this);
        // Cancelable, so the back key cancels the dialog and reaches the cancel listener below.
        quitDialog.setCancelable(true);
        quitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The cancel is passed on as a BUTTON_NEUTRAL click, so the shared listener class
                // handles it.
                cancelListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
            }
        });
        quitDialog.show();
    }
}
