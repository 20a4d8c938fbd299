/*
 * Counts down to an automatic open of the red package while showing the remaining time in the tip
 * text. The timer runs for autoOpenSecond seconds, rewriting the start tip on each tick and
 * triggering the voice image's open action when it reaches zero. A press on the voice image stops
 * and discards the timer so the user's own interaction takes over.
 */
package com.meltara.speech.voicereadsdk.reading;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.meltara.speech.voicereadsdk.animation.ChainRunner;
import com.meltara.speech.voicereadsdk.animation.EmptyStep;
import com.meltara.speech.voicereadsdk.animation.Step;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.RedPackageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.RedPackageTipsConfig;
import com.meltara.speech.voicereadsdk.component.LifecycleCountDownTimer;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;
import com.meltara.speech.voicereadsdk.util.ViewUtils;

/**
 * 开端页倒计时文案更新
 */
public class CountdownTipsPresenter extends EmptyStep {

    public LifecycleCountDownTimer countDownTimer;
    public final XlxVoiceCustomVoiceImage voiceImage;

    public CountdownTipsPresenter(Lifecycle lifecycle,
                                  Context context,
                                  AdvertDistributeDetails details,
                                  XlxVoiceCustomVoiceImage voiceImage,
                                  TextView tipView) {
        this.voiceImage = voiceImage;
        RedPackageConfig redPackageConfig = details.getReadPackageConfig();
        RedPackageTipsConfig tipsConfig = redPackageConfig.getRedPackageTipsConfig();

        // The second count is scaled to milliseconds with a long multiplier, so 5 becomes 5000L.
        countDownTimer = new LifecycleCountDownTimer(lifecycle, redPackageConfig.getAutoOpenSecond() * 1000L) {
            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(String msg) {
                // The ${duration} placeholder in the start tip is replaced by the tick text
                // supplied by the timer, then formatted through buildRewardText.
                CharSequence content = ViewUtils.buildRewardText(context,
                        tipsConfig.getStart().replace("${duration}", msg));
                tipView.setText(content);
            }

            @Override
            public void onFinish() {
                voiceImage.triggerOpen();
            }
        };
    }

    @Override
    public void start(Step.Chain action) {
        ((ChainRunner)action).proceed();
        voiceImage.voiceImageListeners.add(new XlxVoiceCustomVoiceImage.VoiceImageListener() {
            @Override
            public void onPressStart() {
                if (countDownTimer != null) {
                    countDownTimer.stop();
                }
                countDownTimer = null;
            }
        });
        countDownTimer.start();
    }
}
