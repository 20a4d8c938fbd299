/*
 * Turns the open page into a read-aloud page. onContentReady hides the claim button and the close
 * subtitle, then replaces the chain with image rotation, slogan playback, a guide step, the
 * reading step, a fade in and the landing page jump. The guide step runs startGuide and moves
 * straight on. startGuide plays the voice guide only the first time and ends it through a stop
 * callback on the record button. The quit dialog is inherited from the open page.
 */
package com.meltara.speech.voicereadsdk.ui.activity.mutual;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.animation.EmptyStep;
import com.meltara.speech.voicereadsdk.animation.ChainRunner;
import com.meltara.speech.voicereadsdk.animation.Step;
import com.meltara.speech.voicereadsdk.guide2.FirstStepPlayListener;
import com.meltara.speech.voicereadsdk.guide2.GuideController;
import com.meltara.speech.voicereadsdk.guide2.ImageStopCallback;
import com.meltara.speech.voicereadsdk.reading.FadeInAnimatorStep;
import com.meltara.speech.voicereadsdk.reading.LandingPageJumpPresenter;
import com.meltara.speech.voicereadsdk.reading.ReadingStep;
import com.meltara.speech.voicereadsdk.reading.VoiceImageRotateStep;
import com.meltara.speech.voicereadsdk.reading.VoiceReadController;

import java.util.Arrays;

/**
 * 朗读页：播放口号示范，按住按钮朗读，服务端校验通过后发奖并进入落地页；首次使用时有语音引导。退出弹窗同开红包页
 */
public class SpeechVoiceSloganReadActivity extends SpeechVoiceOpenActivity {

    public GuideController guideController;

    @Override
    public void onContentReady() {
        findViewById(R.id.xlx_voice_tv_claim).setVisibility(View.GONE);
        // 朗读页没有自动开启的倒计时，不显示其提示
        closeSubtitle.setVisibility(View.INVISIBLE);
        TextView subTitle = findViewById(R.id.xlx_voice_tv_sub_title);
        chainRunner.steps = Arrays.<Step>asList(
                new VoiceImageRotateStep(advertDetails, recordButton, packageView, adContentText,
                        adTipText, recordShadow, countDownTimer),
                new VoiceReadController(this, adContentText, (android.view.ViewGroup) adInfoLayout, audioStrategy,
                        advertDetails.getReadPackageConfig().getSloganVoiceUrl()),
                new EmptyStep() {
                    @Override
                    public void start(Chain chain) {
                        startGuide();
                        ((ChainRunner) chain).proceed();
                    }
                },
                new ReadingStep(this, voiceSession, audioStrategy, advertDetails, recordButton, gestureView,
                        adTipText, adContentText, subTitle, closeSubtitle, gestureView),
                new FadeInAnimatorStep(adInfoLayout),
                new LandingPageJumpPresenter(this, landingDetails, countDownTimer));
        chainRunner.proceed();
    }

    /**
     * 首次朗读时播放三步语音引导，按下按钮即结束引导
     */
    public void startGuide() {
        SharedPreferences preferences = getSharedPreferences("xlx_voice_guide", MODE_PRIVATE);
        // The flag lives in this prefs file, so the guide plays at most once until app data is
        // cleared.
        if (preferences.getBoolean("guide_shown", false)) {
            return;
        }
        // Written before the guide starts, so an interrupted guide is not replayed; apply writes
        // asynchronously.
        preferences.edit().putBoolean("guide_shown", true).apply();
        guideController = new GuideController(this, audioStrategy, advertDetails);
        // The stop callback lets the record button end the guide.
        recordButton.stopCallbacks.add(new ImageStopCallback(guideController, recordButton));
        // Calling onPlayEnd(0) directly starts the guide from its first step without any earlier
        // playback.
        new FirstStepPlayListener(guideController).onPlayEnd(0);
    }
}
