/*
 * Runs the first live-stream landing layout, adding its own views on top of the inherited page and
 * reacting to periodic live statistics and to the playback position. showLiveInfo compares each
 * stats update with the last values it saw. It slides in banners for joining users and downloading
 * users, and shakes the dice icon when the download total changes. Once playback passes the
 * configured recommend time, a 0-to-1 ValueAnimator drives RecommendAnimationUpdater, which uses
 * the static interpolate helpers below to grow the ad card and fade in the recommendation panel;
 * either recommendation button runs the same animation back from 1 to 0. findViews must run before
 * the other methods, because they use the views it looks up.
 */
package com.meltara.speech.voicereadsdk.anim;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.network2.EventTracker;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.PageContent;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoV2Activity;

import java.util.HashMap;

public class LiveVideoV1Page extends LiveLandingView {

    /**
     * Set the first time the recommendation panel opens, so onPlayPosition shows it at most once
     * per page instance.
     */
    public boolean recommendShown = false;

    public View recommendLayout;
    public TextView negativeButton;
    public TextView positiveButton;

    public View joinLayout;
    public TextView joinInfoText;
    public AnimatorSet joinAnimator;
    /**
     * User total from the previous stats update; it stays zero until the first non-zero total
     * arrives.
     */
    public int lastUserNum;

    public String lastDownloadUser;

    public TextView downloadNumText;
    public View downloadNumLayout;
    public View iconSix;

    public TextView downloadUserText;
    public View downloadUserLayout;
    public AnimatorSet downloadUserAnimator;
    /**
     * Starts at 0, so the first update with a non-zero download total already triggers the shake
     * and the slide.
     */
    public int lastDownloadNum = 0;

    public LiveVideoV1Page(@NonNull SpeechVoiceLiveVideoV2Activity activity) {
        super(activity);
    }

    @Override
    public void onPlayPosition(long position) {
        // The configured time is in seconds and is scaled to milliseconds to compare with the
        // position. For example, 5 gives 5000, and the first position at or past 5000 opens the
        // panel.
        long recommendTime = landingDetails.getAdvertTypeConfig().getRecommendShowTime() * 1000L;
        if (!recommendShown && (position >= recommendTime)) {
            EventTracker.reportEvent("live_guidance_view");
            recommendLayout.setVisibility(View.VISIBLE);
            // Animating from 0 to 1 over 400 ms lets the updater expand the ad card and fade the
            // panel in, while the download button and comments fade out.
            ValueAnimator va = ValueAnimator.ofFloat(0f, 1);
            va.setDuration(400);
            va.addUpdateListener(new RecommendAnimationUpdater(this));
            va.start();
            recommendShown = true;
        }
    }

    @Override
    public void showLiveInfo(LiveVideoDataInfo liveVideoDataInfo) {
        super.showLiveInfo(liveVideoDataInfo);

        // 下载量显示
        downloadNumText.setText(String.format("%d ", liveVideoDataInfo.getNumMap().getDownloadNum()));
        // 用户加入
        if (liveVideoDataInfo.getNumMap().getUserNum() != 0 && lastUserNum != liveVideoDataInfo.getNumMap().getUserNum()) {
            // The name text updates on every new total, but a new banner starts only after the
            // previous join animation has finished, so during a busy period the latest name shows
            // once.
            lastUserNum = liveVideoDataInfo.getNumMap().getUserNum();
            joinInfoText.setText(String.format("%s来了", liveVideoDataInfo.getNumMap().getLastUser()));
            if (!isAnimating(joinAnimator)) {
                joinAnimator = fadeOutAfterSlide(joinLayout);
            }
        }

        // 用户下载
        if (!TextUtils.isEmpty(liveVideoDataInfo.getNumMap().getLastDownloadUser())
                && !TextUtils.equals(lastDownloadUser, liveVideoDataInfo.getNumMap().getLastDownloadUser())) {
            // The remembered name is updated even when no banner starts, so that user is not
            // announced again on a later update.
            lastDownloadUser = liveVideoDataInfo.getNumMap().getLastDownloadUser();
            downloadUserText.setText(String.format("%s正在下载", lastDownloadUser));
            // Also waits for the join banner, so the two banners never slide in at the same time.
            if (!isAnimating(joinAnimator) && !isAnimating(downloadUserAnimator)) {
                downloadUserAnimator = fadeOutAfterSlide(downloadUserLayout);
            }
        }

        if (lastDownloadNum != liveVideoDataInfo.getNumMap().getDownloadNum()) {
            lastDownloadNum = liveVideoDataInfo.getNumMap().getDownloadNum();

            // 摇骰子动画
            RotateAnimation rotateAnimation = new RotateAnimation(0, -15, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
            // Rotates the dice icon to -15 degrees around its bottom-centre pivot (0.5 of the
            // width, 1.0 of the height).
            rotateAnimation.setDuration(800);
            // CycleInterpolator(2) swings the angle out and back twice within each 800 ms run, and
            // repeatCount 2 plays the run three times, about 2.4 s of shaking.
            rotateAnimation.setInterpolator(new CycleInterpolator(2f));
            rotateAnimation.setRepeatCount(2);
            iconSix.startAnimation(rotateAnimation);

            // 平移动画
            slideIn(downloadNumLayout, false);
        }
    }

    @Override
    public void bindAdInfo(LandingPageDetails landingDetails) {
        super.bindAdInfo(landingDetails);

        PageContent pageContent = landingDetails.getAdvertTypeConfig().getPageContent();
        // Button labels come from the ad's page-content config once the details are bound.
        negativeButton.setText(pageContent.getCancelButton());
        positiveButton.setText(pageContent.getDownloadButton());

        // Starts the inherited pulse animation on the main download button, with a factor of 0.9.
        startPulseAnimation(downloadButton, 0.9f);
    }

    @Override
    public void findViews() {
        super.findViews();
        // Reports a page view tagged type "1", which tells this layout apart from the V2 ("2") and
        // V3 ("3") pages that send the same event.
        HashMap map = new HashMap<>();
        map.put("type", "1");
        map.put("page_type", "download");
        EventTracker.reportEventWithData("live_page_view", map);
        recommendLayout = findViewById(R.id.xlx_voice_layout_recommend);
        joinLayout = findViewById(R.id.xlx_voice_layout_join);
        // The overlay banners start fully transparent, and the slide and fade helpers reveal them
        // later.
        joinLayout.setAlpha(0);
        negativeButton = findViewById(R.id.xlx_voice_tv_negative);
        positiveButton = findViewById(R.id.xlx_voice_tv_positive);
        joinInfoText = findViewById(R.id.xlx_voice_tv_join_info);
        downloadNumText = findViewById(R.id.xlx_voice_tv_download_num);
        downloadNumLayout = findViewById(R.id.xlx_voice_layout_download_num);
        downloadNumLayout.setAlpha(0);
        iconSix = findViewById(R.id.xlx_voice_iv_six);
        downloadUserText = findViewById(R.id.xlx_voice_tv_download_user);
        downloadUserLayout = findViewById(R.id.xlx_voice_layout_download_user);
        downloadUserLayout.setAlpha(0);
    }

    @Override
    public void release() {
        super.release();
        // Makes the banners transparent again, so a later resume does not show stale overlays.
        joinLayout.setAlpha(0);
        downloadNumLayout.setAlpha(0);
        downloadUserLayout.setAlpha(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_live_video_v1;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        negativeButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The panel is hidden at once; the reverse 1-to-0 animation then shrinks the ad
                // card back and fades the button and comments back in.
                recommendLayout.setVisibility(View.GONE);

                ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f);
                valueAnimator.setDuration(400);
                valueAnimator.addUpdateListener(new RecommendAnimationUpdater(LiveVideoV1Page.this));
                valueAnimator.start();
                EventTracker.reportEvent("live_guidance_quit_click");
            }
        });

        positiveButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                recommendLayout.setVisibility(View.GONE);

                ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f);
                valueAnimator.setDuration(400);
                valueAnimator.addUpdateListener(new RecommendAnimationUpdater(LiveVideoV1Page.this));
                valueAnimator.start();

                // The accept button also starts the download flow after collapsing the panel,
                // while the cancel button only reports the quit event.
                onDownloadClick();
            }
        });
    }

    /**
     * Linearly interpolates a view's width between two dimension resources: percent 0 gives the
     * small size and 1 the full size. For example, from 100 px to 300 px at 0.25 gives 150 px, and
     * the int cast drops any fraction.
     */
    public static void interpolateWidth(LiveVideoV1Page page, View view, @DimenRes int widthSmall,
                                        @DimenRes int widthFull, float percent) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int from = page.getResources().getDimensionPixelOffset(widthSmall);
        int to = page.getResources().getDimensionPixelOffset(widthFull);
        layoutParams.width = (int) (from + ((to - from) * percent));
        // Setting the params again requests a new layout pass, which is what makes the width
        // change take effect.
        view.setLayoutParams(layoutParams);
    }

    /**
     * Applies the same interpolation to the text size, in raw pixels, because
     * getDimensionPixelOffset has already converted each dimension to px.
     */
    public static void interpolateTextSize(LiveVideoV1Page page, TextView textView, @DimenRes int fontSizeSmall,
                                           @DimenRes int fontSizeFull, float percent) {
        int from = page.getResources().getDimensionPixelOffset(fontSizeSmall);
        int to = page.getResources().getDimensionPixelOffset(fontSizeFull);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (from + ((to - from) * percent)));
    }

    /**
     * Changes only views whose layout params are margin params; for any other params the call does
     * nothing.
     */
    public static void interpolateTopMargin(LiveVideoV1Page page, View view, @DimenRes int topMarginSmall,
                                            @DimenRes int topMarginFull, float percent) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            int from = page.getResources().getDimensionPixelOffset(topMarginSmall);
            int to = page.getResources().getDimensionPixelOffset(topMarginFull);
            marginLayoutParams.topMargin = (int) (from + ((to - from) * percent));
            view.setLayoutParams(layoutParams);
        }
    }

}
