/*
 * Forwards a throttled tap on one answer row to the adapter's OnAnswerClickListener, passing the
 * answer bound to that row.
 */
package com.meltara.speech.voicereadsdk.detail;

import android.view.View;

import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestionAnswers;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;

public class ExcludeAnswerClickListener extends ThrottledClickListener {

    public final ExcludeQuestionAdapter adapter;
    public final DuplicatesExcludeQuestionAnswers answers;

    public ExcludeAnswerClickListener(ExcludeQuestionAdapter adapter, DuplicatesExcludeQuestionAnswers answers) {
        this.adapter = adapter;
        this.answers = answers;
    }

    @Override
    public void onThrottledClick(View v) {
        // The listener is read at click time, so one set after binding still receives taps. With
        // none set, the tap is dropped.
        if (adapter.listener != null) {
            adapter.listener.onAnswerClick(answers);
        }
    }
}
