/*
 * Moves the voice guide on by one step when the current clip ends. It rebuilds the overlay around
 * the first-step view, the record button and, when configured, the gesture hint. It then plays the
 * first-step clip and hands the next end-of-playback event to SecondStepPlayListener. All state it
 * uses lives in the shared GuideController.
 */
package com.meltara.speech.voicereadsdk.guide2;

import android.view.View;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.anim.GuideOverlay;
import com.meltara.speech.voicereadsdk.anim.HighlightAction;
import com.meltara.speech.voicereadsdk.media.MediaPlayListener;

public class FirstStepPlayListener extends MediaPlayListener {
    public final GuideController guide;

    public FirstStepPlayListener(GuideController guide) {
        this.guide = guide;
    }

    @Override
    public void onPlayEnd(int code) {
        // The overlay is hidden while this step's targets are added, and shown again once they are
        // all in place.
        guide.overlay.hide(guide.activity);
        GuideOverlay overlay = guide.overlay;
        View firstStepView = guide.activity.findViewById(R.id.xlx_voice_guide_first_step);
        HighlightAction action = new HighlightAction(overlay, firstStepView);
        GuideOverlay.HighlightStep step = new GuideOverlay.HighlightStep(overlay, firstStepView, action);
        overlay.highlightSteps.add(step);
        // 高亮录音按钮
        guide.overlay.highlight(guide.activity.findViewById(R.id.xlx_voice_detail_record_btn));
        // 高亮手势提示
        if (guide.advertDetails.getReadPackageConfig().getGuideTipsIsShow() == 1) {
            guide.overlay.highlight(guide.activity.findViewById(R.id.xlx_voice_iv_gesture));
        }
        guide.overlay.show(guide.activity);

        // The server-supplied clip is used only when the quit-dialog config enables it; otherwise
        // the bundled asset is played.
        String audio = guide.quitDialogConfig.isUseServiceGuideFirstStepAudio()
                ? guide.quitDialogConfig.getFirstStepGuideAudio()
                : "asset:///guide_first_step_audio.mp3";

        // The next listener is set before play() so that the end of this clip starts step two.
        guide.audioStrategy.setMediaListener(new SecondStepPlayListener(guide));
        guide.audioStrategy.play(audio);
    }
}
