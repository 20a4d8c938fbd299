/*
 * Wraps one ExoPlayer for streaming audio. init builds the player with music and media audio
 * attributes and playback held back. setMediaUrl builds an HTTP progressive source from the URL
 * and prepares it, and play, pause, replay and stop then drive that source. Listener callbacks
 * reach the caller through a single MediaListenerAdapter, which is added to the player once and
 * afterwards only has its target swapped. A non-null appContext marks the player as live: release
 * clears it, and the next init builds a fresh player. Most methods dereference player directly, so
 * init must run before them.
 */
package com.meltara.speech.voicereadsdk.audio;

import android.content.Context;

import com.meltara.speech.voicereadsdk.component.media.IMediaListener;
import com.meltara.speech.voicereadsdk.component.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.media.MediaListenerAdapter;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

public class ExoAudioStrategy implements IAudioStrategy{

    public Context appContext;
    public MediaListenerAdapter listenerAdapter;
    public String currentUrl;
    public AudioAttributes audioAttributes;
    public ExoPlayer player;

    /**
     * Returns true once a source has been prepared, that is in buffering, ready or ended state. A
     * stopped or never-prepared player counts as unable to play.
     */
    @Override
    public boolean canPlay() {
        // 1 为播放器空闲状态
        return player.getPlaybackState() != Player.STATE_IDLE;
    }

    /**
     * The check compares by identity, so only the listener currently attached is cleared. The
     * adapter stays registered on the player and is reused by the next setMediaListener.
     */
    @Override
    public void clearMediaListener(IMediaListener listener) {
        if (listenerAdapter != null && listenerAdapter.listener == listener) {
            listenerAdapter.setListener(null);
        }
    }

    @Override
    public String getCurrentPlayUrl() {
        return currentUrl;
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
    public void init(Context context) {
        // A repeat init keeps the existing player and only drops the listener adapter and swaps in
        // the new context, so the player stays built from the first context.
        if (appContext != null){
            if (listenerAdapter != null) {
                player.removeListener(listenerAdapter);
                listenerAdapter = null;
            }
            appContext = context;
            return;
        }
        appContext = context;
        audioAttributes = new AudioAttributes.Builder()
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .setUsage(C.USAGE_MEDIA)
                .build();
        player = new ExoPlayer.Builder(appContext).build();
        // 设置音频属性
        player.setAudioAttributes(audioAttributes, false);
        // With playWhenReady false, prepare() in setMediaUrl only buffers, and audio starts only
        // when play() is called.
        player.setPlayWhenReady(false);
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public boolean pause() {
        // Read before pausing so the caller learns whether pausing changed anything.
        boolean wasPlaying = player.isPlaying();
        player.pause();
        return wasPlaying;
    }

    @Override
    public void play() {
        player.play();
    }

    @Override
    public void play(String mediaUrl) {
        // Stops only when audio is actually playing; a paused player just has its source replaced
        // by setMediaUrl.
        if (player.isPlaying()) {
            player.stop();
        }
        setMediaUrl(mediaUrl);
        player.play();
    }

    @Override
    public void release(Context context) {
        // Releases only for the exact context that owns the player, and calls from any other
        // context are ignored. Clearing appContext makes the next init build a new player instead
        // of taking the repeat path.
        if (appContext == context) {
            if (listenerAdapter != null) {
                player.removeListener(listenerAdapter);
                listenerAdapter = null;
            }
            player.release();
            appContext = null;
        }
    }

    @Override
    public void replay() {
        int stat = player.getPlaybackState();
        // 未在播放且播放器非空闲状态时继续播放
        if (!player.isPlaying() && stat != Player.STATE_IDLE) {
            player.play();
        }
    }

    @Override
    public void setDeviceMuted(boolean mute) {
        // Sets the player's own volume to 0 for mute or to full volume 1 for unmute, separately
        // from the device volume.
        player.setVolume(mute ? 0 : 1);
    }

    @Override
    public void setMediaListener(IMediaListener listener) {
        // The adapter is added to the player only once. Later calls retarget it and clear its
        // stopped flag rather than registering another listener, and a null listener with no
        // adapter is ignored.
        if (listenerAdapter == null) {
            if (listener != null) {
                listenerAdapter = new MediaListenerAdapter(listener);
                player.addListener(listenerAdapter);
            }
        } else {
            listenerAdapter.listener = listener;
            listenerAdapter.stopped.set(false);
        }
    }

    @Override
    public void setMediaUrl(String mediaUrl) {
        if (listenerAdapter != null) {
            listenerAdapter.reset();
        }
        ProgressiveMediaSource mediaSource = null;
        // appContext is null only before init or after release. In that case no source is built,
        // and any attached listener receives a timeout-coded error instead.
        if (appContext == null) {
            mediaSource = null;
        }else {
            // A new data source chain is built for every URL: HTTP with 15-second connect and read
            // timeouts, with redirects allowed between http and https.
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(appContext)
                    .build();
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(appContext, bandwidthMeter,
                    new DefaultHttpDataSource.Factory()
                            .setUserAgent("exoplayer-codelab")
                            .setConnectTimeoutMs(15000)
                            .setReadTimeoutMs(15000)
                            .setAllowCrossProtocolRedirects(true));
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(new MediaItem.Builder()
                            .setUri(mediaUrl)
                            .build());
        }
        if (mediaSource == null) {
            if (listenerAdapter != null) {
                listenerAdapter.onPlayerError(ExoPlaybackException.createForUnexpected(new RuntimeException(), PlaybackException.ERROR_CODE_TIMEOUT));
            }
        } else {
            // currentUrl changes only when a source was actually built, so a failed call keeps the
            // previous URL.
            currentUrl = mediaUrl;
            // 设置媒体源后准备播放
            player.setMediaSource(mediaSource);
            player.prepare();
        }
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        player.setRepeatMode(repeatMode);
    }

    @Override
    public void stop() {
        // The URL is cleared even when nothing is playing, while a paused player is not stopped
        // and keeps its prepared source.
        currentUrl = null;
        if (player.isPlaying()) {
            player.stop();
        }
    }
}
