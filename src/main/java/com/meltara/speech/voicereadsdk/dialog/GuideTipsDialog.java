/*
 * An empty dialog carrying the library's shared dialog style; its content is not set here.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.content.Context;

/**
 * 任务引导提示弹窗
 */
public class GuideTipsDialog extends BaseDialog {

    public GuideTipsDialog(Context context) {
        super(context, com.meltara.speech.voicereadsdk.R.style.xlx_voice_dialog);
    }
}
