/*
 * Wraps one ExoPlayer behind IVideoPlayer. play loads a single URI, prepares it and starts it;
 * pause and resume toggle playback; release detaches both listeners, then frees the player. Player
 * events reach the caller's IMediaListener through MediaListenerAdapter, while this class listens
 * only for size changes to set the TextureView parent's ratio.
 */
package com.meltara.speech.voicereadsdk.component.media.video;

import android.content.Context;
import android.view.TextureView;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;
import com.meltara.speech.voicereadsdk.component.media.IMediaListener;
import com.meltara.speech.voicereadsdk.media.MediaListenerAdapter;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;

/**
 * ExoPlayer 视频播放
 */
public class ExoVideoPlayer implements IVideoPlayer, Player.Listener {

    public final ExoPlayer player;
    public final MediaListenerAdapter listenerAdapter = new MediaListenerAdapter(null);
    public TextureView videoView;

    public ExoVideoPlayer(Context context) {
        // Built from the application context, so the player is not tied to the Activity passed in.
        player = new ExoPlayer.Builder(context.getApplicationContext()).build();
        player.addListener(listenerAdapter);
        player.addListener(this);
    }

    @Override
    public void setMediaListener(IMediaListener listener) {
        listenerAdapter.setListener(listener);
    }

    @Override
    public void setVideoView(TextureView view) {
        videoView = view;
        player.setVideoTextureView(view);
    }

    @Override
    public void play(String mediaUrl) {
        listenerAdapter.reset();
        // Replaces any earlier media item, so calling play again switches to the new URL.
        player.setMediaItem(MediaItem.fromUri(mediaUrl));
        player.prepare();
        player.play();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void resume() {
        player.play();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public void release() {
        // Listeners are removed first so no callback arrives during or after release. The player
        // cannot be used afterwards.
        player.removeListener(listenerAdapter);
        player.removeListener(this);
        player.release();
    }

    @Override
    public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
        ViewParent parent = videoView == null ? null : videoView.getParent();
        // The ratio is display width over height, with pixelWidthHeightRatio correcting non-square
        // pixels; 1920x1080 at 1.0 gives about 1.78. The height check keeps the division finite.
        if (parent instanceof AspectRatioFrameLayout && videoSize.height > 0) {
            ((AspectRatioFrameLayout) parent).setAspectRatio(videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height);
        }
    }
}
