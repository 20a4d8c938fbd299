/*
 * Builds a quit dialog from its layout that the back key can't dismiss, and wires its two buttons.
 * Each click first dismisses the dialog, then calls the matching listener inherited from
 * QuitDialog if one is set. Exit passes BUTTON_NEGATIVE and continue passes BUTTON_POSITIVE, with
 * this dialog as the DialogInterface.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceVerticalTextSwitcher;

/**
 * 已领奖后的退出挽留弹窗
 */
public class RewardQuitDialog extends QuitDialog {

    public final TextView titleView;
    public final TextView contentText;
    public final XlxVoiceVerticalTextSwitcher buttonSwitcher;
    public final TextView exitButton;

    public RewardQuitDialog(Context context) {
        super(context, R.style.xlx_voice_dialog);
        setContentView(R.layout.xlx_voice_dialog_reward_quit);
        // With cancel turned off, the user leaves through one of the two buttons.
        setCancelable(false);
        titleView = findViewById(R.id.xlx_voice_tv_title);
        contentText = findViewById(R.id.xlx_voice_tv_content);
        // The continue button is a vertical text switcher, not a plain TextView, and it takes the
        // continue click.
        buttonSwitcher = findViewById(R.id.xlx_voice_tv_confirm);
        exitButton = findViewById(R.id.xlx_voice_tv_give_up_bottom);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the listener, so a listener that opens another dialog
                // finds this one already closed.
                dismiss();
                if (exitListener != null) {
                    exitListener.onClick(RewardQuitDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        buttonSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (continueListener != null) {
                    continueListener.onClick(RewardQuitDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
    }
}
