package com.meltara.speech.voicereadsdk.reading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.meltara.speech.voicereadsdk.animation.AnimatorStep;
import com.meltara.speech.voicereadsdk.animation.ChainRunner;
import com.meltara.speech.voicereadsdk.animation.Step;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.component.LifecycleCountDownTimer;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

/**
 * Reveals the voice image once reading is done. The image is disabled and shown while its inner
 * layout flips in from -90 degrees about the X axis, and the content view fades in over 500 ms.
 * When the flip ends the reward view appears; for red package type 2 the image also shakes
 * vertically. When the whole set ends, the step advances the chain, shows the result view and the
 * extra view if present, and starts the close-button countdown when the config enables the button.
 */
public class VoiceImageRotateStep extends AnimatorStep {

    public XlxVoiceCustomVoiceImage voiceImage;
    public final View rewardView;
    public View contentView;
    public View resultView;
    public LifecycleCountDownTimer countDownTimer;
    public final AdvertDistributeDetails advertDetails;
    public View extraView;

    public VoiceImageRotateStep(AdvertDistributeDetails advertDetails,
                                XlxVoiceCustomVoiceImage voiceImage,
                                View rewardView,
                                View contentView,
                                View resultView,
                                View extraView,
                                LifecycleCountDownTimer countDownTimer) {
        this.advertDetails = advertDetails;
        this.voiceImage = voiceImage;
        this.rewardView = rewardView;
        this.contentView = contentView;
        this.extraView = extraView;
        this.countDownTimer = countDownTimer;
        this.resultView = resultView;
    }

    @Override
    public void start(Step.Chain chain) {
        // The chain is stored before the animator is built and started, because onAnimationEnd
        // reads it to advance.
        this.chain = chain;
        prepare();
        (animator = createAnimator()).addListener(this);
        animator.start();
    }

    @Override
    public void prepare() {
        voiceImage.setEnabled(false);
        voiceImage.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public Animator createAnimator() {
        // Setting -90 before the animator exists keeps the layout edge-on, so it is not drawn flat
        // before the flip begins.
        voiceImage.getVoiceImageLayout().setRotationX(-90);
        // No duration is set, so the flip uses the ValueAnimator default of 300 ms and finishes
        // before the 500 ms fade.
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(voiceImage.getVoiceImageLayout(), "rotationX", -90f, 0f);
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rewardView.setVisibility(View.VISIBLE);
                if (advertDetails.getReadPackageConfig().getRedPackageType() == 2) {
                    // The shake passes through offsets 0, 20, -20, 20, -20, 0 over 800 ms, or five
                    // segments of 160 ms. It runs outside the set, so the step's end at 500 ms
                    // does not wait for it.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(voiceImage, "translationY", 0, 20, -20, 20, -20, 0);
                    animator.setDuration(800);
                    animator.start();
                }
            }
        });

        // Alpha is forced to 0 here because prepare has already made the view visible; otherwise
        // it could show at full opacity before the fade starts.
        contentView.setAlpha(0);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(contentView, "alpha", 0f, 1f);
        alphaAnimator.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(rotateAnimator).with(alphaAnimator);
        return animatorSet;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animator = null;

        // With a null chain nothing advances, but the view updates below still run.
        if (chain != null) {
            ((ChainRunner) chain).proceed();
        }

        resultView.setVisibility(View.VISIBLE);

        if (extraView != null) {
            extraView.setVisibility(View.VISIBLE);
        }

        // The countdown starts only when the close button's show flag equals 1. Any other value
        // leaves the timer idle.
        if (advertDetails.getReadPackageConfig().getCloseButtonConfig().getButtonIsShow() == 1) {
            countDownTimer.start();
        }
    }
}
