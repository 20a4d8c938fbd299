package com.meltara.speech.voicereadsdk.anim;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.meltara.speech.voicereadsdk.R;

public class RecommendAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final LiveVideoV1Page activity;

    public RecommendAnimationUpdater(LiveVideoV1Page activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float percent = (float) animation.getAnimatedValue();
        // 宽度
        LiveVideoV1Page.interpolateWidth(activity, activity.adInfoLayout, R.dimen.xlx_voice_dp_120, R.dimen.xlx_voice_dp_355, percent);
        LiveVideoV1Page.interpolateWidth(activity, activity.appIcon, R.dimen.xlx_voice_dp_49, R.dimen.xlx_voice_dp_60, percent);

        // 上下间距
        LiveVideoV1Page.interpolateTopMargin(activity, activity.appIcon, R.dimen.xlx_voice_dp_14, R.dimen.xlx_voice_dp_16, percent);
        LiveVideoV1Page.interpolateTextSize(activity, activity.adName, R.dimen.xlx_voice_dp_14, R.dimen.xlx_voice_dp_16, percent);
        LiveVideoV1Page.interpolateTopMargin(activity, activity.adDesc, R.dimen.xlx_voice_dp_6, R.dimen.xlx_voice_dp_8, percent);
        LiveVideoV1Page.interpolateTextSize(activity, activity.adDesc, R.dimen.xlx_voice_dp_10, R.dimen.xlx_voice_dp_12, percent);

        activity.recommendLayout.setAlpha(percent);
        activity.downloadButton.setAlpha(1 - percent);
        activity.commentList.setAlpha(1 - percent);
        activity.commentLayout.setAlpha(1 - percent);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        float radiusFrom = activity.getResources().getDimension(R.dimen.xlx_voice_dp_5);
        float radiusTo = activity.getResources().getDimension(R.dimen.xlx_voice_dp_10);
        gradientDrawable.setCornerRadius((radiusFrom + ((radiusTo - radiusFrom) * percent)));
        activity.adInfoLayout.setBackground(gradientDrawable);
    }
}
