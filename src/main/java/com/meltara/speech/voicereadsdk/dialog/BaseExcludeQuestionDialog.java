/*
 * Shows a full-screen, non-cancelable question dialog. Subclasses supply the layout and the answer
 * list, and the chosen answer is sent to event tracking, local preferences and the server. The
 * constructor fixes the call order: layout from getLayoutId, then findViews, then setupQuestion.
 * Subclass overrides of those three therefore run before any subclass constructor body or field
 * initializer. A chosen answer reaches submitAnswer, which records it and dismisses the dialog;
 * the back button dismisses without submitting anything.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.network2.ApiClient;
import com.meltara.speech.voicereadsdk.network2.EventTracker;
import com.meltara.speech.voicereadsdk.http.EmptyCallback;
import com.meltara.speech.voicereadsdk.util.SpUtils;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;
import com.meltara.speech.voicereadsdk.util.ToastUtils;
import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestion;
import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestionAnswers;

import java.util.HashMap;

public abstract class BaseExcludeQuestionDialog extends BaseDialog {

    public static final int DEFAULT_INDEX = 0;
    public DuplicatesExcludeQuestion question;
    public String logId;
    public String tagId;
    public Context context;
    public TextView questionView;
    public View backButton;

    public BaseExcludeQuestionDialog(@NonNull Context context, String logId, String tagId, DuplicatesExcludeQuestion question) {
        super(context, R.style.xlx_voice_dialog);
        this.logId = logId;
        this.tagId = tagId;
        this.context = context;
        this.question = question;
        // Overrides of findViews and setupQuestion run here, inside this constructor, so context,
        // question and the ids must already be assigned above.
        setContentView(getLayoutId());
        // With cancel disabled the system back key does nothing; only the back button or an answer
        // closes the dialog.
        setCancelable(false);
        findViews();
        setupQuestion();
    }

    public abstract int getLayoutId();

    public void findViews() {
        questionView = findViewById(R.id.xlx_voice_tv_question);
        backButton = findViewById(R.id.xlx_voice_iv_back);
        // The throttled listener reports a close event and dismisses without sending any answer to
        // the server.
        backButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                EventTracker.reportEvent("exclude_question_close_click");
                dismiss();
            }
        });
    }

    /**
     * Close type 1 shows the back button, either at once or after closeShowTime seconds (e.g. 3
     * becomes 3000 ms on the main looper). Any other type makes it invisible while keeping its
     * layout space. Any exception here, such as from a null question, is swallowed so construction
     * continues.
     */
    public void setupQuestion() {
        try {
            questionView.setText(question.getQuestion());
            EventTracker.reportEvent("exclude_question_view");
            if (question.getCloseType() == 1) {
                if (question.getCloseShowTime() > 0) {
                    // close button appears after the configured number of seconds
                    new Handler(Looper.getMainLooper()).postDelayed(this::showBackButton, question.getCloseShowTime() * 1000);
                } else {
                    backButton.setVisibility(View.VISIBLE);
                }
            } else {
                backButton.setVisibility(View.INVISIBLE);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Answer key 1 also stores a true duplicates_exclude_question flag in shared preferences.
     * Every key is sent to the server as historyInstall together with logId and tagId.
     */
    public void submitAnswer(DuplicatesExcludeQuestionAnswers answers) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("question_key", answers.getKey());
        map.put("question_key_text", answers.getText());
        map.put("question", this.question.getQuestion());
        EventTracker.reportEventWithData("exclude_question_click", map);
        if (answers.getKey() == 1) {
            SharedPreferences sp = SpUtils.getPrefs();
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("duplicates_exclude_question", true);
            editor.apply();
        }
        ApiClient apiClient = ApiClient.ApiClientHolder.instance;
        HashMap<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        params.put("tagId", tagId);
        params.put("historyInstall", answers.getKey());
        // The call is enqueued asynchronously and EmptyCallback discards the result, so the dialog
        // closes without waiting for the server.
        apiClient.service.checkHasInstall(apiClient.buildParams(params)).enqueue(new EmptyCallback<>());
        dismiss();
        ToastUtils.showToast("感谢您的参与~~");
    }

    private void showBackButton() {
        backButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        try {
            // Window attributes are read after super.show() and widened to fill the screen in both
            // directions.
            super.show();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(params);
        } catch (Throwable e) {
        }
    }
}
