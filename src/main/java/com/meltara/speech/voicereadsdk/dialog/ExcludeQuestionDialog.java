/*
 * Light-styled variant of the exclude-question dialog. It inflates the light layout and lists the
 * answers vertically with an 8dp spacing decoration, sending a tapped answer to submitAnswer. Its
 * overrides run inside the base constructor, with findViews before setupQuestion. Dismissing stops
 * any guide animations on the adapter's views, and show sizes the window to full screen.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.content.Context;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.decoration.SpaceItemDecoration;
import com.meltara.speech.voicereadsdk.detail.ExcludeQuestionAdapter;
import com.meltara.speech.voicereadsdk.util.DensityUtils;
import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestion;
import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestionAnswers;

public class ExcludeQuestionDialog extends BaseExcludeQuestionDialog {

    /**
     * No initializers here: the base constructor assigns these through findViews and setupQuestion
     * before this class's initializers would run, and an initializer would overwrite them.
     */
    public ExcludeQuestionAdapter answerAdapter;
    public RecyclerView recyclerView;

    public ExcludeQuestionDialog(@NonNull Context context, String logId, String tagId, DuplicatesExcludeQuestion question) {
        super(context, logId, tagId, question);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_dialog_duplicates_exclude_question;
    }

    @Override
    public void findViews() {
        super.findViews();
        recyclerView = findViewById(R.id.xlx_voice_rv_question);
    }

    @Override
    public void setupQuestion() {
        // Unlike the dark variant, the list setup below is not wrapped in try, so an exception
        // here propagates out of the constructor.
        super.setupQuestion();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp(8.0F), 0, 0, 0, 0));
        // False is passed here, while the dark variant passes true for the same adapter argument.
        answerAdapter = new ExcludeQuestionAdapter(question.getAnswers(), false, question.isTips());
        answerAdapter.listener = this::onAnswerSelected;
        recyclerView.setAdapter(answerAdapter);
    }

    private void onAnswerSelected(DuplicatesExcludeQuestionAnswers answers) {
        submitAnswer(answers);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Guarded because dismiss can be called before setupQuestion has created the adapter.
        if (answerAdapter != null) {
            if (answerAdapter.firstGuideView != null) {
                answerAdapter.firstGuideView.clearAnimation();
            }
            if (answerAdapter.guideView != null) {
                answerAdapter.guideView.clearAnimation();
            }
        }
    }

    @Override
    public void show() {
        try {
            // The window attributes are changed only after super.show(), then set to match the
            // parent in both directions.
            super.show();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(params);
        } catch (Throwable e) {
        }
    }
}
