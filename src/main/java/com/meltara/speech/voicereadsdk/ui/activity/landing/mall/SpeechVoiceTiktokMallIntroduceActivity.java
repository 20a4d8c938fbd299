/*
 * Goods video introduction page. initViews creates the player, puts it in the shared slot, adds a
 * VideoMallLayout and a progress bar, fills the overlay from the goods info, and starts playback
 * with a repeating progress task. Quartile flags live here but are set through static setters.
 * When playback ends, handlePlayComplete stops polling, saves the last frame to the cache and
 * opens the goods landing page with the top bar state, expecting a result. A replay result
 * restores that state, resets the overlay and plays again from the start.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.anim.VideoMallLayout;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertGoodsInfo;
import com.meltara.speech.voicereadsdk.component.media.video.ExoVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerHolder;
import com.meltara.speech.voicereadsdk.goods.MallPlayListener;
import com.meltara.speech.voicereadsdk.goods.PlaybackProgressTask;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.landing.BaseLandingActivity;
import com.meltara.speech.voicereadsdk.util.RepeatHandler;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 商品视频介绍页（广告类型 2）：顶部奖励倒计时与关闭，下方商品视频与 VideoMallLayout 浮层；
 * 播放进度上报 1/4、1/2、3/4 与结束，播完进入商品落地页，落地页点“重播”（结果码 658）回来重播
 */
public class SpeechVoiceTiktokMallIntroduceActivity extends BaseLandingActivity {

    /**
     * Request code for the goods landing page; a replay comes back as result code 658.
     */
    public static final int REQUEST_GOODS_PAGE = 659;

    public IVideoPlayer videoPlayer;
    public VideoMallLayout mallLayout;
    public VideoProgressView progressView;
    /**
     * Reset to 0 by every startPlay.
     */
    public long positionOffset;
    /**
     * The four report flags are set only through the static setters below; startPlay does not
     * clear them, so after a replay they keep their earlier values.
     */
    public boolean firstQuartileReported;
    public boolean midpointReported;
    public boolean thirdQuartileReported;
    public boolean completeReported;
    public final RepeatHandler progressHandler = new RepeatHandler();

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_tiktok_mall_introduce;
    }

    @Override
    public void initViews() {
        videoPlayer = new ExoVideoPlayer(this);
        VideoPlayerHolder.instance = videoPlayer;
        videoPlayer.setMediaListener(new MallPlayListener(this));
        // Null attributes mean the overlay is built in code, not inflated from XML.
        mallLayout = new VideoMallLayout(this, null);
        mallLayout.landingPageDetails = landingPageDetails;
        // The overlay's player view is attached before startPlay at the end of initViews.
        videoPlayer.setVideoView(mallLayout.playerView);
        ((ViewGroup) findViewById(R.id.xlx_voice_container_mall)).addView(mallLayout);
        progressView = new VideoProgressView(this);
        ((ViewGroup) findViewById(R.id.xlx_voice_container_progress)).addView(progressView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindGoods(landingPageDetails.getAdvertTypeConfig().getGoodsInfo());
        startPlay();
    }

    /**
     * The same picture goes to the poster and both goods logos. Name, subtitle, introduction and
     * button text are each copied to every matching view of the overlay.
     */
    public void bindGoods(AdvertGoodsInfo goodsInfo) {
        VideoMallLayout layout = mallLayout;
        ImageLoader.getInstance().loadImage(this, goodsInfo.getGoodPic(), layout.posterView);
        ImageLoader.getInstance().loadImage(this, goodsInfo.getGoodPic(), layout.goodsLogo);
        ImageLoader.getInstance().loadImage(this, goodsInfo.getGoodPic(), layout.goodsLogo3);
        // The advert icon goes into the animated icon view, cast to ImageView.
        ImageLoader.getInstance().loadImage(this, advertDetails.getIconUrl(), (ImageView) layout.adIconAnim);
        layout.goodsName.setText(goodsInfo.getGoodsName());
        layout.goodsName2.setText(goodsInfo.getGoodsName());
        layout.goodsName3.setText(goodsInfo.getGoodsName());
        layout.goodsDesc.setText(goodsInfo.getSubtitle());
        layout.goodsPromotion.setText(goodsInfo.getSubtitle());
        layout.goodsIntroduce.setText(goodsInfo.getGoodsIntroduction());
        layout.goodsIntroduce3.setText(goodsInfo.getGoodsIntroduction());
        layout.trolleyTip.setText(goodsInfo.getGoodsName());
        layout.trolleySubTip.setText(goodsInfo.getSubtitle());
        layout.buyText.setText(goodsInfo.getBuyButton());
        layout.buyText3.setText(goodsInfo.getBuyButton());
    }

    public IVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    public VideoMallLayout getMallLayout() {
        return mallLayout;
    }

    /**
     * 从头播放商品视频，进度每 200 毫秒检查一次
     */
    public void startPlay() {
        // Reset before playing so progress counts from the new start, as after a replay.
        positionOffset = 0;
        videoPlayer.play(landingPageDetails.getAdUrl());
        // Runs again on each replay, restarting the polling that handlePlayComplete stopped.
        progressHandler.start(new PlaybackProgressTask(this));
    }

    public static void setFirstQuartileReported(SpeechVoiceTiktokMallIntroduceActivity activity, boolean reported) {
        activity.firstQuartileReported = reported;
    }

    public static void setMidpointReported(SpeechVoiceTiktokMallIntroduceActivity activity, boolean reported) {
        activity.midpointReported = reported;
    }

    public static void setThirdQuartileReported(SpeechVoiceTiktokMallIntroduceActivity activity, boolean reported) {
        activity.thirdQuartileReported = reported;
    }

    public static void setCompleteReported(SpeechVoiceTiktokMallIntroduceActivity activity, boolean reported) {
        activity.completeReported = reported;
    }

    /**
     * 视频播完：停止进度检查，以最后一帧为背景打开商品落地页，并带上顶部倒计时的状态
     */
    public static void handlePlayComplete(SpeechVoiceTiktokMallIntroduceActivity activity) {
        // Stopping first keeps progress ticks from running while the landing page is on top.
        activity.progressHandler.stop();
        Intent intent = new Intent(activity, SpeechVoiceMallLandingActivity.class);
        intent.putExtra("extra_landing_page_details", activity.landingPageDetails);
        // The path extra is null when there is no frame or saving fails.
        intent.putExtra("EXTRA_BACKGROUND_FILE", activity.saveBackground(activity.mallLayout.getPlayBitmap()));
        activity.topFragment.saveStateToIntent(intent);
        activity.startActivityForResult(intent, REQUEST_GOODS_PAGE);
        // Both animations are 0, so the switch to the landing page happens with no transition.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * @return 保存的图片路径，没有画面时为 null
     */
    public String saveBackground(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // A fixed file name in the cache directory, so each save overwrites the last background.
        File file = new File(getCacheDir(), "xlx_voice_mall_background.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 商品落地页点了“重播”：接着它的倒计时，重新播放
        if (requestCode == REQUEST_GOODS_PAGE && resultCode == 658) {
            // data is the landing page's result intent, holding the top bar state it saved.
            topFragment.restoreStateFromIntent(data);
            // The overlay is reset before replaying so it starts from its initial look.
            mallLayout.resetViews();
            startPlay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        progressHandler.stop();
        // The player is released only if this page still owns the shared slot.
        if (VideoPlayerHolder.instance == videoPlayer) {
            videoPlayer.release();
            VideoPlayerHolder.instance = null;
        }
    }

    /**
     * 视频底部的播放进度条
     */
    public static class VideoProgressView extends ProgressBar {

        /**
         * The bar reads the duration from this activity's player on every update.
         */
        public final SpeechVoiceTiktokMallIntroduceActivity activity;

        public VideoProgressView(SpeechVoiceTiktokMallIntroduceActivity activity) {
            super(activity, null, android.R.attr.progressBarStyleHorizontal);
            this.activity = activity;
        }

        public void updateProgress(long position) {
            // The max is set again on each update from the current duration, and both values are
            // narrowed to int.
            setMax((int) activity.videoPlayer.getDuration());
            setProgress((int) position);
        }
    }
}
