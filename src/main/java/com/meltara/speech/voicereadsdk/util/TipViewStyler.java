package com.meltara.speech.voicereadsdk.util;

import android.graphics.Color;
import android.view.animation.CycleInterpolator;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.SingleAdTextBean;

public class TipViewStyler {

    public static void applyTip(TextView tipView, SingleAdTextBean adText, String key) {
        switch (key) {
            case "tip_no_voice":
                applyError(tipView);
                tipView.setText(adText.getNoVoice());
                break;
            case "tip_no_short_voice":
                applyError(tipView);
                tipView.setText(adText.getNoShortVoice());
                break;
            case "tip_failed":
                applyError(tipView);
                tipView.setText(adText.getFailed());
                break;
            case "tip_no_net":
                applyError(tipView);
                tipView.setText("未检测到网络，请检查并重新连接网络");
                break;
            case "tip_voice_repeat":
                applyError(tipView);
                tipView.setText(adText.getVoiceRepeat());
                break;
            case "tip_reading":
                tipView.clearAnimation();
                tipView.setTextColor(Color.parseColor("#ffffff"));
                tipView.setText(adText.getReading());
                break;
            case "tip_success":
                tipView.setTextColor(Color.parseColor("#ffffff"));
                tipView.setText(adText.getSuccess());
                break;
            case "tip_waiting":
                tipView.setTextColor(Color.parseColor("#FFFFFF"));
                tipView.setText(adText.getWaiting());
                break;
            case "tip_verify":
                tipView.clearAnimation();
                tipView.setTextColor(Color.parseColor("#FFE556"));
                tipView.setText(adText.getVerify());
                break;
            default:
                // 未知的提示也按错误样式展示，但不修改文案
                applyError(tipView);
                break;
        }
    }

    private static void applyError(TextView tipView) {
        tipView.setTextColor(Color.parseColor("#FFE556"));
        tipView.animate().translationX(10);
        tipView.animate().setInterpolator(new CycleInterpolator(2));
        tipView.animate().setDuration(1000);
        tipView.animate().start();
    }
}
