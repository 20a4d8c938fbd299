/*
 * Callback that receives the good whose row was tapped, after throttling.
 */
package com.meltara.speech.voicereadsdk.detail;

import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoGood;

public interface OnGoodClickListener {
    void onGoodClick(LiveVideoGood liveVideoGood);
}
