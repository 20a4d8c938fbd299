/*
 * Intercepts every touch on a RecyclerView and consumes it. The user can't drag the list, but code
 * can still scroll it.
 */
package com.meltara.speech.voicereadsdk.listener;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 拦截列表的所有触摸，使其不能被手动滑动
 */
public class TouchBlocker implements RecyclerView.OnItemTouchListener {

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        return true;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
