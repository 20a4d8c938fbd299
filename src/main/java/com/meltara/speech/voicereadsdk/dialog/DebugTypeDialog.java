/*
 * Builds TYPE_COUNT labels numbered from 1, shows them in an AlertDialog and passes the tap to
 * listener.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 调试模式下选择要拉取的广告类型，第 which 项为类型 which + 1
 */
public class DebugTypeDialog {

    public static final int TYPE_COUNT = 9;

    public final Context context;
    public DialogInterface.OnClickListener listener;

    public DebugTypeDialog(Context context) {
        this.context = context;
    }

    public void show() {
        String[] items = new String[TYPE_COUNT];
        for (int i = 0; i < TYPE_COUNT; i++) {
            // Label i + 1 sits at index i; tapping the third label passes which = 2, meaning type
            // 3.
            items[i] = "广告类型 " + (i + 1);
        }
        // Not cancelable, so back and outside taps cannot close it without a choice.
        new AlertDialog.Builder(context).setTitle("选择调试广告类型").setItems(items, listener).setCancelable(false).show();
    }
}
