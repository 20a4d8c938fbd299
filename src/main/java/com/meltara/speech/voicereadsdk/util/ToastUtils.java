/*
 * Shows messages as toasts. showTopToast always creates a fresh short toast near the top of the
 * screen. showToast reuses the static toast field, so a new message replaces the previous one
 * instead of queueing behind it. The one-argument showToast shows only when the AdManager config
 * exists and has isShowToast enabled.
 */
package com.meltara.speech.voicereadsdk.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.ad.AdManager;

public class ToastUtils {

    public static Toast toast;

    public static void showTopToast(Context context, String msg) {
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        // The vertical offset is the xlx_voice_dp_20 dimension resolved to pixels.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, context.getResources().getDimensionPixelOffset(R.dimen.xlx_voice_dp_20));
        toast.show();
    }

    public static void showToast(CharSequence message) {
        VoiceConfig config = AdManager.InstanceHolder.INSTANCE.config;
        showToast(message, config == null || !config.isShowToast());
    }

    public static void showToast(CharSequence message, boolean isNoShow) {
        // 不显示
        if (isNoShow) {
            return;
        }
        // 内容为空
        if (TextUtils.isEmpty(message)) {
            return;
        }

        if (toast != null) {
            // Below API 27 the existing toast's text is replaced in place. From 27 on, the old
            // toast is cancelled and a new centred long toast is built.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                toast.setText(message);
            } else {
                toast.cancel();
                toast = Toast.makeText(AdManager.InstanceHolder.INSTANCE.getAppContext(), message, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
        } else {
            // Built from the application context taken from AdManager, so the static field never
            // holds an activity.
            toast = Toast.makeText(AdManager.InstanceHolder.INSTANCE.getAppContext(), message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
