/*
 * Finishes a task-list request started by showEasilyList. The ValueCallback receives false when no
 * task is available. Otherwise it receives true, the list activity is started with the landing
 * details, task response and reward, and the host activity is finished.
 */
package com.meltara.speech.voicereadsdk.landing;

import android.content.Intent;
import android.webkit.ValueCallback;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskResp;
import com.meltara.speech.voicereadsdk.ui.activity.easily.SpeechVoiceEasilyListActivity;

public class RewardTaskCallback implements LandingPageFragment.EasilyTaskCallback {

    private final LandingPageFragment fragment;

    private final ValueCallback callback;

    private final AdReward reward;

    public RewardTaskCallback(LandingPageFragment fragment, ValueCallback callback, AdReward reward) {
        this.fragment = fragment;
        this.callback = callback;
        this.reward = reward;
    }

    @Override
    public void onNoTask() {
        callback.onReceiveValue(Boolean.FALSE);
    }

    @Override
    public void onTaskLoaded(EasilyTaskResp easyTaskResp) {
        callback.onReceiveValue(Boolean.TRUE);
        Intent intent = SpeechVoiceEasilyListActivity.createIntent(fragment.getContext(), fragment.landingDetails, easyTaskResp, reward);
        fragment.startActivity(intent);
        // The fragment may already be detached, so the activity is finished only when present.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
