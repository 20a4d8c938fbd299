/*
 * Shows an introduce page with a picture list. The layout is picked from the page card mode. The
 * inherited bindings then run, followed by a RecyclerView fed with the sign pictures and, for one
 * mode, a tip text.
 */
package com.meltara.speech.voicereadsdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.detail.CardAdapter;

public class ClockCardFragment extends IntroduceFragment {

    public static final int DEFAULT_MODE = 0;

    @Override
    public void bindViews(View view) {
        // Inherited binding runs first, so the icon, name, introduction and download button are
        // set up before the picture list and tip are added.
        super.bindViews(view);

        RecyclerView recyclerView = view.findViewById(R.id.xlx_voice_rv_red_envelope);
        recyclerView.setAdapter(
                new CardAdapter(landingDetails.getMaterialConfig().getSignPictures()));

        TextView tagView = view.findViewById(R.id.xlx_voice_tv_red_envelope);
        int cardMode = landingDetails.getMaterialConfig().getPageCardMode();
        // Only card mode 202 replaces the tip text; any other mode keeps whatever text the layout
        // defines.
        if (cardMode == 202) {
            tagView.setText(landingDetails.getMaterialConfig().getOverPicTips());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // landingDetails is already set here because Fragment.onCreate runs before onCreateView.
        int cardMode = landingDetails.getMaterialConfig().getPageCardMode();
        int resId = R.layout.xlx_voice_fragment_introduce_interact_download_clock;
        // Mode 105 gets the vertical layout; every other value, 202 and 0 included, falls back to
        // the default clock layout.
        if (cardMode == 105) {
            resId = R.layout.xlx_voice_fragment_introduce_interact_download_clock_vertical;
        }
        return inflater.inflate(resId, container, false);
    }
}
