/*
 * Converts dp to pixels with the system display density, rounding half up for positive values: 10
 * dp at density 2.75 gives 27.5 + 0.5, so 28.
 */
package com.meltara.speech.voicereadsdk.util;

import android.content.res.Resources;

/**
 * dp 与 px 换算
 */
public class DensityUtils {

    public static int dp(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
