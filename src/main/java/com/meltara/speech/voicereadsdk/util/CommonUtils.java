/*
 * Stateless helpers for rounding milliseconds to seconds, trimming and cutting strings, building
 * stack-trace text, clipboard copy, and simple positivity and emptiness checks; none of them
 * depends on another.
 */
package com.meltara.speech.voicereadsdk.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;

/**
 * 通用工具类
 */
public class CommonUtils {

    /**
     * 毫秒转换为秒（向上取整）
     */
    public static String toSecondsCeil(long timeMs) {
        // Divides with scale 0 and CEILING, so any partial second rounds up: 1001 ms gives "2" and
        // 1000 gives "1". Negative input rounds toward positive infinity, so -1500 gives "-1".
        return String.valueOf(BigDecimal.valueOf(timeMs).divide(BigDecimal.valueOf(1000L), 0, RoundingMode.CEILING).intValue());
    }

    /**
     * 字符串截取
     */
    public static String truncate(String content, int maxSize) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        // Null or empty input comes back unchanged. Other text is trimmed before the length check,
        // so even a string shorter than maxSize loses surrounding whitespace. A negative maxSize
        // makes substring throw.
        content = content.trim();
        if (maxSize >= content.length()) {
            return content;
        }
        return content.substring(0, maxSize);
    }

    /**
     * 获取异常的堆栈的字符串
     *
     * @param throwable 异常对象
     */
    public static String getStackTraceString(Throwable throwable) {
        StringBuilder stringBuilder = new StringBuilder(throwable.toString() + "\n");
        StackTraceElement[] elements = throwable.getStackTrace();
        for (StackTraceElement element : elements) {
            stringBuilder.append("\tat " + element + "\n");
        }
        // Each cause in the chain is appended with its frames in full; those frames use a tab
        // without the "at " prefix used for the top frames.
        throwable = throwable.getCause();
        while (throwable != null) {
            stringBuilder.append("Caused by: ").append(throwable.toString()).append("\n");
            for (StackTraceElement stackTraceElement : throwable.getStackTrace()) {
                stringBuilder.append("\t").append(stackTraceElement).append("\n");
            }

            throwable = throwable.getCause();
        }
        return stringBuilder.toString();
    }

    /**
     * 复制到粘贴板
     */
    public static boolean copyToClipboard(Context context, String text) {
        try {
            // Returns true only when non-empty text was placed on the clipboard; empty text or any
            // error, including a null service, gives false.
            if (!TextUtils.isEmpty(text)) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("Label", text);
                cm.setPrimaryClip(myClip);
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * @return 字符串为正数，返回true，否则false
     */
    public static boolean isPositiveNumber(String value) {
        boolean isPositiveNumber;
        // Null, empty and "0" give false without parsing. Other text is parsed by BigDecimal,
        // which throws NumberFormatException on non-numeric input such as "abc"; "0.5" gives true
        // and "-3" false.
        if (TextUtils.equals(value, "0")) {
            isPositiveNumber = false;
        } else if (TextUtils.isEmpty(value)) {
            isPositiveNumber = false;
        } else {
            isPositiveNumber = new BigDecimal(value).compareTo(new BigDecimal("0")) > 0;
        }
        return isPositiveNumber;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
