/*
 * Adapter observer that asks a PageIndicatorView to refresh its state whenever the observed
 * RecyclerView adapter reports a full data change.
 */
package com.meltara.speech.voicereadsdk.observer;

import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.ui.widget.indicator.PageIndicatorView;

public class PageIndicatorObserver extends RecyclerView.AdapterDataObserver {
    public final PageIndicatorView pageIndicator;

    public PageIndicatorObserver(PageIndicatorView pageIndicator) {
        this.pageIndicator = pageIndicator;
    }

    /**
     * Only this whole-data callback is overridden, so item-range notifications leave the indicator
     * unchanged.
     */
    @Override
    public void onChanged() {
        super.onChanged();
        pageIndicator.updateState();
    }
}
