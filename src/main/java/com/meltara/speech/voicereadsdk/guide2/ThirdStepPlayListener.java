/*
 * Ends the voice guide. When the second-step clip finishes, it highlights the third-step view and
 * shows the overlay, and it registers no further listener, so no more guide audio follows.
 */
package com.meltara.speech.voicereadsdk.guide2;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.media.MediaPlayListener;

public class ThirdStepPlayListener extends MediaPlayListener {
    public final GuideController guide;

    public ThirdStepPlayListener(GuideController guide) {
        this.guide = guide;
    }

    @Override
    public void onPlayEnd(int code) {
        guide.overlay.highlight(guide.activity.findViewById(R.id.xlx_voice_guide_third_step));
        guide.overlay.show(guide.activity);
    }
}
