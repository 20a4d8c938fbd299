/*
 * Synchronises the slogan text reveal with the slogan audio and shows the success state when
 * playback ends.
 */
package com.meltara.speech.voicereadsdk.reading;

import com.meltara.speech.voicereadsdk.animation.Step;
import com.meltara.speech.voicereadsdk.media.MediaPlayListener;
import com.meltara.speech.voicereadsdk.login.ErrorLogger;

public class SloganPlaybackListener extends MediaPlayListener {

    public final RedPackageViewPresenter presenter;
    public final String audioUrl;
    public final Step.Chain action;

    public SloganPlaybackListener(RedPackageViewPresenter presenter, String audioUrl, Step.Chain action) {
        this.presenter = presenter;
        this.audioUrl = audioUrl;
        this.action = action;
    }

    @Override
    public void onPlayReady() {
        // The playback duration is spread over the slogan characters plus two extra slots with
        // integer division; a duration of 6000 and a 10-character slogan give 6000 / 12 = 500 per
        // character.
        int eachTextMills = (int) presenter.audioStrategy.getDuration() / (presenter.details.getReadPackageConfig()
                .getSlogan().length() + 2);
        presenter.sloganView.setEachTextTime(eachTextMills);
        presenter.sloganView.startReveal(null);

    }

    @Override
    public void onPlayEnd(int errorCode) {
        // A non-zero error code is only logged; the success state is still shown, so a failed
        // slogan does not hold up the claim.
        if (errorCode != 0) {
            ErrorLogger.uploadError(13,
                    String.format("%s audio play failure, errorCode = %d", audioUrl, errorCode),
                    presenter.details.getAdId()
            );
        }
        // 移除播放监听
        presenter.audioStrategy.clearMediaListener(this);
        // 显示成功状态
        RedPackageViewPresenter.showSuccessState(presenter, action);
    }
}
