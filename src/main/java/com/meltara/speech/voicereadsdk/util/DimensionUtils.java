/*
 * Converts dp to whole pixels using the display metrics of the app context held by AdManager. The
 * int cast truncates, so 2.6 px becomes 2.
 */
package com.meltara.speech.voicereadsdk.util;

import android.content.Context;
import android.util.TypedValue;

import com.meltara.speech.voicereadsdk.ad.AdManager;

public class DimensionUtils
{
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(float dp)
    {
        Context context = AdManager.InstanceHolder.INSTANCE.getAppContext();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());

    }
}
