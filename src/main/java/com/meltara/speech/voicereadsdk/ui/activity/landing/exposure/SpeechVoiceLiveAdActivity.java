/*
 * Live exposure landing page. It creates a video player, puts it in the shared VideoPlayerHolder
 * slot and plays the live URL into the player view. The download button, labelled with the advert
 * name, opens the advert. Playback pauses and resumes with the activity.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.exposure;

import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.component.media.video.ExoVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerHolder;
import com.meltara.speech.voicereadsdk.landing.BaseLandingActivity;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;

/**
 * 直播曝光落地页：顶部奖励倒计时与关闭，下方播放直播，按钮下载（或打开）应用
 */
public class SpeechVoiceLiveAdActivity extends BaseLandingActivity {

    public IVideoPlayer player;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_live_ad;
    }

    @Override
    public void initViews() {
        player = new ExoVideoPlayer(this);
        // The shared slot holds the last registered player; onDestroy checks it before releasing.
        VideoPlayerHolder.instance = player;
        player.setVideoView(findViewById(R.id.xlx_voice_player_view));
        player.play(landingPageDetails.getAdvertTypeConfig().getLiveUrl());
        TextView downloadButton = findViewById(R.id.xlx_voice_tv_download);
        // The button shows the advert name, not fixed text.
        downloadButton.setText(advertDetails.getAdName());
        downloadButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                openAd("landing_download_click");
            }
        });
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
        // The player is released only while this page still owns the shared slot. If another page
        // has since put its own player there, that player is left alone.
        if (VideoPlayerHolder.instance == player) {
            player.release();
            VideoPlayerHolder.instance = null;
        }
    }
}
