/*
 * Rewrites backslash-u escape sequences in a string into the characters they encode and copies
 * every other character unchanged.
 */
package com.meltara.speech.voicereadsdk.network;

public class UnicodeUnescaper {
    //把字符串中的unicode转为中文 \\u558a -> 喊
    public static String unescapeUnicode(String origin) {
        if (origin == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        int i;
        int len = origin.length();
        char c;
        for (i = 0; i < len; i++) {
            c = origin.charAt(i);
            // The check i < len - 5 guarantees four characters after the u, so in a six-character
            // input only index 0 can start an escape.
            if (c == '\\' && i < len - 5 && (origin.charAt(i + 1) == 'u' || origin.charAt(i + 1) == 'U')) {
                try {
                    sb.append((char) Integer.parseInt(origin.substring(i + 2, i + 6), 16));
                    // Skips the u and the four hex digits; the loop's i++ then moves past the last
                    // digit.
                    i += 5;
                } catch (NumberFormatException e) {
                    // If the four characters are not hex, only the backslash is kept here, and the
                    // rest is copied on later passes.
                    sb.append(c);
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
