/*
 * A single answer choice: an int key, 0 if absent, and its text.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

public class DuplicatesExcludeQuestionAnswers {

    private int key;
    private String text;

    public int getKey() {
        return key;
    }

    public String getText() {
        return text;
    }
}
