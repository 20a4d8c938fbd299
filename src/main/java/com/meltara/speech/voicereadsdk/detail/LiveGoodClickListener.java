/*
 * Sends a throttled tap on a product row to the LiveMallAdapter's click listener, with the product
 * bound to that row. Nothing happens while no listener is set.
 */
package com.meltara.speech.voicereadsdk.detail;

import android.view.View;

import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoGood;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;

public class LiveGoodClickListener extends ThrottledClickListener {

    public final LiveMallAdapter adapter;
    public final LiveVideoGood good;

    public LiveGoodClickListener(LiveMallAdapter adapter, LiveVideoGood good) {
        this.adapter = adapter;
        this.good = good;
    }

    @Override
    public void onThrottledClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onGoodClick(good);
        }
    }
}
