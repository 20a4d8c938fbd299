/*
 * Sets up a RecyclerView as a pager that snaps to one item at a time and optionally wires in a
 * page indicator. When extra drawing is off, it hides the indicator, freezes layout and adds a
 * TouchBlocker. It then swaps in ProxyLayoutManager, which does its own layout and smooth
 * scrolling but forwards accessibility and child-rectangle requests to the original manager.
 * Reflection reattaches the original manager to the RecyclerView.
 */
package com.meltara.speech.voicereadsdk.util;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.listener.TouchBlocker;
import com.meltara.speech.voicereadsdk.ui.widget.indicator.PageIndicatorView;

import java.lang.reflect.Field;

public class PagerHelper
{
    public static void setupPagerView(Context context, RecyclerView pagerView, PageIndicatorView pageIndicatorView, boolean isExtraDrawShow)
    {
        if (!isExtraDrawShow)
        {
            if ( pageIndicatorView != null )
                pageIndicatorView.setVisibility(View.INVISIBLE);

            // Freezing suppresses layout and scroll updates while the extra content is not shown.
            pagerView.setLayoutFrozen(true);
            pagerView.addOnItemTouchListener(new TouchBlocker());
        }

        if ( pageIndicatorView != null )
            pageIndicatorView.setPager(pagerView);

        new PagerSnapHelper().attachToRecyclerView(pagerView);

        try
        {
            pagerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // A non-linear manager makes the cast throw, and a null manager makes the proxy
            // constructor throw. Both happen before setLayoutManager, so the catch leaves the view
            // with its old manager.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) pagerView.getLayoutManager();

            ProxyLayoutManager proxyLayoutManager = new ProxyLayoutManager(context, linearLayoutManager);
            pagerView.setLayoutManager(proxyLayoutManager);

            // Once replaced, the old manager is detached from the view. Writing the private
            // mRecyclerView field back gives the forwarded calls a manager that still refers to
            // pagerView.
            Field mRecyclerView = RecyclerView.LayoutManager.class.getDeclaredField("mRecyclerView");
            mRecyclerView.setAccessible(true);
            mRecyclerView.set(linearLayoutManager, pagerView);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static class ProxyLayoutManager extends LinearLayoutManager
    {
        /**
         * This is the original manager, used only as the target of the forwarded accessibility and
         * rectangle calls.
         */
        public final RecyclerView.LayoutManager mProxy;

        public ProxyLayoutManager(Context context, LinearLayoutManager proxy)
        {
            super(context, proxy.getOrientation(), false);

            mProxy = proxy;
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, @NonNull AccessibilityNodeInfoCompat info) {
            mProxy.onInitializeAccessibilityNodeInfo(recycler, state, info);
        }

        @Override
        public boolean performAccessibilityAction(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int action, @Nullable Bundle args) {
            return mProxy.performAccessibilityAction(recycler, state, action, args);
        }

        @Override
        public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect, boolean immediate, boolean focusedChildVisible) {
            return mProxy.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int targetPosition)
        {
            // Example: 800 × 0.6644 = 531.52, which the cast reduces to 531. That value is
            // returned for any dx, so every smooth scroll decelerates over a fixed 531 ms.
            final int defTime = 800;
            final double ratio = 0.6644;

            int time = (int) (defTime * ratio);
            LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public int calculateTimeForDeceleration(int dx) {
                    return time;
                }
            };
            scroller.setTargetPosition(targetPosition);
            startSmoothScroll(scroller);
        }
    }
}
