/*
 * Reacts to the voice image's states during reading. Record start hides the guide, stamps the
 * step's start time, builds a 16 kHz mono 16-bit PCM recorder on the session the first time,
 * starts it, shows the reading tip and enlarges the slogan. Record end shows the subtitle again,
 * stops the session and shrinks the slogan back. stop also stops the session. A missing microphone
 * permission opens a dialog whose texts come from the page config or from built-in defaults.
 */
package com.meltara.speech.voicereadsdk.reading;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.resp.MicPermission;
import com.meltara.speech.voicereadsdk.dialog.DialogDismissListener;
import com.meltara.speech.voicereadsdk.dialog.ExitDialog;
import com.meltara.speech.voicereadsdk.dialog.MicPermissionConfirmListener;
import com.meltara.speech.voicereadsdk.session.ResultListener;
import com.meltara.speech.voicereadsdk.session.SessionRecordListener;
import com.meltara.speech.voicereadsdk.session.VoiceSession;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;
import com.meltara.speech.voicereadsdk.util.PcmRecorder;
import com.meltara.speech.voicereadsdk.util.TipViewStyler;

public class ReadingVoiceImageListener implements XlxVoiceCustomVoiceImage.VoiceImageStateListener {

    public final ReadingStep step;

    public ReadingVoiceImageListener(ReadingStep readingStep) {
        step = readingStep;
    }

    @Override
    public void onRecordStart() {
        step.guideView.setVisibility(View.GONE);
        // ReadingStep.showErrorTip measures recording length from this stamp, so it must be set
        // before the recorder starts.
        step.startTime = System.currentTimeMillis();
        VoiceSession session = step.session;
        // Reset on each press, so a cancelled state left from an earlier attempt does not carry
        // into this recording.
        session.cancelled = false;
        // 首次录音时创建录音器（16kHz、单声道、16bit）
        if (session.recorder == null) {
            PcmRecorder recorder = new PcmRecorder(session.activity);
            session.recorder = recorder;
            recorder.fileName = "xlx_voice_record.pcm";
            recorder.listener = new SessionRecordListener(session);
            // getMinBufferSize returns zero or a negative error code when the format is
            // unsupported or the device cannot be queried. In that case no AudioRecord is built,
            // the listener receives the error message, and status is not set to ready.
            if ((recorder.bufferSize = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)) <= 0) {
                PcmRecorder.RecordListener recordListener = recorder.listener;
                if (recordListener != null) {
                    String message = "AudioRecord is not available, minBufferSize: " + recorder.bufferSize;
                    ((SessionRecordListener) recordListener).onError(message);
                }
            } else {
                // The AudioRecord uses the same rate, channel and encoding as the size query, and
                // exactly the minimum buffer size it returned.
                recorder.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, recorder.bufferSize);
                recorder.status = PcmRecorder.Status.STATUS_READY;
            }
        }
        // Read back from the session rather than the local, so a recorder built on an earlier
        // press is reused here.
        PcmRecorder recorder = session.recorder;
        if (recorder != null) {
            recorder.start();
        }
        // The tip goes to the step held by the session's result listener, which ReadingStep.start
        // sets. Until start has run there is no listener, and no reading tip appears.
        ResultListener resultListener = session.resultListener;
        if (resultListener != null) {
            ReadingStep listenerStep = ((ReadingResultListener) resultListener).step;
            TipViewStyler.applyTip(listenerStep.tipView, listenerStep.redPackageConfig.getPageTipsConfig(), "tip_reading");
        }

        step.subTitleView.setVisibility(View.GONE);

        // The slogan grows to 110% over 300 ms while recording; onRecordEnd animates it back to
        // 100% at the same speed.
        step.sloganView.animate()
                .scaleX(1.1f)
                .scaleY(1.1f)
                .setDuration(300)
                .start();
    }

    @Override
    public void onNoPermission() {
        Activity activity = step.activity;
        MicPermission micPermissionConfig = step.redPackageConfig.getMicPermissionConfig();
        // Falls back to built-in Chinese texts for the title, tip, confirm and cancel buttons when
        // the page config has no permission settings.
        if (micPermissionConfig == null) {
            micPermissionConfig = new MicPermission("麦克风授权",
                    "麦克风未授权，不能朗读语音红包 获取奖励，快去授权吧！",
                    "快去授权", "不授权，不要奖励");
        }
        ExitDialog exitDialog = new ExitDialog(activity);
        String title = micPermissionConfig.getTitle();
        TextView titleView = exitDialog.titleView;
        // Each text is set only when the dialog exposes the matching view, so a layout without one
        // of them is tolerated.
        if (titleView != null) {
            titleView.setText(title);
        }
        String tip = micPermissionConfig.getTip();
        TextView tipView = exitDialog.tipView;
        if (tipView != null) {
            tipView.setText(tip);
        }
        String btn = micPermissionConfig.getBtn();
        TextView confirmView = exitDialog.confirmView;
        if (confirmView != null) {
            confirmView.setText(btn);
        }
        String cancelBtn = micPermissionConfig.getCancelBtn();
        TextView cancelView = exitDialog.cancelView;
        if (cancelView != null) {
            cancelView.setText(cancelBtn);
        }
        // Confirm is handled by MicPermissionConfirmListener with the activity; dismissal goes to
        // DialogDismissListener.
        exitDialog.confirmListener = new MicPermissionConfirmListener(activity);
        exitDialog.dismissListener = new DialogDismissListener();
        exitDialog.show();
    }

    @Override
    public void onRecordEnd() {
        step.subTitleView.setVisibility(View.VISIBLE);
        // Stopping the session ends the attempt begun in onRecordStart, the same call that stop()
        // makes.
        step.session.stop();

        step.sloganView.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(300)
                .start();
    }

    @Override
    public void stop() {
        step.session.stop();
    }
}
