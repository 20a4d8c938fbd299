/*
 * Detects one upward swipe per gesture and reports it through OnSwipeUp. Movement within the
 * system touch slop only moves the remembered point; beyond it, firing needs vertical travel to
 * dominate, point upward and exceed twice the slop. The swiping flag blocks further firing until
 * the finger lifts or the gesture is cancelled.
 */
package com.meltara.speech.voicereadsdk.common;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class SwipeTouchListener implements View.OnTouchListener {
    public OnSwipeUp callback;
    public float lastX;
    public float lastY;
    public boolean swiping;
    public ViewConfiguration viewConfig;

    public SwipeTouchListener(Activity activity, OnSwipeUp callback) {
        this.callback = callback;
        viewConfig = ViewConfiguration.get(activity);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // 正在滑动,不需要重复滑动
            if (swiping) {
                return false;
            }

            // 手指按下某个view后, 不停的滑动, 判断x方向和y方向移动距离是否超过系统能够识别滑动事件的最小距离
            float dY = Math.abs(lastY - event.getY());
            float dX = Math.abs(lastX - event.getX());
            if (dY > viewConfig.getScaledTouchSlop() || dX > viewConfig.getScaledTouchSlop()) {
                // 向上滑动
                if (dY > dX && event.getY() < lastY && dY > viewConfig.getScaledTouchSlop() * 2) {
                    callback.onSwipeUp();
                    swiping = true;
                }
            } else {
                // 移动距离未超过系统最小滑动距离,则返回false, 避免滑动事件对点击事件的影响
                lastX = event.getX();
                lastY = event.getY();
                return false;
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // 手指抬起或事件取消, 恢复滑动状态位置
            swiping = false;
        }

        lastX = event.getX();
        lastY = event.getY();
        // Claiming ACTION_DOWN makes the rest of the gesture's events reach this listener.
        return event.getAction() == MotionEvent.ACTION_DOWN;
    }

    public interface OnSwipeUp {
        void onSwipeUp();
    }

    public interface OnSwipeDismiss {
        void onDismiss();
    }
}
