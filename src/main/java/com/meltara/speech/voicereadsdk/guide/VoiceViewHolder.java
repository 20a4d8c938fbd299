package com.meltara.speech.voicereadsdk.guide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.widget.CircularProgressView;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceVerticalTextSwitcher;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

import java.util.Arrays;
import java.util.List;

/**
 *  持有页面中的各种控件
 **/
public class VoiceViewHolder {

    public Activity activity;

    public MotionLayout scrollView;
    public XzVoiceRoundImageView iconImage;
    public ImageView pauseImage;
    public ImageView gestureImage;
    public View nextStep2View;
    public List<TextView> stepTexts;
    public CircularProgressView progressView;
    public List<CheckedTextView> stepCheckBoxes;
    public TextView recommendText;
    public TextView loadMoreText;
    public View tipLayout;
    public View swipeLayout;
    public ViewGroup recommendLayout;
    public ViewGroup recommendImagesLayout;
    public ViewGroup tagLayout;
    public TextView titleText;
    public TextView appNameText;
    public TextView appIntroText;
    public TextView stepNameText;
    public TextView stepDescText;
    public TextView stepTitleText;
    public TextView stepActionText;
    public CheckedTextView cbStep1;
    public CheckedTextView cbStep2;
    public ConstraintLayout stepLayout;
    public ViewGroup stepTipsLayout;
    public TextView rewardCountText;
    public TextView rewardNameText;
    public XlxVoiceVerticalTextSwitcher rewardPeopleSwitcher;

    public XlxVoiceVerticalTextSwitcher downloadButton;


    public VoiceViewHolder(Activity activity) {
        this.activity = activity;
        bindViews();
    }


    public final void bindViews() {
        int rewardCountId = R.id.xlx_voice_tv_reward_count;
        rewardCountText = activity.findViewById(rewardCountId);

        int rewardNameId = R.id.xlx_voice_tv_reward_name;
        rewardNameText = activity.findViewById(rewardNameId);

        int pendingId = R.id.xlx_voice_tv_pending;
        TextView titleHintText = activity.findViewById(pendingId);

        int titleId = R.id.xlx_voice_tv_title;
        titleText = activity.findViewById(titleId);

        int tagLayoutId = R.id.xlx_voice_layout_tag;
        tagLayout = activity.findViewById(tagLayoutId);


        int appNameId = R.id.xlx_voice_tv_app_name;
        appNameText = activity.findViewById(appNameId);

        int appIntroId = R.id.xlx_voice_tv_app_introduce;
        appIntroText = activity.findViewById(appIntroId);

        int appIntroLayoutId = R.id.xlx_voice_layout_app_introduce;
        activity.findViewById(appIntroLayoutId);

        int stepTitleId = R.id.xlx_voice_tv_step_title;
        stepTitleText = activity.findViewById(stepTitleId);

        int stepTipsId = R.id.xlx_voice_iv_step_tips;
        ImageView screenshotImage = activity.findViewById(stepTipsId);

        int scrollViewId = R.id.xlx_voice_scroll_view;
        scrollView = activity.findViewById(scrollViewId);

        int iconImageId = R.id.xlx_voice_iv_icon;
        iconImage = activity.findViewById(iconImageId);

        int pauseImageId = R.id.xlx_voice_iv_pause;
        pauseImage = activity.findViewById(pauseImageId);

        int step1Id = R.id.xlx_voice_tv_step1;
        TextView step1 = activity.findViewById(step1Id);

        int step2Id = R.id.xlx_voice_tv_step2;
        TextView step2 = activity.findViewById(step2Id);

        int step3Id = R.id.xlx_voice_tv_step3;
        stepTexts = Arrays.asList(step1, step2, activity.findViewById(step3Id));

        int progressId = R.id.xlx_voice_progress;
        progressView = activity.findViewById(progressId);

        int step1Cb = R.id.xlx_voice_cb_step1;
        cbStep1 = activity.findViewById(step1Cb);

        int step2Cb = R.id.xlx_voice_cb_step2;
        cbStep2 = activity.findViewById(step2Cb);

        int step3Cb = R.id.xlx_voice_cb_step3;
        stepCheckBoxes = Arrays.asList(cbStep1, cbStep2, activity.findViewById(step3Cb));

        int stepLayoutId = R.id.xlx_voice_layout_step;
        stepLayout = activity.findViewById(stepLayoutId);

        int stepTipsLayoutId = R.id.xlx_voice_layout_step_tips;
        stepTipsLayout = activity.findViewById(stepTipsLayoutId);

        int stepActionId = R.id.xlx_voice_tv_step_action;
        stepActionText = activity.findViewById(stepActionId);

        int stepNameId = R.id.xlx_voice_tv_step_name;
        stepNameText = activity.findViewById(stepNameId);

        int stepDescId = R.id.xlx_voice_tv_step_desc;
        stepDescText = activity.findViewById(stepDescId);

        int downloadButtonId = R.id.xlx_voice_download_button;
        downloadButton = activity.findViewById(downloadButtonId);

        int gestureImageId = R.id.xlx_voice_iv_gesture;
        gestureImage = activity.findViewById(gestureImageId);

        int nextStep1Id = R.id.xlx_voice_iv_step_next1;
        View nextStep1View = activity.findViewById(nextStep1Id);

        int nextStep2Id = R.id.xlx_voice_iv_step_next2;
        nextStep2View = activity.findViewById(nextStep2Id);

        int rewardNoticeId = R.id.xlx_voice_tv_reward_people;
        rewardPeopleSwitcher = activity.findViewById(rewardNoticeId);

        int tipLayoutId = R.id.xlx_voice_layout_tip;
        tipLayout = activity.findViewById(tipLayoutId);

        int tip1LayoutId = R.id.xlx_voice_layout_tip1;
        ViewGroup tip1Layout = activity.findViewById(tip1LayoutId);

        int tip1Id = R.id.xlx_voice_tv_tip1;
        TextView tip1 = activity.findViewById(tip1Id);

        int tip2LayoutId = R.id.xlx_voice_layout_tip2;
        ViewGroup tip2Layout = activity.findViewById(tip2LayoutId);

        int tip2Id = R.id.xlx_voice_tv_tip2;
        TextView tip2 = activity.findViewById(tip2Id);

        int recommendLayoutId = R.id.xlx_voice_layout_recommend;
        recommendLayout = activity.findViewById(recommendLayoutId);

        int recommendTextId = R.id.xlx_voice_tv_recommend;
        recommendText = activity.findViewById(recommendTextId);

        int recommendImageId = R.id.xlx_voice_layout_recommend_images;
        recommendImagesLayout = activity.findViewById(recommendImageId);

        int loadMoreId = R.id.xlx_voice_tv_load_more;
        loadMoreText = activity.findViewById(loadMoreId);

        int swipeLayoutId = R.id.xlx_voice_layout_swipe;
        swipeLayout = activity.findViewById(swipeLayoutId);

        int containerTopId = R.id.xlx_voice_container_top;
        ViewGroup containerTop = activity.findViewById(containerTopId);
    }
}
