/*
 * Shows download progress on a vertical text switcher button, filling ${progress} into the page
 * config's button templates. Progress callbacks stop flipping, recolour the button and cancel any
 * animation stored on the view's tag; pause reuses the last stored progress, while finish and
 * install switch to install and open labels.
 */
package com.meltara.speech.voicereadsdk.common;

import android.graphics.Color;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.helper.ButtonProgressHelper;
import com.meltara.speech.voicereadsdk.animation2.AnimationHelper;
import com.meltara.speech.voicereadsdk.bean.resp.landing.PageConfig;
import com.meltara.speech.voicereadsdk.download.AppDownloadTask;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceVerticalTextSwitcher;

public class ProgressButtonBinder implements AppDownloadTask.DownloadListener {

    public final PageConfig pageConfig;
    public XlxVoiceVerticalTextSwitcher textSwitcher;
    /**
     * Grey passed to ButtonProgressHelper; downloadColor and textColor stay 0 unless something
     * assigns them.
     */
    public int pauseColor = Color.parseColor("#C9C9C9");
    public int downloadColor;
    public int textColor;
    public int progress;

    public ProgressButtonBinder(XlxVoiceVerticalTextSwitcher textSwitcher, PageConfig pageConfig) {
        this.textSwitcher = textSwitcher;
        this.pageConfig = pageConfig;
    }

    @Override
    public void onPaused() {
        // Uses the last value stored by onProgress, so pausing before any progress shows 0; a
        // template "Paused ${progress}%" with progress 42 becomes "Paused 42%".
        textSwitcher.setText(pageConfig.getPauseButton().replace("${progress}", String.valueOf(progress)));
    }

    @Override
    public void onProgress(int progress) {
        textSwitcher.stopFlipping();

        this.progress = progress;

        ButtonProgressHelper.applyProgress(textSwitcher, progress, pauseColor, downloadColor, textColor);

        textSwitcher.setCurrentText(pageConfig.getDownloadingButton().replace("${progress}", String.valueOf(progress)));

        Object tag = textSwitcher.getTag(R.id.xlx_voice_tag_animation_disposable);
        if (tag instanceof AnimationHelper.AnimationDisposable) {
            ((AnimationHelper.AnimationDisposable) tag).cancel();
        }
    }

    @Override
    public void onFinished() {
        // Clears the progress styling before the install label is shown.
        ButtonProgressHelper.reset(textSwitcher);
        textSwitcher.setCurrentText(textSwitcher.getContext().getString(R.string.xlx_voice_install));
    }

    @Override
    public void onInstalled(String pkg) {
        textSwitcher.setCurrentText(textSwitcher.getContext().getString(R.string.xlx_voice_open));
    }
}
