package com.meltara.speech.voicereadsdk.util;

import android.widget.TextView;

/**
 * 视图样式工具
 */
public class ViewUtils {

    /**
     * 奖励名称的醒目样式：加粗
     */
    public static void applyTextStyle(TextView textView) {
        if (textView != null) {
            textView.getPaint().setFakeBoldText(true);
            textView.invalidate();
        }
    }
}
