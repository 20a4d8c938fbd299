/*
 * Runs the second live-stream landing layout, which switches between a normal ad-info state and a
 * recommendation state that has its own download button. The first stats update seeds the like
 * counter and the download counter. Every update then drives a top banner for joining users or
 * download activity. After the recommendation opens, a changed download counter plays a
 * shrink-and-grow AnimatorSet whose midpoint listener writes the new number. showRecommend sets
 * the state: onDetailsReady turns it off, and onPlayPosition turns it on once playback passes the
 * configured time. Download progress is mirrored onto the second button, and release reports the
 * like count to the server.
 */
package com.meltara.speech.voicereadsdk.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.http.EmptyCallback;
import com.meltara.speech.voicereadsdk.helper.ButtonProgressHelper;
import com.meltara.speech.voicereadsdk.network2.ApiClient;
import com.meltara.speech.voicereadsdk.network2.EventTracker;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.PageContent;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoV2Activity;

import java.util.HashMap;

public class LiveVideoV2Page extends LiveLandingView {

    /**
     * Marks that the download counter text has been seeded from the first stats update.
     */
    public boolean countAnimated = false;
    public boolean recommendShown = false;
    public Group recommendGroup;
    public Group adInfoGroup;
    public Group adInfoV2Group;
    public TextView downloadV2Text;
    public TextView adDescV2Text;

    public TextView loveNumText;
    /**
     * Local like counter, seeded once from the server's up count and then advanced by
     * onLoveCountChanged.
     */
    public int loveNum;
    public boolean loveNumInitialized = false;

    public TextView downloadNumText;

    public View topDownloadNumLayout;
    public TextView topDownloadNumText;
    public TextView topDownloadNumTitle;
    public int lastDownloadNum = 0;   // 上一次的下载量，用于判断是否用户下载了
    public int currentDownloadNum = 0;     // 当前的下载量
    /**
     * Read by DownloadNumAnimListener when the shrink half of the counter animation ends.
     */
    public int displayedDownloadNum = 0;   // 当前在屏幕上显示的下载量
    public View joinLayout;
    public TextView joinInfoText;
    public AnimatorSet joinAnimator;
    public int lastUserNum;

    public AnimatorSet scaleAnimatorSet;
    public ObjectAnimator scaleXOutAnimator;
    public ObjectAnimator scaleYOutAnimator;
    public ObjectAnimator scaleXInAnimator;
    public ObjectAnimator scaleYInAnimator;

    public LiveVideoV2Page(@NonNull SpeechVoiceLiveVideoV2Activity activity) {
        super(activity);
    }

    @Override
    public void onProgress(int progress) {
        super.onProgress(progress);
        // The progress drawing helper is only called on API 23 and above; on older devices the
        // button still shows the percentage text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ButtonProgressHelper.setProgress(downloadV2Text, progress);
        }
        downloadV2Text.setText(progress + "%");
    }

    @Override
    public void onPlayPosition(long position) {
        long recommendTime = landingDetails.getAdvertTypeConfig().getRecommendShowTime() * 1000L;
        if (!recommendShown && (position >= recommendTime)) {
            // The flag is set before showing, so the panel opens only once even though
            // onPlayPosition keeps firing.
            recommendShown = true;
            showRecommend(true);
        }
    }

    @Override
    public void showLiveInfo(LiveVideoDataInfo liveVideoDataInfo) {
        super.showLiveInfo(liveVideoDataInfo);

        if (!loveNumInitialized) {
            loveNum = liveVideoDataInfo.getNumMap().getUpNum();
            loveNumInitialized = true;
            loveNumText.setText(String.format("%s", loveNum));
        }

        // 用户加入 或者下载 → 小窗口展示
        if (liveVideoDataInfo.getNumMap().getUserNum() != 0 && lastUserNum != liveVideoDataInfo.getNumMap().getUserNum()) {
            // A join banner starts only when no banner animation is running and the top download
            // banner is fully transparent. Otherwise lastUserNum stays unchanged and the same join
            // is retried on the next update.
            if (!isAnimating(joinAnimator) && topDownloadNumLayout.getAlpha() == 0) {
                lastUserNum = liveVideoDataInfo.getNumMap().getUserNum();
                joinInfoText.setText(String.format("%s来了", liveVideoDataInfo.getNumMap().getLastUser()));
                joinAnimator = fadeOutAfterSlide(joinLayout);
            }
        } else if (lastDownloadNum != liveVideoDataInfo.getNumMap().getDownloadNum()) {
            // Download changes are checked only on updates where the user total did not change.
            // The stored total advances only when a banner can start, so a deferred change is
            // picked up on a later update.
            if (!isAnimating(joinAnimator)) {
                lastDownloadNum = liveVideoDataInfo.getNumMap().getDownloadNum();
                if (!recommendShown) {
                    // Before the recommendation, the top banner shows the app name and the new
                    // total and only slides in. Its animator is not kept, so joins rely on the
                    // banner's alpha to tell that it is on screen.
                    topDownloadNumTitle.setText(String.format("下载【%s】x", landingDetails.getAdvertTypeConfig().getPageContent().getAppName()));
                    topDownloadNumText.setText(lastDownloadNum + " ");

                    // 平移动画
                    slideIn(topDownloadNumLayout, true);
                } else {
                    // After the recommendation, the banner names the latest downloading user. It
                    // is stored as joinAnimator, so join banners wait for it.
                    topDownloadNumTitle.setText(String.format("%s正在下载", liveVideoDataInfo.getNumMap().getLastDownloadUser()));
                    topDownloadNumText.setText(" ");
                    joinAnimator = fadeOutAfterSlide(topDownloadNumLayout);
                }
            }
        }

        // 下载量展示，只初始化一次
        if (!countAnimated) {
            // First update only: the counter is shown without animation and becomes the baseline
            // for later changes.
            displayedDownloadNum = liveVideoDataInfo.getNumMap().getDownloadNum();
            downloadNumText.setText(String.format("x%s ", liveVideoDataInfo.getNumMap().getDownloadNum()));
            countAnimated = true;
        }

        // 推荐展示后才更新下载量
        if (recommendShown) {
            currentDownloadNum = liveVideoDataInfo.getNumMap().getDownloadNum();
            // Counter changes are ignored until the recommendation is shown.
            if (currentDownloadNum != displayedDownloadNum) {
                // Updated before any animation starts. If a set is already running, the listener
                // still shows this value when its shrink half ends; once that point has passed,
                // the new value waits for the next change.
                displayedDownloadNum = currentDownloadNum;
                // 有人下载后，下载量变化
                if (scaleAnimatorSet == null || !scaleAnimatorSet.isRunning()) {
                    scaleAnimatorSet = new AnimatorSet();
                    scaleXOutAnimator = ObjectAnimator.ofFloat(downloadNumText, "scaleX", 1f, 0f);
                    // The listener sits on the X shrink, so the text is swapped at 500 ms, when
                    // the view is scaled to zero.
                    scaleXOutAnimator.addListener(new DownloadNumAnimListener(this));
                    scaleXOutAnimator.setDuration(500);

                    scaleYOutAnimator = ObjectAnimator.ofFloat(downloadNumText, "scaleY", 1f, 0f);
                    scaleYOutAnimator.setDuration(500);

                    scaleXInAnimator = ObjectAnimator.ofFloat(downloadNumText, "scaleX", 0f, 1f);
                    scaleXInAnimator.setDuration(500);

                    scaleYInAnimator = ObjectAnimator.ofFloat(downloadNumText, "scaleY", 0f, 1f);
                    scaleYInAnimator.setDuration(500);

                    // 动画一：缩小消失
                    scaleAnimatorSet.play(scaleXOutAnimator).with(scaleYOutAnimator).before(scaleXInAnimator);
                    // 动画二：放大显示
                    scaleAnimatorSet.play(scaleXInAnimator).with(scaleYInAnimator);
                    // Shrinks on both axes for 500 ms, then grows on both axes for 500 ms, one
                    // second in total.
                    scaleAnimatorSet.start();
                }
            }
        }
    }

    @Override
    public void onDetailsReady(LandingPageDetails details) {
        super.onDetailsReady(details);
        // Each details load starts in the normal ad-info state, with the first button pulsing.
        showRecommend(false);
    }

    public final void showRecommend(boolean showRecommend) {
        if (showRecommend) {
            // 推荐逻辑
            recommendGroup.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the hidden group's space in the constraint layout, while the
            // recommend group is made GONE when the state is off.
            adInfoGroup.setVisibility(View.INVISIBLE);
            adInfoV2Group.setVisibility(View.VISIBLE);
            // Only the visible button pulses; the other button's animation is cleared.
            downloadButton.clearAnimation();
            startPulseAnimation(downloadV2Text, 0.85f);
        } else {
            recommendGroup.setVisibility(View.GONE);
            adInfoGroup.setVisibility(View.VISIBLE);
            adInfoV2Group.setVisibility(View.INVISIBLE);
            downloadV2Text.clearAnimation();
            startPulseAnimation(downloadButton, 0.85f);
        }
    }

    @Override
    public void onLoveCountChanged(int loveCount) {
        // Adds one per call and shows the new total.
        loveNum++;
        loveNumText.setText(String.format("%s", loveNum));
    }

    @Override
    public void bindAdInfo(LandingPageDetails landingDetails) {
        super.bindAdInfo(landingDetails);
        PageContent pageContent = landingDetails.getAdvertTypeConfig().getPageContent();
        downloadButton.setText(pageContent.getAppButton());
        downloadV2Text.setText(pageContent.getAppButton());

        adDescV2Text.setText(pageContent.getAppTip());
    }

    @Override
    public void onFinished() {
        // Clears the progress fill on both buttons. The first returns to the app-button label and
        // the second to the page content's download-button label.
        ButtonProgressHelper.reset(downloadButton);
        downloadButton.setText(landingDetails.getAdvertTypeConfig().getPageContent().getAppButton());
        ButtonProgressHelper.reset(downloadV2Text);
        downloadV2Text.setText(landingDetails.getAdvertTypeConfig().getPageContent().getDownloadButton());
    }

    @Override
    public void findViews() {
        super.findViews();
        HashMap map = new HashMap<>();
        // Sends the same page-view event as the other layouts, tagged type "2".
        map.put("type", "2");
        map.put("page_type", "download");
        EventTracker.reportEventWithData("live_page_view", map);
        recommendGroup = findViewById(R.id.xlx_voice_group_download_num);
        adInfoGroup = findViewById(R.id.xlx_voice_group_ad_info);
        adInfoV2Group = findViewById(R.id.xlx_voice_group_ad_info_v2);
        downloadV2Text = findViewById(R.id.xlx_voice_tv_download_v2);
        adDescV2Text = findViewById(R.id.xlx_voice_tv_ad_desc_v2);

        loveNumText = findViewById(R.id.xlx_voice_tv_love_number);
        downloadNumText = findViewById(R.id.xlx_voice_tv_download_num);

        topDownloadNumLayout = findViewById(R.id.xlx_voice_layout_top_download_num);
        topDownloadNumText = findViewById(R.id.xlx_voice_tv_top_download_num);
        topDownloadNumTitle = findViewById(R.id.xlx_voice_tv_top_download_num_title);

        joinLayout = findViewById(R.id.xlx_voice_layout_join);
        joinInfoText = findViewById(R.id.xlx_voice_tv_join_info);

        // The banners are VISIBLE but transparent, so alpha animations can reveal them and an
        // alpha of 0 means the banner is idle.
        topDownloadNumLayout.setAlpha(0);
        topDownloadNumLayout.setVisibility(View.VISIBLE);
        joinLayout.setAlpha(0);
        joinLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void release() {
        super.release();
        // Reports the inherited loveCount (not loveNum) together with the log id through a request
        // whose result is ignored. Nothing is sent when no advert details are set.
        AdvertDistributeDetails advertDetails = this.advertDetails;
        if (advertDetails != null) {
            String logId = advertDetails.getLogId();
            int loveCount = this.loveCount;
            ApiClient apiClient = ApiClient.ApiClientHolder.instance;
            HashMap map = new HashMap<>();
            map.put("logId", logId);
            map.put("num", loveCount);
            apiClient.service.reportLiveUpClick(apiClient.buildParams(map)).enqueue(new EmptyCallback<>());
        }
        topDownloadNumLayout.setAlpha(0);
        joinLayout.setAlpha(0);
    }

    @Override
    public void resume() {
        // Clears the released flag and replays the details binding. recommendShown is not reset,
        // so onPlayPosition does not reopen the recommendation after a resume.
        released = false;
        // 重新绑定广告数据，动画
        onDetailsReady(landingDetails);
        // 收起推荐
        showRecommend(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_live_video_v2;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The recommendation-state button starts the same download flow as the main button.
        downloadV2Text.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                onDownloadClick();
            }
        });
    }
}
