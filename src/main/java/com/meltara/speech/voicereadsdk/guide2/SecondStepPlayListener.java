package com.meltara.speech.voicereadsdk.guide2;

import android.view.View;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.anim.GuideOverlay;
import com.meltara.speech.voicereadsdk.anim.HighlightAction;
import com.meltara.speech.voicereadsdk.media.MediaPlayListener;

public class SecondStepPlayListener extends MediaPlayListener {
    public final GuideController page;

    public SecondStepPlayListener(GuideController page) {
        this.page = page;
    }

    @Override
    public void onPlayEnd(int code) {
        page.overlay.highlight(page.activity.findViewById(R.id.xlx_voice_guide_second_step));
        GuideOverlay overlay = page.overlay;
        View contentView = page.activity.findViewById(R.id.xlx_voice_detail_ad_content);
        HighlightAction action = new HighlightAction(overlay, contentView);
        GuideOverlay.HighlightStep step = new GuideOverlay.HighlightStep(overlay, contentView, action);
        overlay.highlightSteps.add(step);
        page.overlay.show(page.activity);

        String audio = page.quitDialogConfig.isUseServiceGuideSecondStepAudio()
                ? page.quitDialogConfig.getSecondStepGuideAudio()
                : "asset:///guide_second_step_audio.mp3";

        page.audioStrategy.setMediaListener(new ThirdStepPlayListener(page));
        page.audioStrategy.play(audio);
    }
}
