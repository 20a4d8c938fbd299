/*
 * Renders the material config's page tags as a row of rounded, coloured labels in a LinearLayout,
 * on top of the bindings inherited from IntroduceFragment. The inflated layout is fixed and does
 * not depend on the card mode.
 */
package com.meltara.speech.voicereadsdk.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltara.speech.voicereadsdk.R;

import java.util.Arrays;
import java.util.List;

// 标签展示
public class TagFragment extends IntroduceFragment {

    public static final int DEFAULT_MODE = 0;

    @Override
    public void bindViews(View view) {
        super.bindViews(view);

        LinearLayout labelLayout = view.findViewById(R.id.xlx_voice_layout_tag);
        // Clearing first keeps labels from piling up if bindViews runs again on the same view.
        labelLayout.removeAllViews();

        // Spacing comes from dimension resources as whole pixels, so it scales with screen
        // density.
        int padding = getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_3);
        int leftMargin = getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_8);

        // The two lists pair up by index: label i uses text and background colour i mod 3. With
        // five tags, the colours go 0, 1, 2, 0, 1.
        List<String> bgColors = Arrays.asList("#FFF3E8", "#EBF7FF", "#FFECEC");
        List<String> textColors = Arrays.asList("#FF7800", "#009CFF", "#FF3058");

        List<String> tags = landingDetails.getMaterialConfig().getPageTags();

        // An empty tag list adds no labels and leaves the row empty.
        for (int i = 0; i < tags.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(tags.get(i));
            textView.setPadding(padding, 0, padding, 0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor(textColors.get(i % textColors.size())));
            // The size is passed in raw pixels because the dimension resource is already converted
            // to pixels.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_11));

            // Each label fills the row's height and is as wide as its text. The same margin on
            // both sides puts adjacent labels two margins apart.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(leftMargin, 0, leftMargin, 0);

            GradientDrawable background = new GradientDrawable();
            // The radius uses getDimension, a float, rather than the rounded pixel size used for
            // padding.
            background.setCornerRadius(
                    getResources().getDimension(R.dimen.xlx_voice_dp_3));

            background.setColor(Color.parseColor(bgColors.get(i % bgColors.size())));
            textView.setBackground(background);

            labelLayout.addView(textView, layoutParams);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int resId = R.layout.xlx_voice_fragment_introduce_interact_download_tag;
        return inflater.inflate(resId, container, false);
    }
}
