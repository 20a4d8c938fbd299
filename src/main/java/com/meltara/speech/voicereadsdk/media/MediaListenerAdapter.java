/*
 * Maps ExoPlayer state changes, errors and position jumps onto IMediaListener calls. Ready is
 * reported once until reset. End is reported at most once per playback, with code 0 from
 * STATE_ENDED or the error's code. Call reset before each new playback, or neither event repeats.
 */
package com.meltara.speech.voicereadsdk.media;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.meltara.speech.voicereadsdk.component.media.IMediaListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 把 ExoPlayer 的回调转成 IMediaListener 的回调
 */
public class MediaListenerAdapter implements Player.Listener {

    public IMediaListener listener;
    /**
     * 本次播放是否已回调结束
     */
    public final AtomicBoolean stopped = new AtomicBoolean(false);
    public boolean ready;

    public MediaListenerAdapter(IMediaListener listener) {
        this.listener = listener;
    }

    public void setListener(IMediaListener listener) {
        this.listener = listener;
    }

    public void reset() {
        ready = false;
        stopped.set(false);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (listener == null) {
            return;
        }
        if (state == Player.STATE_BUFFERING) {
            listener.onPlayBuffering();
        } else if (state == Player.STATE_READY) {
            // READY comes again after every buffering, so only the first one is passed on.
            if (!ready) {
                ready = true;
                listener.onPlayReady();
            }
        } else if (state == Player.STATE_ENDED) {
            end(0);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        end(error.errorCode);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        if (listener != null) {
            // Old minus new: jumping from 5000 ms back to 2000 ms gives 3000, and a forward jump
            // gives a negative value.
            listener.onPositionDiscontinuity(oldPosition.positionMs - newPosition.positionMs);
        }
    }

    private void end(int errorCode) {
        // getAndSet checks and marks in one step, so an error arriving after ENDED isn't reported
        // again.
        if (listener != null && !stopped.getAndSet(true)) {
            listener.onPlayEnd(errorCode);
        }
    }
}
