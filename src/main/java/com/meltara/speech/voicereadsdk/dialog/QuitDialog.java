/*
 * Base for quit dialogs: it holds the exit and continue listeners and a confirmed flag that
 * subclasses and callers share.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 退出挽留弹窗：退出与继续两个按钮
 */
public class QuitDialog extends BaseDialog {

    /**
     * Either listener may be left null; the subclass shown here checks for null before calling it.
     */
    public DialogInterface.OnClickListener exitListener;
    public DialogInterface.OnClickListener continueListener;
    // 用户点了继续（确认）按钮
    public boolean confirmed;

    public QuitDialog(Context context, int theme) {
        super(context, theme);
    }
}
