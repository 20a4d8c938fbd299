/*
 * Read-only bean for a question with its answer choices, an int close type with a show time, and a
 * tips flag. The answers list is null when missing.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

public class DuplicatesExcludeQuestion {

    private String question;
    private int closeType;
    private int closeShowTime;
    private List<DuplicatesExcludeQuestionAnswers> answers;
    private boolean tips;

    public String getQuestion() {
        return question;
    }

    public int getCloseType() {
        return closeType;
    }

    public int getCloseShowTime() {
        return closeShowTime;
    }

    public List<DuplicatesExcludeQuestionAnswers> getAnswers() {
        return answers;
    }

    public boolean isTips() {
        return tips;
    }
}
