/*
 * On each animation frame, maps the V1 page's animated fraction onto its ad card. Widths, top
 * margins and text sizes move linearly between small and full dimensions. The recommendation panel
 * fades in while the download button and comments fade out, and the card's corner radius grows.
 */
package com.meltara.speech.voicereadsdk.anim;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.meltara.speech.voicereadsdk.R;

public class RecommendAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final LiveVideoV1Page page;

    public RecommendAnimationUpdater(LiveVideoV1Page page) {
        this.page = page;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Needs an animator built with ofFloat, because the animated value is cast to float.
        float percent = (float) animation.getAnimatedValue();
        // 宽度
        LiveVideoV1Page.interpolateWidth(page, page.adInfoLayout, R.dimen.xlx_voice_dp_120, R.dimen.xlx_voice_dp_355, percent);
        LiveVideoV1Page.interpolateWidth(page, page.appIcon, R.dimen.xlx_voice_dp_49, R.dimen.xlx_voice_dp_60, percent);

        // 上下间距
        LiveVideoV1Page.interpolateTopMargin(page, page.appIcon, R.dimen.xlx_voice_dp_14, R.dimen.xlx_voice_dp_16, percent);
        LiveVideoV1Page.interpolateTextSize(page, page.adName, R.dimen.xlx_voice_dp_14, R.dimen.xlx_voice_dp_16, percent);
        LiveVideoV1Page.interpolateTopMargin(page, page.adDesc, R.dimen.xlx_voice_dp_6, R.dimen.xlx_voice_dp_8, percent);
        LiveVideoV1Page.interpolateTextSize(page, page.adDesc, R.dimen.xlx_voice_dp_10, R.dimen.xlx_voice_dp_12, percent);

        // Cross-fade: at 0.5 the panel and the fading views are each half transparent.
        page.recommendLayout.setAlpha(percent);
        page.downloadButton.setAlpha(1 - percent);
        page.commentList.setAlpha(1 - percent);
        page.commentLayout.setAlpha(1 - percent);

        // A new white rounded drawable is built on every frame; at 0.5 its radius lies halfway
        // between the two dimensions.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        float radiusFrom = page.getResources().getDimension(R.dimen.xlx_voice_dp_5);
        float radiusTo = page.getResources().getDimension(R.dimen.xlx_voice_dp_10);
        gradientDrawable.setCornerRadius((radiusFrom + ((radiusTo - radiusFrom) * percent)));
        page.adInfoLayout.setBackground(gradientDrawable);
    }
}
