/*
 * Two hooks for reporting that a reward page was viewed or clicked.
 */
package com.meltara.speech.voicereadsdk.dialog2;

public interface RewardCallback {

    void pageView();

    void pageClick();

}
