/*
 * Reacts to presses on the red-package voice image. onPressStart hides the close view, hides and
 * disables the claim button and reports the click. onVerify shows the verify tip and posts a
 * reward-claim request with the log id and red-package type. ClaimResponseCallback handles the
 * result, using the presenter and chain action kept here.
 */
package com.meltara.speech.voicereadsdk.reading;

import android.view.View;

import java.util.HashMap;

import com.meltara.speech.voicereadsdk.animation.Step;
import com.meltara.speech.voicereadsdk.network2.ApiClient;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;
import com.meltara.speech.voicereadsdk.util.AdvertReportUtils;
import com.meltara.speech.voicereadsdk.util.TipViewStyler;

/**
 * 红包界面开端点击监听
 */
public class RedPackageClickListener extends XlxVoiceCustomVoiceImage.VoiceImageListener {
    public final RedPackageViewPresenter presenter;
    public final Step.Chain action;

    public RedPackageClickListener(RedPackageViewPresenter presenter, Step.Chain action) {
        this.presenter = presenter;
        this.action = action;
    }

    @Override
    public void onPressStart() {
        presenter.closeView.setVisibility(View.GONE);
        // Alpha 0 plus disabled keeps the claim button out of reach while the request is in
        // flight; ClaimResponseCallback.onFailure restores both.
        presenter.claimButton.setAlpha(0f);
        presenter.claimButton.setEnabled(false);
        AdvertReportUtils.reportAdvert("red_packet_click",
                presenter.details
        );
    }

    @Override
    public void onVerify() {
        TipViewStyler.applyTip(presenter.tipView, presenter.packageConfig.getPageTipsConfig(),
                "tip_verify");
        ApiClient apiClient = ApiClient.ApiClientHolder.instance;
        String logId = presenter.details.getLogId();
        int redPackageType = presenter.packageConfig.getRedPackageType();
        HashMap<String, Object> map = new HashMap<>();
        map.put("logId", logId);
        map.put("redPackageType", redPackageType);
        apiClient.service.providePartakeReward(apiClient.buildParams(map))
                .enqueue(new ClaimResponseCallback(this));
    }
}
