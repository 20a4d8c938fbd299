/*
 * WebView that reports vertical scrolling to one optional listener: onScrollChanged forwards the
 * new top scroll offset after the default handling.
 */
package com.xq.qyad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class QYWebView extends WebView {

    /**
     * Only one listener is held; setting another replaces it, and null stops the reports.
     */
    public OnScrollListener scrollListener;

    public QYWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnScrollListener {
        void onScroll(int dy);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Passes t, the absolute vertical scroll position, rather than the change since oldt.
            scrollListener.onScroll( t);
        }
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
