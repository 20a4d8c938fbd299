/*
 * Pauses and resumes an AnimationHelper loop as its view leaves and rejoins a window. On detach it
 * pauses a running animator or removes a posted restart task, and records whether either was
 * present. On re-attach it resumes the animator, or reposts the task with no delay, so the rest of
 * the wait is skipped.
 */
package com.meltara.speech.voicereadsdk.animation2;

import android.os.Build;
import android.view.View;

//状态接收类，挂起或恢复执行状态
public class GestureAttachListener extends AnimationHelper.AttachStateListener {

    //动画组合
    public final AnimationHelper.AnimationDisposable handle;
    public boolean paused = false;

    public GestureAttachListener(AnimationHelper.AnimationDisposable handle) {
        this.handle = handle;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (paused) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (null != handle.animator) {
                    //恢复动画
                    handle.animator.resume();
                } else if (null != handle.pendingCallback) {
                    //恢复延迟队列
                    AnimationHelper.mainHandler.post(handle.pendingCallback);
                }
            }
            paused = false;
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //完全暂停动画和延迟队列
            if (null != handle.animator) {
                handle.animator.pause();
            }
            if (null != handle.pendingCallback) {
                AnimationHelper.mainHandler.removeCallbacks(handle.pendingCallback);
            }
        }
        //记录此刻的暂停状态
        paused = (null != handle.animator || null != handle.pendingCallback);
    }
}
