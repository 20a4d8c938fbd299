/*
 * Runs the third live-stream landing layout. It shows the ad icon and a title with the app name,
 * keeps the download counter current from each stats update, and slides in banners for joining
 * users and for download changes. The two banners never overlap: the join banner waits while the
 * download layout is visible, and the download banner waits while the join animation runs.
 */
package com.meltara.speech.voicereadsdk.anim;

import android.animation.AnimatorSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.network2.EventTracker;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoV2Activity;

import java.util.HashMap;

public class LiveVideoV3Page extends LiveLandingView {

    public ImageView iconImage;

    public TextView downloadNumText;
    public TextView titleDownloadText;
    public View downloadNumLayout;
    /**
     * Starts at 0, so the first non-zero total slides the download banner in.
     */
    public int downloadNum = 0;// 上一次的下载量，用于判断是否用户下载了

    public View joinLayout;
    public TextView joinInfoText;
    public AnimatorSet joinAnimator;
    public int lastUserNum;

    public LiveVideoV3Page(@NonNull SpeechVoiceLiveVideoV2Activity activity) {
        super(activity);
    }

    @Override
    public void showLiveInfo(LiveVideoDataInfo liveVideoDataInfo) {
        super.showLiveInfo(liveVideoDataInfo);

        // 下载量展示
        downloadNumText.setText(String.format("%d ", liveVideoDataInfo.getNumMap().getDownloadNum()));

        // 用户加入下载动画
        if (liveVideoDataInfo.getNumMap().getUserNum() != 0 && lastUserNum != liveVideoDataInfo.getNumMap().getUserNum()) {
            // The user total and name are stored even when the banner cannot start, so a join seen
            // during another animation is never shown.
            lastUserNum = liveVideoDataInfo.getNumMap().getUserNum();
            joinInfoText.setText(String.format("%s来了", liveVideoDataInfo.getNumMap().getLastUser()));
            // 只播放加入动画
            if (!isAnimating(joinAnimator) && downloadNumLayout.getAlpha() == 0) {
                joinAnimator = fadeOutAfterSlide(joinLayout);
            }
        }

        // 下载量变化时更新
        if (downloadNum != liveVideoDataInfo.getNumMap().getDownloadNum()) {
            downloadNumText.setText(String.format("%d ", liveVideoDataInfo.getNumMap().getDownloadNum()));
            // The total is stored even when the join animation blocks the slide, so that change is
            // not replayed later.
            downloadNum = liveVideoDataInfo.getNumMap().getDownloadNum();
            // 只播放下载动画
            if (!isAnimating(joinAnimator)) {
                // 平移动画
                slideIn(downloadNumLayout, true);
            }
        }
    }

    @Override
    public void bindAdInfo(LandingPageDetails landingDetails) {
        super.bindAdInfo(landingDetails);
        // Loads the icon through the shared ImageLoader, using the activity as the context.
        ImageLoader.getInstance().loadImage(activity, landingDetails.getAdvertDetails().getIconUrl(), iconImage);
        titleDownloadText.setText(String.format("下载【%s】x", landingDetails.getAdvertTypeConfig().getPageContent().getAppName()));
        // Starts the inherited pulse animation on the main download button, with a factor of 0.92.
        startPulseAnimation(downloadButton, 0.92f);
    }

    @Override
    public void findViews() {
        super.findViews();
        HashMap map = new HashMap<>();
        // Sends the same page-view event as the other layouts, tagged type "3".
        map.put("type", "3");
        map.put("page_type", "download");
        EventTracker.reportEventWithData("live_page_view", map);
        iconImage = findViewById(R.id.xlx_voice_iv_comment_icon);
        downloadNumText = findViewById(R.id.xlx_voice_tv_download_num);
        titleDownloadText = findViewById(R.id.xlx_voice_tv_title_download);
        downloadNumLayout = findViewById(R.id.xlx_voice_layout_download_num);
        downloadNumLayout.setAlpha(0);
        joinLayout = findViewById(R.id.xlx_voice_layout_join);
        joinLayout.setAlpha(0);
        joinInfoText = findViewById(R.id.xlx_voice_tv_join_info);
    }

    @Override
    public void release() {
        super.release();
        // Resets both banners to transparent, which also lets the join check pass again after a
        // resume.
        downloadNumLayout.setAlpha(0);
        joinLayout.setAlpha(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_live_video_v3;
    }
}
