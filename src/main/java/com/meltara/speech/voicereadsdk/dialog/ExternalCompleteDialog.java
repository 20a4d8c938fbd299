/*
 * Non-cancelable dialog that ends the same way whether its confirm button is clicked or a
 * countdown runs out: it dismisses itself, then calls confirmListener with which set to 1. By
 * default that listener closes the ad through AdCloser. startCountDown shows the remaining seconds
 * on the button, and dismiss stops the timer so it cannot fire after the dialog is gone.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.util.AdCloser;
import com.meltara.speech.voicereadsdk.util.CommonUtils;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;

@SuppressLint("DefaultLocale")
public class ExternalCompleteDialog extends BaseDialog {

    public TextView confirmView;
    public TextView titleView;
    public CountDownTimer countDownTimer;
    /**
     * Callers may replace this; when it is null, both the click and the countdown only dismiss.
     */
    public DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            AdCloser.SingletonHolder.INSTANCE.close();
        }
    };

    public ExternalCompleteDialog(@NonNull Context context) {
        super(context, R.style.xlx_voice_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.xlx_voice_dialog_multiple_reward_external_complete);
        titleView = findViewById(R.id.xlx_voice_tv_title);
        confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        confirmView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dismiss();
                if (confirmListener != null) confirmListener.onClick(ExternalCompleteDialog.this, 1);
            }
        });
    }

    /**
     * Starts only for a positive timeout while no timer exists, so repeated calls never stack
     * timers. It ticks every 1000 ms, and the button shows the remaining milliseconds converted by
     * CommonUtils.toSecondsCeil.
     */
    public void startCountDown(int destTimeout) {
        if (destTimeout > 0 && countDownTimer == null) {
            countDownTimer = new CountDownTimer(destTimeout * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    confirmView.setText(String.format("去领奖（%ss）", CommonUtils.toSecondsCeil(millisUntilFinished)));
                }

                @Override
                public void onFinish() {
                    // Ends the same way as a confirm click: dismiss first, then the listener.
                    dismiss();
                    if (confirmListener != null) confirmListener.onClick(ExternalCompleteDialog.this, 1);
                    countDownTimer = null;
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling and clearing the timer lets a later startCountDown create a new one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
