/*
 * Common parent of the library's dialogs; it passes the context and theme straight to
 * AppCompatDialog.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * 库内弹窗的基类
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}
