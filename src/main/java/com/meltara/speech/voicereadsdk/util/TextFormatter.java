package com.meltara.speech.voicereadsdk.util;

import android.util.SparseArray;

import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.ad.AdManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class TextFormatter {

    public static SparseArray<DecimalFormat> formatCache = new SparseArray<>();

    public static String formatDecimal(Object value) {
        if (value instanceof Float && Float.isNaN((float) value)) {
            return "NaN";
        }

        int rewardDecimalScale = 3;
        VoiceConfig config = AdManager.InstanceHolder.INSTANCE.config;
        if (config != null) {
            rewardDecimalScale = config.getRewardDecimalScale();
        }
        BigDecimal bigDecimal = new BigDecimal(value.toString());
        BigDecimal rounded = bigDecimal.setScale(rewardDecimalScale, BigDecimal.ROUND_HALF_UP);
        DecimalFormat format = formatCache.get(rewardDecimalScale);
        if (format == null) {
            StringBuilder formatString = new StringBuilder("0.");
            for (int i = 0; i < rewardDecimalScale; i++) {
                formatString.append("#");
            }
            format = new DecimalFormat(formatString.toString());
            formatCache.append(rewardDecimalScale, format);
        }
        return format.format(rounded.floatValue());
    }
}
