/*
 * Shows answer choices as a RecyclerView list and can loop a hint animation over two guide icons.
 * Binding position 0 records its icon as firstGuideView and starts the loop. Binding any other row
 * records its icon as guideView, so the most recently bound such row is the one animated. The loop
 * passes through playGuideAnimation, ScaleAnimationListener, AlphaAnimationListener and
 * ResetAnimationListener, which reach back into this adapter's public icon fields. Taps on an
 * answer's text reach the listener through ExcludeAnswerClickListener.
 */
package com.meltara.speech.voicereadsdk.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestionAnswers;

import java.util.List;

public class ExcludeQuestionAdapter extends RecyclerView.Adapter {

    /**
     * Taken from the parent in onCreateViewHolder. onBindViewHolder reads it for dark-theme
     * colours, relying on RecyclerView creating a holder before binding it.
     */
    public Context context;

    public List<DuplicatesExcludeQuestionAnswers> answers;
    /**
     * Public and assigned from outside. It may stay null, in which case taps do nothing.
     */
    public OnAnswerClickListener listener;

    public ImageView guideView;
    public ImageView firstGuideView;

    public boolean darkTheme = false;

    /**
     * When false, playGuideAnimation does nothing, so no icon is animated.
     */
    public boolean animateGuide;

    public ExcludeQuestionAdapter(List<DuplicatesExcludeQuestionAnswers> answers, boolean darkTheme, boolean animateGuide) {
        this.answers = answers;
        this.darkTheme = darkTheme;
        this.animateGuide = animateGuide;
    }

    public interface OnAnswerClickListener {

        void onAnswerClick(DuplicatesExcludeQuestionAnswers answer);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.xlx_voice_layout_duplicates_exclude_question, parent, false);
        return new ExcludeQuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExcludeQuestionViewHolder viewHolder = (ExcludeQuestionViewHolder) holder;
        // Any failure during binding is swallowed, and the row keeps whatever was set before the
        // failure.
        try {
            DuplicatesExcludeQuestionAnswers answer = answers.get(position);

            if (position == 0) {
                firstGuideView = viewHolder.guideIcon;
                playGuideAnimation();
            } else {
                guideView = viewHolder.guideIcon;
            }

            // Dark colours are only applied and never cleared, so a light-theme adapter keeps the
            // layout's own styling.
            if (darkTheme) {
                viewHolder.questionText.setTextColor(ContextCompat.getColor(context, R.color.xlx_voice_exclude_question_drak_btn_tv));
                viewHolder.questionText.setBackgroundResource(R.drawable.xlx_voice_exclude_question_drak_btn_bg);
            }

            viewHolder.questionText.setText(answer.getText());
            viewHolder.questionText.setOnClickListener(new ExcludeAnswerClickListener(this, answer));
        } catch (Throwable ignored) {

        }
    }

    // Pulses the first guide icon, then hands over to the second one; the chain loops back here.
    public final void playGuideAnimation() {
        if (firstGuideView != null && animateGuide) {
            // Shrinks to 0.8 scale around the icon's top-left corner (pivot 0,0) over 500 ms. The
            // single reversed repeat then grows it back, so the pulse lasts 1000 ms.
            ScaleAnimation animation = new ScaleAnimation(1.0f, 0.8f,
                    1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(500);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(1);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    firstGuideView.setVisibility(View.VISIBLE);
                    firstGuideView.setAlpha(1.0f);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (firstGuideView != null) {
                        // After the pulse, the first icon waits 300 ms and fades out over 500 ms.
                        // ScaleAnimationListener then moves the hint to the second icon.
                        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                        fadeOut.setDuration(500);
                        fadeOut.setStartOffset(300);
                        fadeOut.setAnimationListener(new ScaleAnimationListener(ExcludeQuestionAdapter.this));
                        firstGuideView.startAnimation(fadeOut);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            firstGuideView.startAnimation(animation);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return answers == null ? 0 : answers.size();
    }

    public class ExcludeQuestionViewHolder extends RecyclerView.ViewHolder {

        public TextView questionText;

        public ImageView guideIcon;

        public ExcludeQuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.xlx_voice_tv_question);
            guideIcon = itemView.findViewById(R.id.xlx_voice_iv_guid);
        }
    }

}
