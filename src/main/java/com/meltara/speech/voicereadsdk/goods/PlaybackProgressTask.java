/*
 * Samples the mall video's playback on each run: it updates the activity's progress view, advances
 * the staged mall overlay, and reports quarter, half, three-quarter and completion events. The
 * reporting flags and positionOffset live on the activity and are shared with MallPlayListener, so
 * each event is sent once while its flag stays set. The overlay moves through stages 0 to 3 held
 * in VideoMallLayout.state, and each stage's view changes and animation are applied at most once.
 */
package com.meltara.speech.voicereadsdk.goods;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.anim.MallIntroHideListener;
import com.meltara.speech.voicereadsdk.anim.MallScaleListener;
import com.meltara.speech.voicereadsdk.anim.MallTranslationXListener;
import com.meltara.speech.voicereadsdk.anim.MallTranslationYListener;
import com.meltara.speech.voicereadsdk.anim.VideoMallLayout;
import com.meltara.speech.voicereadsdk.login.ErrorLogger;
import com.meltara.speech.voicereadsdk.ui.activity.landing.mall.SpeechVoiceTiktokMallIntroduceActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PlaybackProgressTask implements Runnable {

    public final SpeechVoiceTiktokMallIntroduceActivity activity;
    public PlaybackProgressTask(SpeechVoiceTiktokMallIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.videoPlayer.getDuration() > 0) {
            long currentPosition = activity.videoPlayer.getCurrentPosition();
            // The progress view gets the offset-adjusted position, while overlay staging and event
            // thresholds use the raw player position.
            activity.progressView.updateProgress(currentPosition + activity.positionOffset);
            updateMallLayout(currentPosition);
        }

        // Any exception while reading the player or reporting is swallowed here, so the run ends
        // normally.
        try {
            long duration = activity.videoPlayer.getDuration();
            long currentPosition = activity.videoPlayer.getCurrentPosition();
            // For a 20000 ms video, events 1, 2, 3 and 4 fire at 5000, 10000, 15000 and 19000 ms;
            // a jump past several thresholds reports them all in one run, in that order.
            if (duration > 0) {
                // 1/4
                if (duration / 4 <= currentPosition && !activity.firstQuartileReported) {
                    SpeechVoiceTiktokMallIntroduceActivity.setFirstQuartileReported(activity, true);
                    ErrorLogger.reportPlayEvent(activity.advertDetails.getLogId(),1);
                }
                // 1/2
                if (duration / 2 <= currentPosition && !activity.midpointReported) {
                    SpeechVoiceTiktokMallIntroduceActivity.setMidpointReported(activity, true);
                    ErrorLogger.reportPlayEvent(activity.advertDetails.getLogId(),2);
                }
                // 3/4
                if (duration / 4 * 3 <= currentPosition && !activity.thirdQuartileReported) {
                    SpeechVoiceTiktokMallIntroduceActivity.setThirdQuartileReported(activity, true);
                    ErrorLogger.reportPlayEvent(activity.advertDetails.getLogId(),3);
                }
                // end
                if (duration-1000 <= currentPosition && !activity.completeReported) {
                    SpeechVoiceTiktokMallIntroduceActivity.setCompleteReported(activity, true);
                    ErrorLogger.reportPlayEvent(activity.advertDetails.getLogId(),4);
                }
            }
        } catch (Throwable e) {
        }
    }

    private void updateMallLayout(long position) {
        VideoMallLayout layout = activity.getMallLayout();

        if (layout == null) {
            return;
        }

        BigDecimal sourceTime = BigDecimal.valueOf(position);
        // Milliseconds become seconds to three places, so 5000 gives 5.000, which is not above 5,
        // while 5001 gives 5.001, which is.
        BigDecimal targetTime = sourceTime.divide(BigDecimal.valueOf(1000), 3, RoundingMode.HALF_UP);

        // The poster is hidden on every call once the video reports a duration.
        layout.posterView.setVisibility(View.GONE);

        // 000:09
        if (targetTime.compareTo(BigDecimal.valueOf(9)) > 0 && layout.state < 3) {
            int buyBtnAnimatorType = layout.landingPageDetails.getAdvertTypeConfig().getGoodsInfo().getBuyBtnAnimatorType();
            layout.state = 3;
            if (buyBtnAnimatorType == 1) {
                layout.goodsName.setVisibility(View.GONE);
                layout.goodsDesc.setVisibility(View.GONE);
                layout.featureGroup.setVisibility(View.VISIBLE);
                layout.layoutIntroduce.setBackgroundResource(R.drawable.xlx_voice_bg_black_a15_r8);
                // The intro starts one width left of its place, overshoots through 80, -60 and 40
                // and settles at 0 over 1200 ms.
                layout.animator = ValueAnimator.ofFloat(-layout.layoutIntroduce.getWidth(), 80, -60, 40, 0);
                layout.animator.setDuration(1200);
                layout.animator.setInterpolator(new DecelerateInterpolator(0.5f));
                layout.animator.addUpdateListener(new MallTranslationXListener(layout));
            } else {
                layout.layoutIntroduce3.setVisibility(View.VISIBLE);
                // Any other animator type shows the third intro and runs a 0 to 1 animation over
                // 800 ms, updated by MallScaleListener and followed by MallIntroHideListener.
                layout.animator = ValueAnimator.ofFloat(0, 1f);
                layout.animator.setDuration(800);
                layout.animator.addUpdateListener(new MallScaleListener(layout));
                layout.animator.addListener(new MallIntroHideListener(layout));
            }
            layout.animator.start();
            // 000:06
        } else if (targetTime.compareTo(BigDecimal.valueOf(6)) > 0 && layout.state < 2) {
            layout.state = 2;
            layout.layoutBuy.setBackgroundResource(R.drawable.xlx_voice_bg_ff3360_a30_r5);
            // 000:05
        } else if (targetTime.compareTo(BigDecimal.valueOf(5)) > 0 && layout.state < 1) {
            layout.state = 1;
            layout.layoutBuy.setBackgroundResource(R.drawable.xlx_voice_bg_black_a30_r5);
            layout.layoutPromotion.setVisibility(View.VISIBLE);
            layout.layoutIntroduce.setVisibility(View.VISIBLE);

            layout.featureGroup.setVisibility(View.GONE);
            layout.layoutTrolley.setVisibility(View.GONE);
            layout.layoutIntroduce.setBackground(null);

            // Stage 1 runs a 500 ms animation from -300 to 0 that feeds MallTranslationYListener.
            layout.animator = ValueAnimator.ofFloat(-300, 0);
            layout.animator.setDuration(500);
            layout.animator.addUpdateListener(new MallTranslationYListener(layout));
            layout.animator.start();
        }
    }
}
