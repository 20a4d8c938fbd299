package com.meltara.speech.voicereadsdk.audio;

import android.content.Context;

import com.meltara.speech.voicereadsdk.component.media.IMediaListener;
import com.meltara.speech.voicereadsdk.component.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.media.MediaListenerAdapter;

import d.f.a.a.a1;
import d.f.a.a.b3.t;
import d.f.a.a.b3.v;
import d.f.a.a.b3.w;
import d.f.a.a.k2;
import d.f.a.a.m1;
import d.f.a.a.q2.p;
import d.f.a.a.y2.i0;

public class ExoAudioStrategy implements IAudioStrategy{

    public Context appContext;
    public MediaListenerAdapter listenerAdapter;
    public String currentUrl;
    public p audioAttributes;
    public k2 player;

    @Override
    public boolean canPlay() {
        // 1 为播放器空闲状态
        return player.getPlaybackState() != 1;
    }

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
        return player.x0();
    }

    @Override
    public void init(Context context) {
        if (appContext != null){
            if (listenerAdapter != null) {
                player.J0(listenerAdapter);
                listenerAdapter = null;
            }
            appContext = null;
            appContext = context;
            return;
        }
        appContext = context;
        audioAttributes = new p.b_2()
                .b(2)
                .c(1)
                .a();
        player = new k2.b_2(appContext).z();
        // 设置音频属性
        player.Q0(audioAttributes, false);
        player.R0(false);
    }

    @Override
    public boolean isPlaying() {
        return player.z();
    }

    @Override
    public boolean pause() {
        boolean wasPlaying = player.i();
        player.A();
        return wasPlaying;
    }

    @Override
    public void play() {
        player.B();
    }

    @Override
    public void play(String mediaUrl) {
        if (player.z()) {
            player.E();
        }
        setMediaUrl(mediaUrl);
        player.B();
    }

    @Override
    public void release(Context context) {
        if (appContext == context) {
            if (listenerAdapter != null) {
                player.J0(listenerAdapter);
                listenerAdapter = null;
            }
            player.F0();
            appContext = null;
        }
    }

    @Override
    public void replay() {
        int stat = player.f();
        // 未在播放且播放器非空闲状态时继续播放
        if (!player.z() && stat != 1) {
            player.B();
        }
    }

    @Override
    public void setDeviceMuted(boolean mute) {
        player.Z0(mute ? 0 : 1);
    }

    @Override
    public void setMediaListener(IMediaListener listener) {
        if (listenerAdapter == null) {
            if (listener != null) {
                listenerAdapter = new MediaListenerAdapter(listener);
                player.n0(listenerAdapter);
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
        i0 mediaSource = null;
        if (appContext == null) {
            mediaSource = null;
        }else {
            t bandwidthMeter = new t.b_2(appContext)
                    .a();
            v dataSourceFactory = new v(appContext, bandwidthMeter,
                    new w.b_2()
                            .f("exoplayer-codelab")
                            .d(15000)
                            .e(15000)
                            .c(true));
            mediaSource = new i0.b_2(dataSourceFactory)
                    .a(new m1.c_2()
                            .f(mediaUrl)
                            .a());
        }
        if (mediaSource == null) {
            if (listenerAdapter != null) {
                listenerAdapter.onPlayerError(a1.g(new RuntimeException(), 1003));
            }
        } else {
            currentUrl = mediaUrl;
            // 设置媒体源后准备播放
            player.S0(mediaSource);
            player.E0();
        }
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        player.T0(repeatMode);
    }

    @Override
    public void stop() {
        currentUrl = null;
        if (player.z()) {
            player.E();
        }
    }
}
