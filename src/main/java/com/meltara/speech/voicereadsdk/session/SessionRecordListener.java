/*
 * Passes recorder errors to a voice session. The error is posted to the main looper before the
 * session is marked cancelled, so a later stop() returns early and never uploads.
 * RECORD_ERROR_CODE is then reported to the session's result listener if one is set.
 */
package com.meltara.speech.voicereadsdk.session;

import android.os.Handler;
import android.os.Looper;

import com.meltara.speech.voicereadsdk.util.PcmRecorder;

/**
 * 录音器出错时通知朗读会话（回到主线程）
 */
public class SessionRecordListener implements PcmRecorder.RecordListener {

    public final VoiceSession session;

    public SessionRecordListener(VoiceSession session) {
        this.session = session;
    }

    @Override
    public void onError(String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                session.cancelled = true;
                ResultListener resultListener = session.resultListener;
                if (resultListener != null) {
                    resultListener.onSessionError(VoiceSession.RECORD_ERROR_CODE);
                }
            }
        });
    }
}
