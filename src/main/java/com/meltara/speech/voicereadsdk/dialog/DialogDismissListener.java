/*
 * Closes the dialog on any button and ignores which one was pressed.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.content.DialogInterface;

/**
 * 关闭弹窗
 */
public class DialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
