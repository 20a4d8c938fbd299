/*
 * Runs a non-cancelable reward dialog that lists two or three task steps above a confirm button
 * showing a count toward the reward. bindConfig fills the texts from a task config. startCountdown
 * shows the step text, hides the close button and posts a CountdownTask on the main-thread
 * handler. When that task runs, or the confirm button is tapped first, the close button returns,
 * the main text shows and onConfirmListener fires. updateRewardProgress animates animatedCount,
 * which formatText substitutes into the texts, and showSecondStep moves the highlight to step two.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.dialog2.RewardCallback;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;
import com.meltara.speech.voicereadsdk.util.ViewUtils;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.landing.TaskDialogConfig;

import java.util.List;

public class MultipleRewardDialog extends BaseDialog {

    /**
     * Button text after the countdown ends; the config's first-step and second-step jump texts
     * replace this default.
     */
    public String mainButtonText = "安装体验领奖";//主按钮文案
    public String stepButtonText = "正在打开安装界面...";//按钮文案
    /**
     * Seconds until the posted CountdownTask runs; startCountdown multiplies this by 1000, so the
     * default 2 means 2000 ms.
     */
    public int countDownSeconds = 2;//主按钮文案变更倒计时
    public TextView titleView; //标题
    public TextView pendingView; //标签
    public Group step3Group;
    public TextView confirmButton; //确认按钮
    public TextView step1Title; // 第1步标题
    public TextView step2Title; // 第2步标题
    public TextView step3Title; // 第3步标题
    public TextView step1Number; // 第1步数字
    public TextView step1Status; // 第1步状态 任务完成
    public TextView step2Status; // 第2步状态 任务完成
    public ViewGroup step1Layout;
    public View step1DescLayout;
    public ViewGroup step2Layout;
    /**
     * Pending countdown, or null; cleared when it runs, when a confirm tap finishes it early, or
     * when startCountdown replaces it.
     */
    public CountdownTask countdownTask;
    public ImageView closeButton;
    public TaskDialogConfig taskConfig;

    //是否已进入第二步
    public boolean secondStepChecked = false;

    /**
     * Receives the dialog and the confirm button's view id on a tap, or 0 as the which argument
     * when the countdown expires.
     */
    public DialogInterface.OnClickListener onConfirmListener;

    /**
     * When false, the second step is never expanded or pulsed, even after updateStepState(true).
     */
    public boolean autoFlowEnabled = true;
    /**
     * Current value of the count animation, starting at 0; formatText substitutes it for
     * ${duration}.
     */
    public int animatedCount;
    public ValueAnimator scaleAnimator;
    public RewardCallback rewardCallback;
    /**
     * Bound to the main looper so CountdownTask.run touches views on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public AdReward adReward;

    public MultipleRewardDialog(@NonNull Context context, AdReward reward) {
        super(context, R.style.xlx_voice_dialog);
        // Assigned before bindViews because bindViews reads the reward count and name from it.
        adReward = reward;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.xlx_voice_dialog_multiple_reward_external_progress);
        bindViews();
    }

    /**
     * Substitutes val for ${duration} and the reward info for ${rewardName}, then parses the
     * result as HTML so config texts can carry markup; for example "Get ${duration} coins" with
     * val 30 becomes "Get 30 coins". String.replace throws on a null text or replacement.
     */
    public final CharSequence formatText(String text, int val) {
        String result = text.replace("${duration}", String.valueOf(val));
        result = result.replace("${rewardName}", adReward.getRewardInfo());
        return Html.fromHtml(result);
    }

    /**
     * 初始化视图和事件绑定
     */
    public final void bindViews() {
        step1Layout = findViewById(R.id.xlx_voice_layout_step1);
        step1Title = findViewById(R.id.xlx_voice_tv_step_title1);
        step1Status = findViewById(R.id.xlx_voice_tv_step_status1);
        step2Layout = findViewById(R.id.xlx_voice_layout_step2);
        step2Title = findViewById(R.id.xlx_voice_tv_step_title2);
        step2Status = findViewById(R.id.xlx_voice_tv_step_status2);
        step3Title = findViewById(R.id.xlx_voice_tv_step_title3);
        confirmButton = findViewById(R.id.xlx_voice_tv_confirm);
        titleView = findViewById(R.id.xlx_voice_dialog_title);
        step1Number = findViewById(R.id.xlx_voice_tv_step_num1);
        closeButton = findViewById(R.id.xlx_voice_iv_close);
        pendingView = findViewById(R.id.xlx_voice_tv_pending);
        step3Group = findViewById(R.id.xlx_voice_gp_step3);
        step1DescLayout = findViewById(R.id.xlx_voice_layout_step_desc1);

        closeButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (rewardCallback != null) {
                    rewardCallback.pageClick();
                }
                // The pending post is removed before finishing early, so CountdownTask.run cannot
                // fire onConfirmListener as well; one tap notifies once.
                if (countdownTask != null) {
                    handler.removeCallbacks(countdownTask);
                    countdownTask.onCountdownFinished();
                    countdownTask = null;
                }
                if (onConfirmListener != null) {
                    onConfirmListener.onClick(MultipleRewardDialog.this, view.getId());
                }
            }
        });
        TextView tvRewardCount = findViewById(R.id.xlx_voice_tv_reward_count);
        tvRewardCount.setText("+" + adReward.getFormatRewardCount());
        TextView tvRewardName = findViewById(R.id.xlx_voice_tv_reward_name);
        tvRewardName.setText(adReward.getRewardName());
    }

    public void startCountdown(int second) {
        // Any earlier countdown is finished at once, which restores the close button and main
        // text, before the new one starts.
        if (countdownTask != null) {
            handler.removeCallbacks(countdownTask);
            countdownTask.onCountdownFinished();
            countdownTask = null;
        }
        confirmButton.setText(formatText(stepButtonText, animatedCount));
        closeButton.setVisibility(View.INVISIBLE);
        countdownTask = new FinishCountdownTask(this);
        // The long literal keeps the seconds-to-milliseconds product in long arithmetic, so it
        // cannot overflow int.
        handler.postDelayed(countdownTask, countDownSeconds * 1000L);
        // Pulses step two only when the second step is checked and auto flow is on; otherwise it
        // pulses step one.
        playPulseAnimation(secondStepChecked);
        super.show();
    }

    public void updateRewardProgress(int count, TaskDialogConfig config) {
        if (config != null) {
            // Assumes the config lists at least two award steps, or get(1) throws; step titles
            // take the target count at once while the button counts up.
            step1Title.setText(formatText(config.getAwardProcess().get(0).getTitle(), count));
            step2Title.setText(formatText(config.getAwardProcess().get(1).getTitle(), count));
            if (config.getAwardProcess().size() > 2) {
                step3Title.setText(formatText(config.getAwardProcess().get(2).getTitle(), count));
            }
        }
        // The two-cycle interpolator swings the button's translationX between +10 and -10 px twice
        // within one second and ends at 0.
        CycleInterpolator cycleInterpolator = new CycleInterpolator(2);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(confirmButton, "translationX", 0, 10);
        objectAnimator.setInterpolator(cycleInterpolator);
        objectAnimator.setDuration(1000);
        objectAnimator.start();
        // Counts from the last shown value to count over one second; for example, going from 0 to
        // 30 rewrites the button text with each intermediate number.
        ValueAnimator animator = ValueAnimator.ofInt(animatedCount, count);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
                animatedCount = (int) valueAnimator.getAnimatedValue();
                confirmButton.setText(formatText(mainButtonText, animatedCount));
            }
        });
        animator.start();
        if (!isShowing()) {
            super.show();
        }
    }

    public void bindConfig(TaskDialogConfig config) {
        this.taskConfig = config;
        countDownSeconds = config.getAutoTriggerCountDown();
        titleView.setText(config.getTitle());
        pendingView.setText(config.getLabel());
        // Assumes at least two award steps; get(0) and get(1) throw otherwise.
        List<TaskDialogConfig.AwardProcessDTO> list = config.getAwardProcess();
        step1Title.setText(formatText(list.get(0).getTitle(), animatedCount));
        step2Title.setText(formatText(list.get(1).getTitle(), animatedCount));
        if (TextUtils.isEmpty(list.get(0).getContent())) {
            step1DescLayout.setVisibility(View.GONE);
        } else {
            step1DescLayout.setVisibility(View.VISIBLE);
            TextView step1Desc = findViewById(R.id.xlx_voice_tv_step_desc1);
            step1Desc.setText((list.get(0).getContent()));
        }
        step1Status.setText(list.get(0).getStatusText());
        step2Status.setText(list.get(1).getStatusText());
        // With only two steps, the third row is hidden and step two gets the xlx_voice_dp_29 top
        // margin instead of xlx_voice_dp_14.
        if (list.size() < 3) {
            step3Group.setVisibility(View.GONE);
            ViewUtils.setTopMargin(step2Layout, getContext().getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_29));
        } else {
            step3Group.setVisibility(View.VISIBLE);
            step3Title.setText(formatText(list.get(2).getTitle(), animatedCount));
            ViewUtils.setTopMargin(step2Layout, getContext().getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_14));
        }
        // Button texts come from the first-step fields, so call this before startCountdown for the
        // config's texts to appear.
        mainButtonText = config.getFirstStepJumpButton();
        stepButtonText = config.getFirstStepButton();
        countDownSeconds = config.getAutoTriggerCountDown();
    }

    public void playPulseAnimation(boolean hasChecked) {
        // 先取消上一个动画（防止重复）
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
            scaleAnimator = null;
        }

        // 进入第二步时作用于第二步，否则作用于第一步
        View target = hasChecked && autoFlowEnabled ? step2Layout : step1Layout;

        // 创建缩放动画
        scaleAnimator = ValueAnimator.ofFloat(1f, 1.1f);
        scaleAnimator.setDuration(800);
        scaleAnimator.setInterpolator(new CycleInterpolator(1.5f));
        scaleAnimator.addUpdateListener(animation -> {
            float scale = (Float) animation.getAnimatedValue();
            target.setScaleX(scale);
            target.setScaleY(scale);
        });
        scaleAnimator.start();
    }

    /**
     * An expanded step gets the step-group background, the xlx_voice_dp_23 left padding, the
     * xlx_voice_dp_40 title margin, a white title and a visible status. A collapsed step gets none
     * of these, the xlx_voice_dp_10 padding, a grey title and an invisible status that still holds
     * its space.
     */
    public final void styleStep(boolean expanded,
                           ViewGroup step,
                           TextView title,
                           TextView status) {

        int bg = expanded
                ? R.drawable.xlx_voice_multiple_reward_external_step_group
                : 0;

        // Padding is saved and reapplied because setBackgroundResource can replace it with the
        // drawable's own padding; resource 0 only removes the background.
        int l = step.getPaddingLeft();
        int r = step.getPaddingRight();
        int t = step.getPaddingTop();
        int b = step.getPaddingBottom();
        step.setBackgroundResource(bg);
        step.setPadding(l, t, r, b);
        Resources resource = getContext().getResources();
        step.setPadding(resource.getDimensionPixelOffset(expanded ? R.dimen.xlx_voice_dp_23 : R.dimen.xlx_voice_dp_10),
                step.getPaddingTop(), step.getPaddingRight(), step.getPaddingBottom());

        int titleMarginRight = expanded ? resource.getDimensionPixelOffset(R.dimen.xlx_voice_dp_40) : 0;
        ViewGroup.LayoutParams lp = title.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.rightMargin = titleMarginRight;
            // Both the right and the end margin are set, so the value holds whichever one the
            // parent resolves.
            mlp.setMarginEnd(titleMarginRight);
            title.setLayoutParams(mlp);
        }
        title.setTextColor(Color.parseColor(expanded ? "#FFFFFF" : "#666666"));

        status.setVisibility(expanded ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Without a bound config the current button texts stay, though the step styling still
     * switches.
     */
    public void showSecondStep() {
        if (taskConfig != null) {
            stepButtonText = taskConfig.getSecondStepButton();
            mainButtonText = taskConfig.getSecondStepJumpButton();
        }
        updateStepState(true);
        confirmButton.setText(formatText(mainButtonText, animatedCount));
    }

    public final void updateStepState(boolean hasChecked) {
        secondStepChecked = hasChecked;
        boolean expandSecond = hasChecked && autoFlowEnabled;
        styleStep(!expandSecond,
                step1Layout, step1Title, step1Status);
        styleStep(expandSecond,
                step2Layout, step2Title, step2Status);
        if (expandSecond) {
            step1DescLayout.setVisibility(View.GONE);
        } else {
            // The description reappears only when a config is bound and its first step has
            // content.
            step1DescLayout.setVisibility(taskConfig == null || TextUtils.isEmpty(taskConfig.getAwardProcess().get(0).getContent()) ? View.GONE : View.VISIBLE);
        }
        //展开第二步时第一步标题高亮
        if (expandSecond) {
            // This runs after styleStep has set step one's title to grey, so this color overrides
            // it.
            step1Title.setTextColor(Color.parseColor("#FF7800"));
        }
        step1Number.setBackgroundResource(expandSecond
                ? R.drawable.xlx_voice_multiple_reward_external_step_checked
                : R.drawable.xlx_voice_multiple_reward_external_step1);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog.onCreate runs on the first show, so pageView is reported then; rewardCallback
        // must be set before that show.
        if (rewardCallback != null) {
            rewardCallback.pageView();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Countdown body shared by subclasses. It runs the subclass's finish step, notifies
     * onConfirmListener with which 0, then clears the dialog's reference.
     */
    public abstract class CountdownTask implements Runnable {
        public abstract void onCountdownFinished();

        @Override
        public void run() {
            onCountdownFinished();
            if (onConfirmListener != null) {
                onConfirmListener.onClick(MultipleRewardDialog.this, 0);
            }
            // The reference is cleared only if this task is still current, so a newer task posted
            // in the meantime is kept.
            if (countdownTask == this) {
                countdownTask = null;
            }
        }
    }
}
