/*
 * Inflates one of four download-card layouts, chosen by the page card mode in the landing details.
 * All data binding and download wiring come from IntroduceFragment.
 */
package com.meltara.speech.voicereadsdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltara.speech.voicereadsdk.R;

public class DownloadCardFragment extends IntroduceFragment {

    public static final int DEFAULT_MODE = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Readable here because onCreate, which fills landingDetails, always runs before
        // onCreateView.
        int cardMode = landingDetails.getMaterialConfig().getPageCardMode();
        int resId;
        if (cardMode == 101) {
            resId = R.layout.xlx_voice_fragment_introduce_interact_download_card;
        } else if (cardMode == 102) {
            resId = R.layout.xlx_voice_fragment_introduce_interact_download_card_style2;
        } else if (cardMode == 103) {
            resId = R.layout.xlx_voice_fragment_introduce_interact_download_card_style3;
        } else {
            // Any mode other than 101, 102 or 103, such as 0 or an unknown value, uses style 4.
            resId = R.layout.xlx_voice_fragment_introduce_interact_download_card_style4;
        }
        return inflater.inflate(resId, container, false);
    }
}
