/*
 * Window helpers: a transparent status bar with the layout drawn beneath it, and the status bar's
 * height in pixels.
 */
package com.meltara.speech.voicereadsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 屏幕相关工具
 */
public class ScreenUtils {

    /**
     * 沉浸式状态栏：透明状态栏，内容延伸到状态栏下，浅色背景用深色图标
     */
    public static void applyWindowStyle(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag overrides setStatusBarColor, and DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // needed for that color to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the framework dimension by name; a lookup that finds nothing returns 0, and
        // then the height is reported as 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
