/*
 * Runs as TipController's delayed task. It reveals the tip view if the controller has one,
 * otherwise it shows the controller's tip text as a top toast.
 */
package com.meltara.speech.voicereadsdk.guide;

import android.view.View;

import com.meltara.speech.voicereadsdk.util.ToastUtils;

/**
 * @see TipController#delaySeconds 的延迟任务
 */
public class ShowTipsTask implements Runnable {
    public final TipController owner;

    public ShowTipsTask(TipController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // tipView is read when the task runs, not when it was scheduled.
        if (owner.tipView != null) {
            // 显示提示文本
            owner.tipView.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showTopToast(owner.context, owner.tipText);
        }
    }
}
