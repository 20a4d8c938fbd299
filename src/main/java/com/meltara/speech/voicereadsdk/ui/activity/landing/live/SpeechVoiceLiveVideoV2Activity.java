/*
 * Live video landing page. One ExoVideoPlayer, put in the shared VideoPlayerHolder slot, plays the
 * live URL while a paged RecyclerView shows a single live page built from the landing details.
 * Whichever page attaches gets the player's video view and becomes the progress listener. A page
 * that detaches is released, and one re-attached after release is resumed instead of set up again.
 * A repeating progress task, a lifecycle-bound close countdown and a media listener run alongside.
 * onDestroy stops the task, releases the visible page, clears pending messages and frees the
 * player if it still holds the shared slot.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.live;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.anim.LiveLandingView;
import com.meltara.speech.voicereadsdk.base.AdPageHost;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.component.media.video.ExoVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerHolder;
import com.meltara.speech.voicereadsdk.detail.LivePageAdapter;
import com.meltara.speech.voicereadsdk.dialog.ExitDialog;
import com.meltara.speech.voicereadsdk.listener2.LiveProgressRunnable;
import com.meltara.speech.voicereadsdk.listener2.LiveV2CountDownTimer;
import com.meltara.speech.voicereadsdk.listener2.LiveV2QuitClickListener;
import com.meltara.speech.voicereadsdk.listener2.LiveVideoPlayerListener;
import com.meltara.speech.voicereadsdk.util.RepeatHandler;

import java.util.Collections;

/**
 * 直播视频落地页：播放直播，按播放时长发奖，倒计时结束后可退出
 */
public class SpeechVoiceLiveVideoV2Activity extends AdPageHost {

    /**
     * 播放进度（毫秒）
     */
    public interface ProgressListener {
        void onProgress(long position);
    }

    public LandingPageDetails landingPageDetails;
    public AdvertDistributeDetails adDetail;
    public IVideoPlayer player;
    public boolean completed;
    public boolean pollEnabled;
    public long positionOffset;
    /**
     * The reward wait in milliseconds, set in onCreate; 30 seconds gives 30000.
     */
    public long rewardDuration;
    public TextView rewardTipsView;
    /**
     * Points at the page attached most recently; it is replaced on each attach.
     */
    public ProgressListener progressListener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View coverView;
    public Runnable showCoverRunnable;
    /**
     * 直播间的视频为直播流：出错时先重试
     */
    public boolean isLive = true;
    public ExitDialog exitDialog;
    /**
     * Counts play attempts, not only retries: startPlay increments it first, so after the initial
     * play it is already 1.
     */
    public int retryCount;
    public View quitIconView, quitTextView;
    public final RepeatHandler progressHandler = new RepeatHandler();
    /**
     * The page last attached; onDestroy releases it unless detaching already did.
     */
    public LiveLandingView currentPage;

    /**
     * Static setter for completed, for code that holds the activity and not the field.
     */
    public static void setCompleted(SpeechVoiceLiveVideoV2Activity activity, boolean completed) {
        activity.completed = completed;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_live_video);
        landingPageDetails = getIntent().getParcelableExtra("extra_landing_page_details");
        adDetail = landingPageDetails.getAdvertDetails();
        rewardDuration = (long) (landingPageDetails.getRewardWaitSecond() * 1000);
        coverView = findViewById(R.id.xlx_voice_iv_cover);
        rewardTipsView = findViewById(R.id.xlx_voice_tv_reward_tips);
        quitIconView = findViewById(R.id.xlx_voice_iv_quit);
        quitTextView = findViewById(R.id.xlx_voice_tv_quit);
        LiveV2QuitClickListener quitClickListener = new LiveV2QuitClickListener(this);
        quitIconView.setOnClickListener(quitClickListener);
        quitTextView.setOnClickListener(quitClickListener);
        // A missing close-countdown extra gives 0; the lifecycle ties the timer to this page.
        new LiveV2CountDownTimer(this, getLifecycle(), getIntent().getLongExtra("extra_close_count_down", 0)).start();

        player = new ExoVideoPlayer(this);
        VideoPlayerHolder.instance = player;
        // The media listener is attached before startPlay, so it is in place for the first
        // playback events.
        player.setMediaListener(new LiveVideoPlayerListener(this));
        initPages();
        startPlay();
        // The progress task starts only after the first play request.
        progressHandler.start(new LiveProgressRunnable(this));
    }

    /**
     * 直播间页面：显示中的页面拿到视频画面和播放进度，离开时释放
     */
    public void initPages() {
        RecyclerView pageList = findViewById(R.id.xlx_voice_rv_live);
        pageList.setLayoutManager(new LinearLayoutManager(this));
        // Snapping moves the list one page at a time.
        new PagerSnapHelper().attachToRecyclerView(pageList);
        pageList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Item views from the adapter must be LiveLandingView, or this cast throws
                // ClassCastException.
                currentPage = (LiveLandingView) view;
                player.setVideoView(currentPage.playerView);
                // Progress goes to the page just attached, replacing the previous page's callback.
                progressListener = currentPage::onPlayPosition;
                // A page released when it detached is resumed; a fresh one is first given its
                // landing details.
                if (currentPage.released) {
                    currentPage.resume();
                } else {
                    currentPage.onDetailsReady(currentPage.landingDetails);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                ((LiveLandingView) view).release();
            }
        });
        // A single-item list, so the pager holds just this one live page.
        pageList.setAdapter(new LivePageAdapter(this, Collections.singletonList(landingPageDetails)));
    }

    public IVideoPlayer getVideoPlayer() {
        return player;
    }

    public void startPlay() {
        retryCount++;
        // Each call replays the same live URL from the landing details.
        player.play(landingPageDetails.getAdvertTypeConfig().getLiveUrl());
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        progressHandler.stop();
        // The release is skipped when the detach callback already released the page.
        if (currentPage != null && !currentPage.released) {
            currentPage.release();
        }
        handler.removeCallbacksAndMessages(null);
        // The player is released only if no other page has taken over the shared slot.
        if (VideoPlayerHolder.instance == player) {
            player.release();
            VideoPlayerHolder.instance = null;
        }
    }
}
