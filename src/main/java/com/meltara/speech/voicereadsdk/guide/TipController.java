/*
 * Listens to a download and shows a tip when progress stops changing. Each new progress value
 * cancels the pending ShowTipsTask and schedules a fresh one delaySeconds later on the main
 * handler. The tip therefore appears only after that long with no new value. Pausing or finishing
 * cancels the pending tip, and finishing also hides the tip view.
 */
package com.meltara.speech.voicereadsdk.guide;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.common.MainHandler;
import com.meltara.speech.voicereadsdk.download.AppDownloadTask;

/**
 * 下载过程中的文本提示
 */
public class TipController implements AppDownloadTask.DownloadListener {

    /**
     * 上下文
     */
    public Context context;


    /**
     * 提示文本的 View，为空时改用 toast
     */
    public TextView tipView;

    /**
     * 提示文本, 不论如何展示 (view or toast)，都会显示这个
     */
    public String tipText;

    public Handler handler = MainHandler.mainHandler;

    public Runnable pendingTask;

    /**
     * 进度变化后延迟若干秒再显示提示
     */
    public int delaySeconds = 6;

    /**
     * 上次回调的进度
     */
    public int lastStep = -1;

    /**
     * 展示文本提示 (view or toast)
     */
    public TipController(Context context) {
        this.context = context;
    }

    /**
     * 任务暂停
     */
    @Override
    public void onPaused() {
        cancelPending();
    }

    /**
     * 任务进度更新
     */
    @Override
    public void onProgress(int newStep) {
        // Repeats of the same value leave the timer running. For example, 40, 40, 40 keeps the
        // first timer, while 40 then 41 restarts it.
        if (lastStep != newStep) {
            //取消展示
            cancelPending();
            //再次展示
            if (delaySeconds > 0) {
                // A delaySeconds of zero or less disables the tip; the default of 6 fires 6000 ms
                // after the last change.
                pendingTask = new ShowTipsTask(this);
                handler.postDelayed(pendingTask, delaySeconds * 1000L);
            }
        }
        lastStep = newStep;
    }

    public final void cancelPending() {
        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
            pendingTask = null;
        }
    }

    /**
     * 任务完成
     */
    @Override
    public void onFinished() {
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
        cancelPending();
    }

    /**
     * 任务安装
     */
    @Override
    public void onInstalled(String apkPath) {
    }
}
