package com.meltara.speech.voicereadsdk.guide2;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.media.MediaPlayListener;

public class ThirdStepPlayListener extends MediaPlayListener {
    public final GuideController page;

    public ThirdStepPlayListener(GuideController page) {
        this.page = page;
    }

    @Override
    public void onPlayEnd(int code) {
        page.overlay.highlight(page.activity.findViewById(R.id.xlx_voice_guide_third_step));
        page.overlay.show(page.activity);
    }
}
