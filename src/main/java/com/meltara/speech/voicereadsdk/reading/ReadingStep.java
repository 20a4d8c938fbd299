/*
 * Runs the reading stage. On start it shows the waiting tip, hooks a ReadingVoiceImageListener to
 * the voice image, enables the image, and hands the advert and a ReadingResultListener carrying
 * the chain to the session. The step never advances the chain itself; ReadingResultListener calls
 * proceed once the session reports a successful read. Its public fields are the shared state that
 * the listeners in this package read and write. startTime, written when recording begins, lets
 * showErrorTip tell a short recording from a silent one.
 */
package com.meltara.speech.voicereadsdk.reading;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.animation.EmptyStep;
import com.meltara.speech.voicereadsdk.animation.Step;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.RedPackageConfig;
import com.meltara.speech.voicereadsdk.component.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.session.VoiceSession;
import com.meltara.speech.voicereadsdk.ui.widget.XfermodeTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;
import com.meltara.speech.voicereadsdk.util.TipViewStyler;
import com.meltara.speech.voicereadsdk.util.ToastUtils;

public class ReadingStep extends EmptyStep {

    /**
     * 开始录音的时间
     */
    public long startTime;

    public Activity activity;
    public final RedPackageConfig redPackageConfig;
    public AdvertDistributeDetails advertDetails;
    public VoiceSession session;
    public IAudioStrategy audioStrategy;
    public TextView tipView;
    public XlxVoiceCustomVoiceImage voiceImage;
    public XfermodeTextView sloganView;
    public TextView subTitleView;
    public TextView titleView;
    public View guideView;
    public View hintView;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReadingStep(Activity activity,
                       VoiceSession session,
                       IAudioStrategy audioStrategy,
                       AdvertDistributeDetails advertDetails,
                       XlxVoiceCustomVoiceImage voiceImage,
                       View hintView,
                       TextView tipView,
                       XfermodeTextView sloganView,
                       TextView subTitleView,
                       TextView titleView,
                       View guideView) {
        this.activity = activity;
        this.session = session;
        this.audioStrategy = audioStrategy;
        this.advertDetails = advertDetails;
        // Read once at construction, so later assignments to advertDetails do not change the
        // config used for tips.
        redPackageConfig = advertDetails.getReadPackageConfig();

        this.tipView = tipView;
        this.voiceImage = voiceImage;
        this.hintView = hintView;
        this.sloganView = sloganView;
        this.subTitleView = subTitleView;
        this.titleView = titleView;
        this.guideView = guideView;
    }

    /**
     * Maps a session or recognition error code to a page tip key and applies it. Code 2004 only
     * shows a toast and sets no tip. Codes not listed leave the tip view unchanged.
     */
    public static void showErrorTip(ReadingStep step, int errorCode) {
        String tipType = null;
        switch (errorCode) {
            case 2001:
            case 2100:
                tipType = "tip_no_net";
                break;
            case 2004:
                ToastUtils.showToast("请先关闭代理，再进行朗读");
                break;
            case 3101:
            case 7001:
                // Elapsed whole seconds use integer division. At 2500 ms, 2500/1000 = 2, which is
                // not > 2, so the tip is "tip_no_short_voice". At 3000 ms the result is 3, so the
                // tip is "tip_no_voice". The silent-voice tip therefore needs at least three full
                // seconds.
                tipType = (System.currentTimeMillis() - step.startTime) / 1000 > 2 ? "tip_no_voice" : "tip_no_short_voice";
                break;
            case 9001:
                tipType = "tip_failed";
                break;
            case 6001:
                tipType = "tip_verify";
                break;
            case 8004:
                tipType = "tip_voice_repeat";
                break;
        }

        if (tipType != null) {
            TipViewStyler.applyTip(step.tipView, step.redPackageConfig.getPageTipsConfig(), tipType);
        }
    }

    @Override
    public void start(Step.Chain chain) {
        // 显示等待朗读提示语
        TipViewStyler.applyTip(tipView, redPackageConfig.getPageTipsConfig(), "tip_waiting");

        // The image listener drives recording from the image's press states. Enabling the image
        // afterwards lets the user start reading.
        voiceImage.stateListeners.add(new ReadingVoiceImageListener(this));
        voiceImage.setEnabled(true);

        session.setAdvertDetails(advertDetails);
        // The chain is passed only to the result listener, so start returns without proceeding and
        // the step stays open until the session reports success.
        session.resultListener = new ReadingResultListener(this, chain);
    }

    @Override
    public void cancel() {
        // Cancelling only stops the session. The listener added to the voice image in start stays
        // attached.
        session.stop();
    }
}
