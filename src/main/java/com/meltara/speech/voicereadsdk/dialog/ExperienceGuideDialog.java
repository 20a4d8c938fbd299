/*
 * Full-screen, non-cancelable dialog that shows an experience task's reward, requirements and
 * seconds progress, and routes its two buttons toward dismissListener. bind fills the views from
 * the guide config and reward, and updateTimes redraws the labels, button text and progress from a
 * seconds value. playFailureAnimation shakes the requirement rows and, through
 * ExperienceCountUpdateListener, animates that value to the required seconds. Button clicks pass
 * through handleAction, which either calls dismissListener at once or first runs a timed mask
 * overlay. MaskAlphaUpdateListener drives that overlay's fade and GuideDotsUpdateListener its dots
 * text.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.CycleInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.animation2.AnimationHelper;
import com.meltara.speech.voicereadsdk.animation2.GestureAttachListener;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.landing.AdvertTypeConfig;
import com.meltara.speech.voicereadsdk.dialog2.ExperienceInfo;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.base.AdPageHost;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceUnderlineTextView;
import com.meltara.speech.voicereadsdk.util.AdvertReportUtils;
import com.meltara.speech.voicereadsdk.util.TextFormatter;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;
import com.meltara.speech.voicereadsdk.util.ToastUtils;
import com.meltara.speech.voicereadsdk.util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("SetTextI18n")
public class ExperienceGuideDialog extends BaseDialog {

    public TextView maskButton;
    public View maskView;
    public View maskTip;
    public TextView confirmButton;
    public XlxVoiceUnderlineTextView requireText1;
    public XlxVoiceUnderlineTextView requireText2;
    public View requireLayout2;
    public ProgressBar experienceProgress;
    public TextView rewardCountView;
    public TextView rewardNameView;
    public TextView experiencedTimesView;
    public TextView remainingTimesView;
    public TextView receiveButton;
    public TextView requireTipView;
    public ImageView gestureImage;
    public View gestureLayout;
    public TextView guideTipView;

    public ImageView titleImage;

    public DialogInterface.OnClickListener dismissListener;
    public ExperienceInfo pageInfo;
    public AdvertTypeConfig.ExperienceGuideDTO experienceGuide;
    public int totalSeconds;
    public AnimationHelper.AnimationDisposable gestureAnimator;
    /**
     * Starts at -1 until bind supplies a value; the count animator and the receive-button toast
     * both read it.
     */
    public int experiencedSeconds = -1;
    /**
     * Remembers, per button id (1 confirm, 2 receive), whether its mask guide has already run, so
     * each button's guide plays at most once per dialog instance.
     */
    public SparseBooleanArray guideShown = new SparseBooleanArray();
    /**
     * Kept so a new failure animation can cancel one that is still running instead of overlapping
     * it.
     */
    public AnimatorSet failureAnimatorSet;
    public Animator guideAnimator;
    public AdPageHost adContext;

    /**
     * Captures the inner text of the first font tag whose class is 'under-line' ('strike-thru' in
     * the next pattern); only single-quoted class values match, and the lazy group stops at the
     * first closing font tag.
     */
    public static final Pattern UNDERLINE_PATTERN = Pattern.compile("<font[^>]*?class='under-line'[^>]*?>(.*?)</font>");
    public static final Pattern STRIKE_THRU_PATTERN = Pattern.compile("<font[^>]*?class='strike-thru'[^>]*?>(.*?)</font>");

    public ExperienceGuideDialog(@NonNull AdPageHost ctx) {
        super(ctx, R.style.xlx_voice_dialog);
        // Back presses and outside touches are ignored, so only the close button or the button
        // flow below can end the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        adContext = ctx;
        setContentView(R.layout.xlx_voice_dialog_multiple_reward_experience_guide);

        maskView = findViewById(R.id.xlx_voice_mask_view);
        maskButton = findViewById(R.id.xlx_voice_mask_button);
        maskTip = findViewById(R.id.xlx_voice_mask_tip);
        confirmButton = findViewById(R.id.xlx_voice_tv_confirm);
        requireText1 = findViewById(R.id.xlx_voice_tv_require1);
        requireText2 = findViewById(R.id.xlx_voice_tv_require2);
        requireLayout2 = findViewById(R.id.xlx_voice_layout_require2);
        experienceProgress = findViewById(R.id.xlx_voice_pb_experience);
        experienceProgress.setEnabled(false);
        rewardCountView = findViewById(R.id.xlx_voice_tv_reward_count);
        rewardNameView = findViewById(R.id.xlx_voice_tv_reward_name);
        experiencedTimesView = findViewById(R.id.xlx_voice_tv_experienced_times);
        remainingTimesView = findViewById(R.id.xlx_voice_tv_remaining_times);
        receiveButton = findViewById(R.id.xlx_voice_tv_receive);
        // Underlines the receive button through its paint flag, independent of any markup in the
        // text it is given later.
        receiveButton.getPaint().setUnderlineText(true);
        gestureImage = findViewById(R.id.xlx_voice_iv_gesture);
        gestureLayout = findViewById(R.id.xlx_voice_layout_gesture);
        guideTipView = findViewById(R.id.xlx_voice_tv_guide_tip);
        titleImage = findViewById(R.id.xlx_voice_iv_title);

        ViewUtils.applyTextStyle(rewardNameView);

        confirmButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Reporting is skipped when pageInfo is unset, but the action still runs.
                if (pageInfo != null) {
                    AdvertReportUtils.reportAdvert("experience_dialog_page_click", pageInfo.reportConfig);
                }

                handleAction(ExperienceGuideDialog.this, 1);
            }
        });

        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dismiss();
            }
        });

        receiveButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (pageInfo != null) {
                    AdvertReportUtils.reportAdvert("experience_dialog_page_sub_button_click", pageInfo.reportConfig);
                }

                // With no guide config, or a click type of 1, the receive button acts like confirm
                // under its own id 2; otherwise it only shows a toast with ${duration} replaced by
                // the current experiencedSeconds, e.g. 12 turns "${duration}s" into "12s".
                if (experienceGuide == null || experienceGuide.getSubButtonClickType() == 1) {
                    handleAction(ExperienceGuideDialog.this, 2);
                } else {
                    ToastUtils.showToast(
                            experienceGuide.getSubButtonClickTips().replace(
                                    "${duration}", String.valueOf(experiencedSeconds)
                            ), false);
                }
            }
        });
        requireTipView = findViewById(R.id.xlx_voice_tv_experience_require);
    }

    /**
     * Both paths hide the gesture hint first. The guide is needed when there is no config or
     * showGuideType is 1; if it is not needed, or this button id already showed it,
     * dismissListener is called at once, otherwise the mask runs and dismissListener fires when
     * the mask ends. Either way the listener receives the confirm button's view id, whichever
     * button started it. Example: a first confirm click with showGuideType 1 runs the mask, and a
     * second confirm click goes straight to the listener.
     */
    public static void handleAction(ExperienceGuideDialog dialog, int sourceButtonId) {
        dialog.gestureLayout.setVisibility(View.GONE); // 去掉手势
        boolean needShowGuide = dialog.experienceGuide == null || dialog.experienceGuide.getShowGuideType() == 1;
        if (!needShowGuide || dialog.guideShown.get(sourceButtonId)) {
            // 不需要展示引导或者已经展示过了，直接走后续
            if (dialog.dismissListener != null) {
                dialog.dismissListener.onClick(dialog, dialog.confirmButton.getId());
            }
        } else {
            dialog.startMaskAnimation();
            // Marked only after the mask has started, so the next click on the same button skips
            // the guide.
            dialog.guideShown.put(sourceButtonId, true);
        }
    }

    /**
     * Shows the overlay and runs three animators: an 800 ms fade-in, an endlessly repeating 1.5 s
     * dots cycle on the mask text, and guideAnimator. When guideAnimator ends it hides the
     * overlay, stops the dots and calls dismissListener.
     */
    public final void startMaskAnimation() {
        // 显示遮罩
        maskView.setVisibility(View.VISIBLE);
        // 拦截点击事件
        maskView.setClickable(true);
        // 引导文字
        maskButton.setVisibility(View.VISIBLE);
        // 不可重复点击的提示
        maskTip.setVisibility(View.VISIBLE);

        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 1);
        alphaAnimator.setDuration(800);
        alphaAnimator.addUpdateListener(new MaskAlphaUpdateListener(this));
        alphaAnimator.start();

        final ValueAnimator dots = ValueAnimator.ofInt(0, 4);
        dots.setDuration(1500);
        // Because it repeats forever, it is cancelled in guideAnimator's end callback; without
        // that it would keep rewriting the hidden mask text.
        dots.setRepeatCount(ValueAnimator.INFINITE);
        dots.addUpdateListener(new GuideDotsUpdateListener(this));
        dots.start();

        guideAnimator = ValueAnimator.ofFloat(0, 1);
        // The configured duration is in seconds, with 3 s when there is no config; e.g. a
        // showGuideDuration of 5 gives 5000 ms before dismissListener fires.
        guideAnimator.setDuration(1000L * (experienceGuide == null ? 3 : experienceGuide.getShowGuideDuration()));
        guideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                maskView.setVisibility(View.GONE);
                maskButton.setVisibility(View.GONE);
                maskTip.setVisibility(View.GONE);
                dots.cancel();
                if (dismissListener != null) dismissListener.onClick(ExperienceGuideDialog.this, confirmButton.getId());
            }
        });
        guideAnimator.start();
    }

    /**
     * Does nothing without a guide config. A failure animation that is still running is cancelled
     * first, so two sets never drive the same views.
     */
    public void playFailureAnimation(ExperienceCheckResult checkResult) {
        if (experienceGuide == null) {
            return;
        }

        if (failureAnimatorSet != null && failureAnimatorSet.isRunning()) {
            failureAnimatorSet.cancel();
        }

        // The seconds compared are the required seconds from checkResult, or experiencedSeconds
        // when there is no result. Below failureAnimationModifySeconds only the second requirement
        // row shakes; at or above it the first requirement text shakes, then the second row. E.g.
        // with a threshold of 10, a needSecond of 8 shakes one row.
        List<View> views = (checkResult == null ? experiencedSeconds : checkResult.getNeedSecond()) < experienceGuide.getFailureAnimationModifySeconds() ? Collections.singletonList(requireLayout2)
                : Arrays.asList(requireText1, requireLayout2);

        ArrayList<Animator> animators = new ArrayList<>(views.size());
        for (int index = 0, size = views.size(); index < size; index++) {
            View view = views.get(index);
            Animator translate = ObjectAnimator.ofFloat(view, "translationX", 0, 10);
            // CycleInterpolator(2) turns the 0-to-10 px move into two back-and-forth oscillations
            // within the 1000 ms, ending back at rest.
            translate.setInterpolator(new CycleInterpolator(2f));
            translate.setDuration(1000);

            // Only the last shake, and only when there is a check result, also animates the
            // seconds toward needSecond through ExperienceCountUpdateListener, which rewrites
            // experiencedSeconds on every frame.
            if (index == size - 1 && checkResult != null) {
                ValueAnimator countAnimator = ValueAnimator.ofInt(experiencedSeconds, checkResult.getNeedSecond());
                // Allows 100 ms per second of difference, capped at 16 seconds: from 5 to 30 the
                // gap of 25 is capped to 16, giving 1600 ms; from 5 to 8 it is 300 ms.
                countAnimator.setDuration(Math.min(Math.abs(experiencedSeconds - checkResult.getNeedSecond()), 16) * 100L);
                countAnimator.addUpdateListener(new ExperienceCountUpdateListener(this));
                AnimatorSet set = new AnimatorSet();
                set.playTogether(translate, countAnimator);
                animators.add(set);
            } else {
                animators.add(translate);
            }
        }
        failureAnimatorSet = new AnimatorSet();
        // Plays the shakes one after another, so with two views the count change starts only after
        // the first shake ends.
        failureAnimatorSet.playSequentially(animators);
        failureAnimatorSet.start();
    }

    /**
     * adReward must be non-null. The reward line is always filled, but requirement texts, button
     * texts, title image and updateTimes run only when a guide config is passed. A null config
     * leaves any previously stored experienceGuide in place. totalSeconds is stored before
     * updateTimes because updateTimes divides by it.
     */
    public void bind(
            AdvertTypeConfig.ExperienceGuideDTO experienceGuide,
            AdReward adReward,
            int totalSeconds,
            int experiencedSeconds) {
        rewardCountView.setText("+" + TextFormatter.formatDecimal(adReward.getRewardCount()));
        rewardNameView.setText(adReward.getRewardName());

        this.totalSeconds = totalSeconds;
        this.experiencedSeconds = experiencedSeconds;
        if (experienceGuide != null) {
            this.experienceGuide = experienceGuide;
            setRequireText(requireText1, experienceGuide.getTaskRequirement1());
            String taskRequirement2 = this.experienceGuide.getTaskRequirement2();
            setRequireText(requireText2, taskRequirement2);
            // 数据是否需要缩进
            if (taskRequirement2 != null && taskRequirement2.startsWith("2. ")) {
                // Gives the progress bar a 19 dp start margin when the second requirement begins
                // with a "2. " numbering prefix.
                ViewUtils.setStartMargin(experienceProgress, getContext().getResources().getDimensionPixelOffset(R.dimen.xlx_voice_dp_19));
            }
            // ${rewardName} in the sub-button template is replaced with the reward info string,
            // not with the reward name shown above.
            receiveButton.setText(experienceGuide.getSubButton().replace("${rewardName}", adReward.getRewardInfo()));
            guideTipView.setText(experienceGuide.getGuideTip());
            requireTipView.setText(experienceGuide.getRequireTip());

            String titlePic = experienceGuide.getTitlePic();
            // The title image is loaded only for a non-empty URL; otherwise the layout's own image
            // stays.
            if (!TextUtils.isEmpty(titlePic)) {
                ImageLoader.getInstance().loadImage(getContext(), titlePic, titleImage);
            }

            // Uses the main button template here, while ExperienceCountUpdateListener later passes
            // the continue-button template.
            updateTimes(experienceGuide.getButton(), experiencedSeconds);
        }
    }

    /**
     * Maps the first under-line tag onto character offsets of the rendered text. It searches the
     * HTML-stripped string for the captured content, and the first occurrence gives the range
     * [start, start + length). E.g. "Read <font class='under-line'>30s</font>" renders as "Read
     * 30s", giving the range 5 to 8. Text without the tag leaves the view's range unchanged.
     */
    public final void setUnderline(XlxVoiceUnderlineTextView textView, String requireText) {
        Matcher matcher = UNDERLINE_PATTERN.matcher(requireText);
        if (matcher.find()) {
            // 计算 under-line 区间的位置
            String underlinedContent = matcher.group(1);
            String clearText = Html.fromHtml(requireText).toString();
            int start = clearText.indexOf(underlinedContent);
            textView.setUnderLinePoint(new XlxVoiceUnderlineTextView.TextRange(start, start + underlinedContent.length()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs when the dialog is first shown, so the view report fires only if pageInfo
        // was assigned before that. The window is then stretched to full screen with a 0.8 dim
        // behind it.
        if (pageInfo != null) {
            AdvertReportUtils.reportAdvert("experience_dialog_page_view", pageInfo.reportConfig);
        }

        WindowManager.LayoutParams attributes = getWindow().getAttributes();

        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;

        attributes.dimAmount = 0.8f;

        getWindow().setAttributes(attributes);
    }

    /**
     * Derives experienced seconds as totalSeconds minus the given count, then redraws both labels,
     * the button text from its ${duration} template, and progress as a whole percentage. E.g.
     * totalSeconds 30 and a count of 12 give 18 experienced, and 18/30 = 0.6 becomes progress 60.
     * The division is done in float so the fraction is not truncated to 0 before it is multiplied
     * by 100.
     */
    @SuppressLint("DefaultLocale")
    public final void updateTimes(String continueButton, int remainingTimes) {
        // 已体验N秒
        int experienced = totalSeconds - remainingTimes;
        experiencedTimesView.setText(Html.fromHtml(String.format("已体验<font color='#C74C00'>%d</font>秒", experienced)));
        // 剩余N秒
        remainingTimesView.setText(Html.fromHtml(String.format("剩余<font color='#C74C00'>%d</font>秒", remainingTimes)));
        // 继续体验按钮倒计时变化
        confirmButton.setText(continueButton.replace("${duration}", String.valueOf(remainingTimes)));
        // 体验进度
        float progress = (experienced * 1.0F) / totalSeconds;
        experienceProgress.setProgress((int) (progress * 100));
    }

    /**
     * With showTip false nothing happens. Otherwise the guide tip gives way to the gesture hint,
     * and the slide animation is built only once. Offsets of 7 dp and -30 dp go to
     * AnimationHelper.runSlide, and the disposable is kept in gestureAnimator and handed to a
     * GestureAttachListener on the image. dismiss clears gestureAnimator, so a later call builds a
     * new animation.
     */
    public void showGesture(boolean showTip) {
        if (showTip) {
            guideTipView.setVisibility(View.GONE);
            gestureLayout.setVisibility(View.VISIBLE);
            Resources res = getContext().getResources();
            if (gestureAnimator == null) {
                float[] offsets = {res.getDimensionPixelOffset(R.dimen.xlx_voice_dp_7),
                        -res.getDimensionPixelOffset(R.dimen.xlx_voice_dp_30)};
                AnimationHelper.AnimationDisposable disposable = new AnimationHelper.AnimationDisposable();
                AnimationHelper.runSlide(gestureLayout, gestureImage, false, disposable, offsets);
                gestureImage.addOnAttachStateChangeListener(new GestureAttachListener(disposable));
                gestureAnimator = disposable;
            }
        }
    }

    /**
     * A null requirement leaves the view's previous text. The strike-through range needs the
     * view's line layout, which exists only after layout, so that step is posted to run later. The
     * matcher is passed after find() so the runnable can read its groups. It is posted on
     * requireText2 even when the target view is requireText1.
     */
    public final void setRequireText(XlxVoiceUnderlineTextView textView, String requireText) {
        if (requireText == null) {
            return;
        }
        textView.setText(Html.fromHtml(requireText));
        setUnderline(textView, requireText);

        Matcher matcher = STRIKE_THRU_PATTERN.matcher(requireText);
        if (matcher.find()) {
            requireText2.post(new StrikeThruRunnable(this, matcher, requireText, textView));
        }
    }

    @Override
    public void dismiss() {
        // Stops the gesture slide and clears the field before dismissing, so a later showGesture
        // starts a fresh animation.
        if (gestureAnimator != null) {
            gestureAnimator.cancel();
            gestureAnimator = null;
        }
        gestureLayout.setVisibility(View.GONE);
        super.dismiss();
    }
}
