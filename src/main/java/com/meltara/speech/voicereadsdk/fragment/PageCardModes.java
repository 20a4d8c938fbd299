/*
 * Classifies integer page card modes. Clock modes are 105 and 202, red envelope modes are 106 and
 * 203, and the tag mode is 201.
 */
package com.meltara.speech.voicereadsdk.fragment;

public class PageCardModes {

    /**
     * True for any of the five listed values; any other value, such as 101, gives false.
     */
    public static boolean isSpecialCard(int cardMode) {
        return isClockCard(cardMode) || isRedEnvelopeCard(cardMode) || isTagCard(cardMode);
    }

    public static boolean isClockCard(int cardMode) {
        return cardMode == 105
                || cardMode == 202;
    }

    public static boolean isRedEnvelopeCard(int cardMode) {
        return cardMode == 106
                || cardMode == 203;
    }

    public static boolean isTagCard(int cardMode) {
        return cardMode == 201;
    }

}
