/*
 * Inflates a two-button dialog and wires its four text views. Confirm calls retryListener and then
 * confirmListener. Cancel calls dismissListener, or simply dismisses when none is set. Confirm
 * never dismisses by itself, so its handlers decide whether the dialog closes.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;

/**
 * 确认弹窗：标题、说明、确认与取消按钮
 */
public class ExitDialog extends BaseDialog {

    public interface ExitDialogListener {
        void onRetry(ExitDialog dialog);
    }

    public final TextView titleView;
    public final TextView tipView;
    public final TextView confirmView;
    public final TextView cancelView;
    public DialogInterface.OnClickListener confirmListener;
    public DialogInterface.OnClickListener dismissListener;
    public ExitDialogListener retryListener;

    public ExitDialog(Activity activity) {
        super(activity, R.style.xlx_voice_dialog);
        setContentView(R.layout.xlx_voice_dialog_exit);
        // Back and outside taps do not close it; only the buttons or code can.
        setCancelable(false);
        // Looked up only after setContentView, since the views exist only from then on.
        titleView = findViewById(R.id.xlx_voice_tv_title);
        tipView = findViewById(R.id.xlx_voice_tv_tip);
        confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        cancelView = findViewById(R.id.xlx_voice_tv_cancel);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When both handlers are set, both run with this dialog, retry first.
                if (retryListener != null) {
                    retryListener.onRetry(ExitDialog.this);
                }
                if (confirmListener != null) {
                    confirmListener.onClick(ExitDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set dismissListener takes over closing, so it must dismiss the dialog itself
                // if it should close.
                if (dismissListener != null) {
                    dismissListener.onClick(ExitDialog.this, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    dismiss();
                }
            }
        });
    }

    public static ExitDialog create(Activity activity) {
        return new ExitDialog(activity);
    }
}
