/*
 * Holds the shared state of the three-step voice guide: the host activity, one overlay built for
 * it, the audio player, the advert details and the quit-dialog config. Each step listener reads
 * these public fields, and dismiss() tears the guide down.
 */
package com.meltara.speech.voicereadsdk.guide2;

import android.app.Activity;

import com.meltara.speech.voicereadsdk.anim.GuideOverlay;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.GlobalQuitDialogConfig;
import com.meltara.speech.voicereadsdk.component.media.audio.IAudioStrategy;

public class GuideController {
    public final Activity activity;

    public final GuideOverlay overlay;

    public AdvertDistributeDetails advertDetails;

    public final IAudioStrategy audioStrategy;

    public final GlobalQuitDialogConfig quitDialogConfig;

    public GuideController(
            Activity activity,
            IAudioStrategy audioStrategy,
            AdvertDistributeDetails details
    ) {
        this.activity = activity;
        this.audioStrategy = audioStrategy;
        this.advertDetails = details;
        // The read-package config and its quit-dialog config are read once here, so the details
        // passed in must already carry them.
        this.quitDialogConfig = details.getReadPackageConfig().getQuitDialogConfig();
        this.overlay = new GuideOverlay.Builder(activity).build();
    }

    // 引导层仍在显示时才移除并停止音频
    public void dismiss() {
        // An overlay that has a parent is attached to the view tree and counts as still showing. A
        // second dismiss() after hiding does nothing.
        boolean visible = this.overlay.getParent() != null;
        if (visible) {
            overlay.hide(activity);
            // The listener is cleared before stop(), so no step listener stays registered and the
            // chain of steps cannot advance after dismissal.
            audioStrategy.setMediaListener(null);
            audioStrategy.stop();
        }
    }
}
