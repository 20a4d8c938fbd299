package com.meltara.speech.voicereadsdk.guide2;

import android.view.View;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.anim.GuideOverlay;
import com.meltara.speech.voicereadsdk.anim.HighlightAction;
import com.meltara.speech.voicereadsdk.media.MediaPlayListener;

public class FirstStepPlayListener extends MediaPlayListener {
    public final GuideController page;

    public FirstStepPlayListener(GuideController page) {
        this.page = page;
    }

    @Override
    public void onPlayEnd(int code) {
        page.overlay.hide(page.activity);
        GuideOverlay overlay = page.overlay;
        View firstStepView = page.activity.findViewById(R.id.xlx_voice_guide_first_step);
        HighlightAction action = new HighlightAction(overlay, firstStepView);
        GuideOverlay.HighlightStep step = new GuideOverlay.HighlightStep(overlay, firstStepView, action);
        overlay.highlightSteps.add(step);
        // 高亮录音按钮
        page.overlay.highlight(page.activity.findViewById(R.id.xlx_voice_detail_record_btn));
        // 高亮手势提示
        if (page.advertDetails.getReadPackageConfig().getGuideTipsIsShow() == 1) {
            page.overlay.highlight(page.activity.findViewById(R.id.xlx_voice_iv_gesture));
        }
        page.overlay.show(page.activity);

        String audio = page.quitDialogConfig.isUseServiceGuideFirstStepAudio()
                ? page.quitDialogConfig.getFirstStepGuideAudio()
                : "asset:///guide_first_step_audio.mp3";

        page.audioStrategy.setMediaListener(new SecondStepPlayListener(page));
        page.audioStrategy.play(audio);
    }
}
