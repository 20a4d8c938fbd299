/*
 * Landing page fragment that, when sound control is on, turns on the auto countdown and, on quit
 * without a reward, returns a result with no transition.
 */
package com.meltara.speech.voicereadsdk.landing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class RewardResultPage extends LandingPageFragment {

    /**
     * 动画
     */
    public static final int NO_ANIMATION =  0;
    @Override
    public void onQuitClick() {
        // This path needs both sound control and no reward yet; in every other case the base quit
        // runs.
        boolean isQuickCallback = hasSoundControl && !rewarded;

        if (isQuickCallback) {
            // 快速完成时带结果返回，不使用转场动画
            Intent intent = new Intent();
            saveStateToIntent(intent);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
            getActivity().overridePendingTransition(NO_ANIMATION, NO_ANIMATION);
            return;
        }

        super.onQuitClick();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(hasSoundControl){
            autoCountDown = true;
            // Sound control stays on only if a voice control object exists.
            hasSoundControl = voiceControl != null;
        }
    }


}
