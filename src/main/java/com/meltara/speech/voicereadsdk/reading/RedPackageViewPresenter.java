/*
 * Runs the red-package step: start switches the voice image into open-package mode, registers
 * RedPackageClickListener and enables it. The step then waits for a press, a verified claim, and
 * either a delay or slogan playback before showSuccessState is reached, which updates the views
 * and advances the chain one second later. The fields are shared with the click listener and the
 * claim callbacks, which read and change the views directly; pause and resume forward to the audio
 * strategy.
 */
package com.meltara.speech.voicereadsdk.reading;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.animation.Step;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.RedPackageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.RedPackageTipsConfig;
import com.meltara.speech.voicereadsdk.component.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.ui.widget.XfermodeTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;
import com.meltara.speech.voicereadsdk.util.TipViewStyler;
import com.meltara.speech.voicereadsdk.util.ViewUtils;

/**
 * 红包界面的视图和点击事件的处理
 */
public class RedPackageViewPresenter implements Step {

    /**
     * Bound to the main looper, so the delayed success and finish runnables run on the UI thread
     * and may touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final XlxVoiceCustomVoiceImage voiceImage;
    public final View closeView;
    public final TextView claimButton;
    public final TextView statusView;
    public final XfermodeTextView sloganView;
    public RedPackageConfig packageConfig;
    public final RedPackageTipsConfig tipsConfig;
    public final AdvertDistributeDetails details;
    public View hintView;
    public final TextView tipView;
    public IAudioStrategy audioStrategy;
    
    public RedPackageViewPresenter(
            AdvertDistributeDetails details,
            XlxVoiceCustomVoiceImage voiceImage,
            View hintView,
            TextView tipView,
            XfermodeTextView sloganView,
            TextView claimButton,
            TextView statusView,
            View closeView, IAudioStrategy audioStrategy
    ) {
        this.details = details;
        this.packageConfig = details.getReadPackageConfig();
        this.voiceImage = voiceImage;
        this.hintView = hintView;
        this.tipView = tipView;
        this.sloganView = sloganView;
        this.claimButton = claimButton;
        this.statusView = statusView;
        this.closeView = closeView;
        this.audioStrategy = audioStrategy;
        this.tipsConfig = details.getReadPackageConfig().getRedPackageTipsConfig();
    }

    /**
     * Reached after a successful claim from either RevealSuccessRunnable or
     * SloganPlaybackListener; each call posts one FinishActionRunnable, and that post is what
     * advances the chain.
     */
    public static void showSuccessState(RedPackageViewPresenter presenter, Chain action) {
        presenter.hintView.setVisibility(View.GONE);
        presenter.statusView.setText(ViewUtils.buildRewardText(presenter.statusView.getContext(),
                presenter.tipsConfig.getSuccess()));

        TipViewStyler.applyTip(presenter.tipView, presenter.packageConfig.getPageTipsConfig(),
                "tip_success");
        // The voice animation is stopped and the icon is swapped to the completed drawable so the
        // image no longer looks active.
        presenter.voiceImage.stopAnimation();

        presenter.voiceImage.voiceIcon.setImageResource(R.drawable.xlx_voice_voice_read_complete);

        // delay 1s
        presenter.handler.postDelayed(
                new FinishActionRunnable(presenter, action),
                1000L);
    }

    @Override
    public void start(Chain action) {
        voiceImage.setOpenPackageModel(true);
        voiceImage.voiceImageListeners.add(new RedPackageClickListener(this, action));
        voiceImage.setEnabled(true);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void resume() {
        // 回来后继续播放
        if (audioStrategy != null) {
            audioStrategy.replay();
        }
    }

    @Override
    public void pause() {
        if (audioStrategy != null) {
            audioStrategy.pause();
        }
    }
}
