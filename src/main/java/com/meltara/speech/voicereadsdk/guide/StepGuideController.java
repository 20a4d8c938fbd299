/*
 * Drives the three-step task guide on a multiple-task landing page. updateStep does the main work:
 * it maps the requested step to a displayed step and ticks and colors each checkbox and label. It
 * also decides whether the action button shows, fills the tips card from the page's guide list,
 * and re-anchors the card and its arrow with a ConstraintSet. The animator factories build the
 * shake and pulse effects that TransitionCompletionListener chains, and AnimationEndListener runs
 * afterAnimation when that chain ends.
 */
package com.meltara.speech.voicereadsdk.guide;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Checkable;

import androidx.constraintlayout.widget.ConstraintSet;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.DownloadH5Config;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.PageContent;
import com.meltara.speech.voicereadsdk.download.AppDownloadTask;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.MultipleLandingActivity;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 多任务多步骤引导
 */
public class StepGuideController {
    /**
     * 为 true 时第 2 步按第 1 步展示
     */
    public boolean skipFirstStep;

    /**
     * 各步骤提示的背景图
     */
    public List<Integer> stepBackgrounds = Arrays.asList(
            R.drawable.xlx_voice_landing_multiple_reward_step_tips1,
            R.drawable.xlx_voice_landing_multiple_reward_step_tips2,
            R.drawable.xlx_voice_landing_multiple_reward_step_tips3);

    /**
     * 卡片的 View 集合
     */
    public VoiceViewHolder views;

    /**
     * 卡片数据
     */
    public LandingPageDetails details;

    /**
     * 当前步骤
     */
    public int currentStep;

    /**
     * 合成动效结束后要做的事
     */
    public Runnable afterAnimation;

    /**
     * Taken from the activity once in the constructor; updateStep checks it to decide whether the
     * APK counts as downloaded.
     */
    public final AppDownloadTask downloadTask;
    public MultipleLandingActivity activity;

    /**
     * 匹配包含“N秒”的文本
     */
    public final Pattern secondsPattern = Pattern.compile("^(.|\\n)*?(\\d+)秒(.|\\n)*$");

    /**
     * details is copied once, yet updateStep reads the download method from
     * activity.landingPageDetails and the guide list from details, so both must refer to the same
     * page data.
     */
    public StepGuideController(MultipleLandingActivity activity, VoiceViewHolder views) {
        this.activity = activity;
        this.views = views;
        this.details = activity.landingPageDetails;
        this.downloadTask = activity.downloadTask;
    }

    /**
     * 水平抖动效果
     */
    public final Animator createShakeAnimator(int viewId) {
        // 设置抖动动效
        View target = views.activity.findViewById(viewId);
        // The keyframes 0, 20, 0, 20, 0 move the view 20 px right twice and end at its start, so
        // repeated shakes do not drift.
        ObjectAnimator shake = ObjectAnimator.ofFloat(target, "translationX", 0, 20, 0, 20, 0);
        shake.setDuration(500);

        return shake;
    }

    /**
     * 放大缩小效果
     */
    public final Animator createPulseAnimator(final int index) {
        // 放大缩小动效
        ValueAnimator pulse = ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f);
        // The same scale goes to the label and the checkbox at the index, from 1.0 up to 1.2 and
        // back over 800 ms. The index must be valid in both stepTexts and stepCheckBoxes when the
        // animation runs.
        pulse.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                views.stepTexts.get(index).setScaleX(scale);
                views.stepTexts.get(index).setScaleY(scale);
                views.stepCheckBoxes.get(index).setScaleX(scale);
                views.stepCheckBoxes.get(index).setScaleY(scale);
            }
        });
        pulse.setDuration(800);

        return pulse;
    }

    /**
     * 动态更新提示部分的文字和颜色以及按钮
     *
     * @param step 当前步骤，从0开始
     */
    public void updateStep(int step) {
        // With skipFirstStep, a request for step 1 is shown as step 0. The second step then reuses
        // the first step's button rules, card text and skip-specific card placement.
        if (skipFirstStep && step == 1) {
            step = 0;
        }

        // currentStep holds the displayed step, not the requested one. In the loop, box i is
        // checked when step > i: on step 2, boxes 0 and 1 are checked and box 2 is not. Label 0 is
        // also highlighted on step 0 once the APK is downloaded.
        currentStep = step;
        // step文字更新
        for (int i = 0; i < views.stepCheckBoxes.size(); i++) {
            // 更新选择状态（多选框）
            ((Checkable) views.stepCheckBoxes.get(i)).setChecked(step > i);
            //- 更新激活状态（文本颜色）。激活时要设置颜色。
            views.stepTexts.get(i).setTextColor(
                    Color.parseColor((step > i || i == 0 && downloadTask.isApkDownloaded()) ? "#FFE034" : "#FFFFFF")
            );
        }
        //第2步个性化
        views.stepCheckBoxes.get(1).setSelected(step == 1);

        // The button shows on step 1, and on step 0 only for download method 2 or an already
        // downloaded APK. It is hidden on every other step.
        if (step == 1) {
            // 第2步显示按钮
            setButtonVisible(true);
        } else if (step == 0) {
            //判断是下载类型
            if (activity.landingPageDetails.getDownloadMethod() == 2) {
                setButtonVisible(true);
                // For download method 2, the button text comes from the H5 download config, or a
                // built-in default when that config is null. Step 0's box and label are then
                // forced into their selected, highlighted look.
                DownloadH5Config downloadH5Config = details.getAdvertTypeConfig().getDownloadH5Config();
                views.stepActionText.setText(downloadH5Config == null ? "打开页面下载安装" : downloadH5Config.getBtnOpen());
                views.stepCheckBoxes.get(0).setSelected(true);
                views.stepTexts.get(0).setTextColor(Color.parseColor("#FFE034"));
            } else if (downloadTask.isApkDownloaded()) {
                // 已下载完成
                setButtonVisible(true);
                // 更新进度
                views.progressView.setProgress(100);
            } else {
                // Step 0 with nothing downloaded keeps the button hidden until a later updateStep
                // finds the APK downloaded.
                setButtonVisible(false);
            }
        } else {
            setButtonVisible(false);
        }

        // 卡片文本更新
        int stepKey = Math.min(2, step);
        // stepKey caps the step at 2, so step 3 or higher reuses the third guide entry and
        // background. The step must not be negative, because stepKey also indexes stepBackgrounds.
        // A guide list shorter than stepKey + 1 leaves the card text as it was.
        List<PageContent.GuideListDTO> guideList = details.getAdvertTypeConfig().getPageContent().getGuideList();
        // 防止数组越界，兜个底
        if (stepKey < guideList.size()) {
            PageContent.GuideListDTO guideListDTO = guideList.get(stepKey);
            // tipView 更新
            CharSequence tipText = buildTipText(guideListDTO.getContent(),
                    guideListDTO.getGuideTip());
            // The description is built by buildTipText, so it can carry HTML formatting and line
            // breaks.
            views.stepDescText.setText(tipText);
            // 更新任务线提示文本
            views.stepNameText.setText(guideListDTO.getStepName());

            //更新卡片文本，网页下载时第0步保留上面设的打开页面文本
            if (stepKey != 0 || activity.landingPageDetails.getDownloadMethod() != 2) {
                // For download method 2 on step 0, the button label set above is kept instead of
                // the guide entry's button text.
                views.stepActionText.setText(guideListDTO.getButton());
            }
        }

        //更新卡片颜色
        views.stepNameText.setTextColor(Color.parseColor(stepKey == 1 ? "#FF7800" : "#FFFFFF"));
        // Step 1 gets its own name color, bold weight and description color; steps 0 and 2 share
        // the normal styling.
        views.stepNameText.setTypeface(null, stepKey == 1 ? Typeface.BOLD : Typeface.NORMAL);
        views.stepDescText.setTextColor(Color.parseColor(stepKey == 1 ? "#333333" : "#FFFFFF"));

        // 按步骤更新提示卡片的约束
        ConstraintSet tipsConstraint = new ConstraintSet();
        // Cloning the current layout keeps every other constraint, so only the card's and arrow's
        // horizontal anchors change.
        tipsConstraint.clone(views.stepLayout);

        // 清除卡片左右约束
        tipsConstraint.clear(R.id.xlx_voice_layout_step_tips, ConstraintSet.START);
        tipsConstraint.clear(R.id.xlx_voice_layout_step_tips, ConstraintSet.END);

        // With skipFirstStep on step 0, the card hangs only from the parent start with a 36dp
        // margin. The set is applied here, then applied again after the arrow is moved.
        if (skipFirstStep && stepKey == 0) {
            tipsConstraint.connect(R.id.xlx_voice_layout_step_tips, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, activity.getResources()
                    .getDimensionPixelOffset(R.dimen.xlx_voice_dp_36));
            // 应用修改
            tipsConstraint.applyTo(views.stepLayout);
        } else {
            // 重新连接约束
            if (stepKey == 0 || stepKey == 1) {
                // Steps 0 and 1 align the card's start with the first checkbox, and steps 1 and 2
                // align its end with the third. Step 1 therefore spans both, while steps 0 and 2
                // hang from one side only.
                tipsConstraint.connect(R.id.xlx_voice_layout_step_tips, ConstraintSet.START, R.id.xlx_voice_cb_step1, ConstraintSet.START);
            }
            if (stepKey == 1 || stepKey == 2) {
                tipsConstraint.connect(R.id.xlx_voice_layout_step_tips, ConstraintSet.END, R.id.xlx_voice_cb_step3, ConstraintSet.END);
            }
        }

        // 指示的小箭头更新
        views.downloadButton.setBackgroundResource(stepBackgrounds.get(stepKey));
        // The download button's background has just switched to the step's image. The arrow then
        // sits 6dp right of the card on steps 0 and 1, and 6dp left of it on step 2.
        tipsConstraint.clear(R.id.xlx_voice_iv_step_tips, ConstraintSet.START);
        tipsConstraint.clear(R.id.xlx_voice_iv_step_tips, ConstraintSet.END);
        if (stepKey == 0 || stepKey == 1) {
            // 箭头放在卡片右侧
            tipsConstraint.connect(R.id.xlx_voice_iv_step_tips, ConstraintSet.START
                    , R.id.xlx_voice_layout_step_tips, ConstraintSet.END
                    , activity.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_6));
        } else {
            // 箭头放在卡片左侧
            tipsConstraint.connect(R.id.xlx_voice_iv_step_tips, ConstraintSet.END
                    , R.id.xlx_voice_layout_step_tips, ConstraintSet.START
                    , activity.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_6));
        }
        // 应用修改
        tipsConstraint.applyTo(views.stepLayout);
    }

    /**
     * 按钮显示与可用状态
     */
    public void setButtonVisible(boolean isVisible) {
        // The label is hidden with GONE so it frees its space, while the button uses INVISIBLE and
        // keeps its place in the layout. The button is also disabled whenever it is hidden.
        views.stepActionText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        views.downloadButton.setEnabled(isVisible);
        views.downloadButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public CharSequence buildTipText(String content, String guideTip) {
        // content must not be null, since StringBuilder(String) throws on null; an empty guideTip
        // adds nothing.
        StringBuilder stringBuilder = new StringBuilder(content);
        if (!TextUtils.isEmpty(guideTip)) {
            stringBuilder.append("\n")
                    .append(guideTip);
        }
        // Line breaks become <br/> before parsing, because Html.fromHtml otherwise collapses them.
        // For example, content "A" with tip "B" renders A, a line break, then B.
        return Html.fromHtml(stringBuilder.toString().replace("\n", "<br/>"));
    }
}
