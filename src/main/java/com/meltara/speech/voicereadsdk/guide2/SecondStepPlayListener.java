/*
 * Runs the second step of the voice guide when the first-step clip ends. It highlights the
 * second-step view, adds a highlight step for the ad content text and shows the overlay. It then
 * plays the second-step clip, with ThirdStepPlayListener waiting for that clip's end.
 */
package com.meltara.speech.voicereadsdk.guide2;

import android.view.View;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.anim.GuideOverlay;
import com.meltara.speech.voicereadsdk.anim.HighlightAction;
import com.meltara.speech.voicereadsdk.media.MediaPlayListener;

public class SecondStepPlayListener extends MediaPlayListener {
    public final GuideController guide;

    public SecondStepPlayListener(GuideController guide) {
        this.guide = guide;
    }

    @Override
    public void onPlayEnd(int code) {
        guide.overlay.highlight(guide.activity.findViewById(R.id.xlx_voice_guide_second_step));
        GuideOverlay overlay = guide.overlay;
        View contentView = guide.activity.findViewById(R.id.xlx_voice_detail_ad_content);
        HighlightAction action = new HighlightAction(overlay, contentView);
        GuideOverlay.HighlightStep step = new GuideOverlay.HighlightStep(overlay, contentView, action);
        overlay.highlightSteps.add(step);
        guide.overlay.show(guide.activity);

        // This makes the same choice as step one, under its own flag: the server clip only when
        // that flag is set, else the bundled asset.
        String audio = guide.quitDialogConfig.isUseServiceGuideSecondStepAudio()
                ? guide.quitDialogConfig.getSecondStepGuideAudio()
                : "asset:///guide_second_step_audio.mp3";

        // The listener is registered before play() so that the end of this clip runs step three.
        guide.audioStrategy.setMediaListener(new ThirdStepPlayListener(guide));
        guide.audioStrategy.play(audio);
    }
}
