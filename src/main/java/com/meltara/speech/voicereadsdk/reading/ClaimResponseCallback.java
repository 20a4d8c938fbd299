/*
 * Handles the reward-claim response started from RedPackageClickListener.onVerify. A failure
 * undoes what the press did, re-showing and re-enabling the claim button and resetting the voice
 * image, then shows a no-network or failed tip and toasts the server message. A success shows the
 * read text and moves toward the success state, either after a fixed delay or after the slogan
 * audio finishes.
 */
package com.meltara.speech.voicereadsdk.reading;

import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.animation.Step;
import com.meltara.speech.voicereadsdk.bean.resp.AdCheck;
import com.meltara.speech.voicereadsdk.constant.VoiceConstant;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.http.ApiError;
import com.meltara.speech.voicereadsdk.util.ToastUtils;
import com.meltara.speech.voicereadsdk.util.TipViewStyler;
import com.meltara.speech.voicereadsdk.util.ViewUtils;

/**
 * 红包领取
 */
public class ClaimResponseCallback extends ApiCallback<AdCheck> {
    public final RedPackageClickListener clickListener;

    public ClaimResponseCallback(RedPackageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFailure(ApiError error) {
        RedPackageViewPresenter presenter = clickListener.presenter;
        presenter.claimButton.setAlpha(1f);
        presenter.claimButton.setEnabled(true);
        presenter.voiceImage.resetState();

        // Only the network error code gets the no-network tip; every other code gets the generic
        // failure tip.
        if (error.code == VoiceConstant.NET_ERROR_CODE) {
            TipViewStyler.applyTip(presenter.tipView, presenter.packageConfig.getPageTipsConfig(),
                    "tip_no_net");
        } else {
            TipViewStyler.applyTip(presenter.tipView, presenter.packageConfig.getPageTipsConfig(),
                    "tip_failed");
        }
        ToastUtils.showToast(error.message, false);
    }

    @Override
    public void onSuccess(AdCheck response) {
        RedPackageViewPresenter presenter = clickListener.presenter;
        Step.Chain action = clickListener.action;

        String sloganVoiceUrl = presenter.packageConfig.getSloganVoiceUrl();
        presenter.statusView.setText(ViewUtils.buildRewardText(
                presenter.statusView.getContext(),
                presenter.tipsConfig.getRead()));
        // Without a slogan URL the success state appears 1000 ms later via the main-thread
        // handler; with one, SloganPlaybackListener drives the slogan reveal and calls
        // showSuccessState when playback ends, whether or not it failed.
        if (TextUtils.isEmpty(sloganVoiceUrl)) {
            // delay 1s
            presenter.handler.postDelayed(
                    new RevealSuccessRunnable(presenter, action),
                    1000L);
        } else {
            // 播放口号语音，结束后显示成功状态
            presenter.audioStrategy.setMediaListener(new SloganPlaybackListener(presenter, sloganVoiceUrl, action));
            presenter.audioStrategy.play(sloganVoiceUrl);
        }
    }
}
