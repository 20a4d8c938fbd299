/*
 * Overlays a landing page with an ad label, a reward countdown, an optional mute switch and a
 * close control shown after its own delay. The countdown is driven either by an internal
 * CountDownTimer when autoCountDown is set or by elapsed times the host passes to
 * updateRewardProgress. Both paths go through updateCountDown, which records elapsed time and sets
 * rewarded once rewardWaitMillis is reached. Timers are cancelled in onPause and rebuilt in
 * onResume from the stored values, which saveStateToIntent and onAttach carry between activities.
 * Pressing close goes through onQuitClick to closing the ad, an easy-task flow, or a quit dialog
 * chosen by reward state.
 */
package com.meltara.speech.voicereadsdk.landing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.util.AdCloser;
import com.meltara.speech.voicereadsdk.util.AdvertDistributeReporter;
import com.meltara.speech.voicereadsdk.util.AdvertReportUtils;
import com.meltara.speech.voicereadsdk.util.CommonUtils;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;
import com.meltara.speech.voicereadsdk.util.ViewUtils;
import com.meltara.speech.voicereadsdk.common.MainHandler;
import com.meltara.speech.voicereadsdk.common.RewardUtils;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskResp;
import com.meltara.speech.voicereadsdk.bean.resp.Reward;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.EasilyTaskConfig;
import com.meltara.speech.voicereadsdk.bean.resp.landing.GlobalQuitDialogConfig;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.ReadPlanData;
import com.meltara.speech.voicereadsdk.dialog.GlobalQuitDialog;
import com.meltara.speech.voicereadsdk.dialog.LoadingDialog;
import com.meltara.speech.voicereadsdk.dialog.QuitDialog;
import com.meltara.speech.voicereadsdk.dialog.RewardQuitDialog;
import com.meltara.speech.voicereadsdk.ad.AdManager;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.http.ApiError;
import com.meltara.speech.voicereadsdk.network2.ApiClient;
import com.meltara.speech.voicereadsdk.network2.EventTracker;
import com.meltara.speech.voicereadsdk.ui.activity.easily.SpeechVoiceEasilyListActivity;
import com.meltara.speech.voicereadsdk.ui.activity.easily.SpeechVoiceEasilyQuitDialogActivity;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceVerticalTextSwitcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class LandingPageFragment extends Fragment
{

    /**
     * Fragment argument key for the Parcelable details; the same string is used as an intent extra
     * when the easy-task activities are started.
     */
    private static final String EXTRA_LANDING_PAGE_DETAILS = "extra_landing_page_details";

    private static final String EXTRA_AUTO_COUNT_DOWN = "extra_auto_count_down";

    private static final String EXTRA_HAS_SOUND_CONTROL = "extra_has_sound_control";

    /**
     * These three keys are intent extras, not arguments. onAttach reads them from the host
     * activity's intent and saveStateToIntent writes them, so progress can be handed to another
     * activity.
     */
    private static final String EXTRA_REWARDED = "extra_rewarded";

    private static final String EXTRA_REWARD_COUNT_DOWN = "extra_reward_count_down";

    private static final String EXTRA_CLOSE_COUNT_DOWN = "extra_close_count_down";

    /**
     * Bundle key for rewarded; onCreate reads it only when the intent has not already marked the
     * reward as earned.
     */
    private static final String STATE_REWARDED = "state_rewarded";

    public LandingPageDetails landingDetails;

    public AdvertDistributeDetails advertDetails;

    public VoiceControl voiceControl;

    public RewardListener rewardListener;

    public boolean autoCountDown = false;

    public boolean hasSoundControl = false;

    /**
     * Required watch time in ms before the reward. onCreate replaces it with rewardWaitSecond ×
     * 1000, e.g. 15.5 s becomes 15500.
     */
    public long rewardWaitMillis = 60 * 1000L;

    /**
     * Milliseconds left before the close control appears. onAttach sets -1 when the intent lacks
     * it, and like 0 this shows the control at once. CloseCountDownTimer keeps the value current.
     */
    public long closeCountDown;

    /**
     * Set by updateCountDown when elapsed time reaches rewardWaitMillis. Once set,
     * startRewardTimer does nothing, and onExitRequested switches to the reward quit dialog path.
     */
    public boolean rewarded;

    /**
     * When true, clicks and dialogs report the material_* events and isEasilyTaskEnabled returns
     * false.
     */
    public boolean materialAd = false;

    /**
     * Elapsed reward time in ms, not time left. A restarted timer runs for rewardWaitMillis minus
     * this value, so progress survives a pause.
     */
    public long rewardCountDown;

    /**
     * Null when no reward timer runs; onPause and showQuitDialog cancel and clear it.
     */
    public CountDownTimer rewardTimer;

    /**
     * Created in onResume from a positive closeCountDown, cancelled and cleared in onPause.
     */
    public CountDownTimer closeTimer;

    public XlxVoiceVerticalTextSwitcher countDownText;

    /**
     * Default action of a quit dialog's exit button, run after the exit click is reported. The
     * in-dialog recommendation flow bypasses it by replacing the dialog's own exitListener.
     */
    public DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            AdCloser.SingletonHolder.INSTANCE.close();
        }
    };

    /**
     * Optional action run after the continue click is reported; when null only the report happens
     * here.
     */
    public DialogInterface.OnClickListener continueListener;

    /**
     * Sent as processStatus 2 when true and 1 otherwise.
     */
    public boolean processStarted;

    public View closeLayout;

    /**
     * With sound control, setCloseVisible toggles this divider together with closeText. Without
     * it, setCloseVisible toggles closeLayout as a whole.
     */
    public View closeDivider;

    public View closeText;

    /**
     * 添加 fragment 到指定 container Id
     * @param fragmentContainer fragment manage 容器
     * @param containerId 存放的位置
     * @param landingDetails 落地页信息
     */
    public static LandingPageFragment attachTo(FragmentManager fragmentContainer,
                                               @IdRes int containerId,
                                               LandingPageDetails landingDetails)
    {
        // Defaults: no mute switch, and the reward countdown runs on the fragment's own timer.
        return attachTo(fragmentContainer, containerId, landingDetails, false, true);
    }

    /**
     * 添加 fragment 到指定 container Id
     * @param fragmentContainer fragment manage 容器
     * @param containerId 存放的位置
     * @param landingDetails 落地页信息
     */
    public static LandingPageFragment attachTo(FragmentManager fragmentContainer,
                                               @IdRes int containerId,
                                               LandingPageDetails landingDetails,
                                               boolean hasSoundControl,
                                               boolean autoCountDown)
    {
        // Reuses a LandingPageFragment already in the container, so a second one is not stacked on
        // it. In that case the passed details and flags are ignored.
        Fragment fragment = fragmentContainer.findFragmentById(containerId);

        if (fragment instanceof LandingPageFragment) {
            return (LandingPageFragment) fragment;
        }

        Bundle args = new Bundle();
        args.putParcelable(EXTRA_LANDING_PAGE_DETAILS, landingDetails);
        args.putBoolean(EXTRA_HAS_SOUND_CONTROL, hasSoundControl);
        args.putBoolean(EXTRA_AUTO_COUNT_DOWN, autoCountDown);

        LandingPageFragment landingPageFragment = new LandingPageFragment();
        landingPageFragment.setArguments(args);

        // commit() is asynchronous, so the returned fragment has no view yet; its views exist only
        // after onViewCreated.
        fragmentContainer.beginTransaction()
                .add(containerId, landingPageFragment)
                .commit();

        return landingPageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.xlx_voice_fragment_top_mark, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Read from the host activity's intent on every attach. This picks up countdown state that
        // another page wrote with saveStateToIntent into the intent that started this activity.
        rewarded = getActivity().getIntent().getBooleanExtra(EXTRA_REWARDED, false);
        rewardCountDown = getActivity().getIntent().getLongExtra(EXTRA_REWARD_COUNT_DOWN, 0);
        closeCountDown = getActivity().getIntent().getLongExtra(EXTRA_CLOSE_COUNT_DOWN, -1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        landingDetails = getArguments().getParcelable(EXTRA_LANDING_PAGE_DETAILS);
        // Float seconds to ms, truncated after multiplying, e.g. 30 s gives 30000.
        rewardWaitMillis = (long) (landingDetails.getRewardWaitSecond() * 1000.0F);

        advertDetails = landingDetails.getAdvertDetails();
        autoCountDown = getArguments().getBoolean(EXTRA_AUTO_COUNT_DOWN, false);
        hasSoundControl = getArguments().getBoolean(EXTRA_HAS_SOUND_CONTROL, false);

        // 恢复奖励状态
        if (!rewarded && savedInstanceState != null) {
            // The intent value takes precedence; the saved bundle can only turn rewarded on, never
            // off.
            rewarded = savedInstanceState.getBoolean(STATE_REWARDED, false);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Timers are cancelled, not paused. onResume starts new ones from rewardCountDown and
        // closeCountDown, which the ticks kept current.
        if (rewardTimer != null) {
            rewardTimer.cancel();
            rewardTimer = null;
        }

        if (closeTimer != null) {
            closeTimer.cancel();
            closeTimer = null;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Only in auto mode; otherwise the host drives progress through updateRewardProgress.
        if (!rewarded && autoCountDown) {
            startRewardTimer();
        }

        // Only a positive remainder restarts the close timer; 0 or -1 mean the control is already
        // visible.
        if (closeCountDown > 0) {
            closeTimer = new CloseCountDownTimer(this, closeCountDown, 1000);
            closeTimer.start();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {

        outState.putBoolean(STATE_REWARDED, rewarded);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Relies on onCreate having set landingDetails, advertDetails and the flags that initViews
        // reads.
        initViews(view);
    }

    public void initViews(View view)
    {
        countDownText = view.findViewById(R.id.xlx_voice_tv_count_down);
        closeLayout = view.findViewById(R.id.xlx_voice_layout_close);
        closeText = view.findViewById(R.id.xlx_voice_tv_close);
        XlxVoiceVerticalTextSwitcher xvts = view.findViewById(R.id.xlx_voice_tv_ad_mark);
        xvts.setTextList(advertDetails.getAdvertLabelText());

        muteView = view.findViewById(R.id.xlx_voice_cb_mute);
        // The mute box and its divider appear only with sound control, and setCloseVisible uses
        // the same flag to pick which view to toggle.
        muteView.setVisibility(hasSoundControl ? View.VISIBLE : View.GONE);
        closeDivider = view.findViewById(R.id.xlx_voice_divider_close);
        closeDivider.setVisibility(hasSoundControl ? View.VISIBLE : View.GONE);

        // Visible at once when no delay remains, e.g. closeCountDown of -1 or 0. A positive value
        // keeps the control hidden until CloseCountDownTimer.onFinish.
        setCloseVisible(closeCountDown <= 0);


        CheckBox muteCb = view.findViewById(R.id.xlx_voice_cb_mute);
        muteCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // control_type is 0 when the box is checked (muting) and 1 when it is unchecked.
                EventTracker.reportEventWithData("voice_control_click", Collections.<String, Object>singletonMap("control_type", isChecked ? 0 : 1));
                // voiceControl may be assigned after the views exist, so each change checks it.
                if (voiceControl != null) {
                    voiceControl.setMuted(isChecked);
                }
            }
        });

        closeText.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (materialAd) {
                    // Material ads report the remaining close delay and the material id. Other ads
                    // report process status and whether an easy task is offered.
                    Map<String, Object> surplus = Collections.<String, Object>singletonMap("closeSurplusMillis", closeCountDown);
                    Map<String, Object> params = new HashMap<>();
                    params.put("materialId", landingDetails.getMaterialConfig().getId());
                    params.putAll(surplus);
                    AdvertReportUtils.reportAdvert("material_quit_click",
                            landingDetails.getAdvertDetails(),
                            params);
                }
                else {
                    AdvertReportUtils.reportAdvert("landing_quit_click",
                            landingDetails.getAdvertDetails(),
                            buildTrackParams(isEasilyTaskEnabled()));
                }
                // The quit flow starts only after the click report has been sent.
                onQuitClick();
            }
        });

        // Success tips if already rewarded. Live countdown in auto mode or when no task tips are
        // configured. Otherwise static task tips until progress arrives.
        if (rewarded) {
            setCountDownText(landingDetails.getRewardTipsConfig().getCountdownSuccessTips());
        } else if (autoCountDown || TextUtils.isEmpty(landingDetails.getRewardTipsConfig().getTaskTips())) {
            // 自动倒计时或没有任务提示时显示倒计时进度
            updateCountDown(rewardCountDown);
        } else {
            setCountDownText(landingDetails.getRewardTipsConfig().getTaskTips());
        }
    }

    public final void setCloseVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        // With sound control, the close text and divider change while closeLayout is left alone;
        // without it the whole closeLayout changes.
        if (hasSoundControl) {
            closeText.setVisibility(visibility);
        }
        View container = hasSoundControl ? closeDivider : closeLayout;
        container.setVisibility(visibility);
    }

    public void startRewardTimer()
    {
        if (rewarded) {
            return;
        }

        // Runs only for the remaining time. With a wait of 60000 and 20000 already elapsed, it
        // lasts 40000 ms, ticking about every second.
        rewardTimer = new CountDownTimer(rewardWaitMillis - rewardCountDown, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                // Converts time left back to elapsed time. With a wait of 60000 and 35000 left,
                // 25000 is passed on.
                updateCountDown(rewardWaitMillis - millisUntilFinished);
            }

            @Override
            public void onFinish()
            {
                // Passing the full wait takes updateCountDown's else branch, which sets rewarded
                // and shows the success tips before the listener runs.
                updateCountDown(rewardWaitMillis);
                if (rewardListener != null) {
                    rewardListener.onRewardGranted();
                }

                //分发广告任务媒体校验回调
                AdvertDistributeReporter.reportMediaCheck(advertDetails);
            }
        };
        rewardTimer.start();
    }

    public void updateRewardProgress(long timeElapsedMillis)
    {
        // Captures rewarded before the update. The grant then fires only on the call that crosses
        // the wait, not on later calls or when already rewarded.
        boolean init = rewarded;
        updateCountDown(timeElapsedMillis);

        if (!init && rewarded) {
            if (rewardListener != null) {
                rewardListener.onRewardGranted();
            }

            //分发广告任务媒体校验回调
            AdvertDistributeReporter.reportMediaCheck(advertDetails);
        }
    }

    public void updateCountDown(long timeElapsedMillis)
    {
        // 保存已计时长
        if (rewardWaitMillis > timeElapsedMillis) {
            rewardCountDown = timeElapsedMillis;
            // The remaining ms, e.g. 60000 − 25300 = 34700, is turned into seconds text by
            // CommonUtils.toSecondsCeil and replaces ${duration} in the countdown tips.
            String leftSeconds = CommonUtils.toSecondsCeil(rewardWaitMillis - timeElapsedMillis);
            CharSequence charSequence = landingDetails.getRewardTipsConfig().getCountdownTips().replace("${duration}", leftSeconds);
            setCountDownText(charSequence);
        } else {
            // Reaching or passing the wait clamps the stored elapsed time to the wait, e.g. 61000
            // is stored as 60000.
            setCountDownText(landingDetails.getRewardTipsConfig().getCountdownSuccessTips());
            rewarded = true;
            rewardCountDown = rewardWaitMillis;
        }
    }

    /**
     * Writes the keys that onAttach reads, so a fragment in an activity started with this intent
     * continues both countdowns.
     */
    public void saveStateToIntent(Intent intent) {
        intent.putExtra(EXTRA_REWARDED, rewarded);
        intent.putExtra(EXTRA_REWARD_COUNT_DOWN, rewardCountDown);
        intent.putExtra(EXTRA_CLOSE_COUNT_DOWN, closeCountDown);
    }

    public void restoreStateFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        // Missing extras keep the current values because those are the defaults. The closing
        // updateCountDown refreshes the text and sets rewarded if the elapsed time already reaches
        // the wait. The close timer is not restarted here.
        rewardCountDown = intent.getLongExtra(EXTRA_REWARD_COUNT_DOWN, rewardCountDown);
        rewarded = intent.getBooleanExtra(EXTRA_REWARDED, rewarded);
        closeCountDown = intent.getLongExtra(EXTRA_CLOSE_COUNT_DOWN, closeCountDown);
        updateCountDown(rewardCountDown);
    }

    public void setCountDownText(CharSequence tips) {
        countDownText.setCurrentText(ViewUtils.buildRewardText(getContext(), tips));
    }


    public AdReward buildReward()
    {
        // For advert type "15" with a read plan, the reward lists of incomplete plan steps are
        // summed by RewardUtils. For example, with three steps and only the first complete, the
        // second and third count. Other ads use the primary reward.
        if (TextUtils.equals(advertDetails.getAdvertType(), "15")
                && advertDetails.getAdvertTypeData().getIsReadPlan() == 1) {
            List<ReadPlanData.ReadPlan> readPlans = landingDetails.getAdvertTypeConfig().getReadPlanData().getReadPlan();

            List<List<Reward>> rewardList = new ArrayList<>();
            for (int i = 0; i < readPlans.size(); i++) {
                ReadPlanData.ReadPlan readPlan = readPlans.get(i);

                if (!readPlan.isComplete()) {
                    rewardList.add(readPlan.getReward());
                }
            }
            return RewardUtils.toAdReward(RewardUtils.sumRewards(rewardList));
        } else {
            return RewardUtils.getPrimaryAdReward(advertDetails);
        }
    }

    public boolean isEasilyTaskEnabled() {
        EasilyTaskConfig easyTaskConfig = landingDetails.getEasyTaskConfig();
        // Needs a non-material ad and a config whose easyTaskIsShow is exactly 1; a missing config
        // means no easy task.
        return !materialAd && easyTaskConfig != null && easyTaskConfig.getEasyTaskIsShow() == 1;
    }

    public Map<String, Object> buildTrackParams(boolean hasEasilyTask) {
        Map<String, Object> map = new HashMap<>();
        map.put("processStatus", processStarted ? 2 : 1);
        map.put("hasEasilyTask", hasEasilyTask ? 1 : 0);
        return map;
    }

    public void onQuitClick()
    {
        // A value of 0 disables the quit dialog, so the ad closes at once and no task request or
        // dialog follows.
        if (landingDetails.getPageQuitDialogIsShow() == 0) {
            AdCloser.SingletonHolder.INSTANCE.close();
            return;
        }
        if (isEasilyTaskEnabled()) {
            // 有体验任务的情况下看体验任务配置
            final int taskType = hasExperienceTask ? landingDetails.getEasyTaskConfig().getEasyTaskType() : 3;
            requestEasilyTask(taskType, new EasilyTaskCallback() {
                @Override
                public void onTaskLoaded(EasilyTaskResp easyTaskResp)
                {
                    if (taskType == 3) {
                        // 任务列表页面
                        Intent intent = new Intent(getContext(), SpeechVoiceEasilyListActivity.class);
                        intent.putExtra("extra_mode", 0);
                        intent.putExtra(EXTRA_LANDING_PAGE_DETAILS, landingDetails);
                        intent.putExtra("extra_has_experience_task", hasExperienceTask);
                        intent.putExtra("extra_task_resp", easyTaskResp);
                        startActivity(intent);
                    } else if (taskType == 2) {
                        Intent intent = new Intent(getContext(), SpeechVoiceEasilyQuitDialogActivity.class);
                        intent.putExtra(EXTRA_LANDING_PAGE_DETAILS, landingDetails);
                        intent.putExtra("extra_easily_data", easyTaskResp);
                        startActivity(intent);
                    } else {
                        GlobalQuitDialog easilyGlideDialog = createEasilyDialog(true);

                        // 在退出弹窗中展示推荐任务
                        easyTaskResp.getEasyTaskData().get(0);

                        easilyGlideDialog.recommendLayout.setVisibility(View.VISIBLE);
                        // Ticked by default, so pressing exit without unticking opens the task
                        // dialog rather than closing.
                        easilyGlideDialog.recommendCheckBox.setChecked(true);
                        easilyGlideDialog.recommendCheckBox.setOnCheckedChangeListener(new RecommendCheckListener(LandingPageFragment.this));
                        // Replaces the exitListener that showQuitDialog just set. The exit button
                        // therefore reports with hasEasilyTask true and follows the checkbox,
                        // instead of running the default exitListener.
                        easilyGlideDialog.exitListener = new EasilyDialogConfirmListener(LandingPageFragment.this, easilyGlideDialog, easyTaskResp);
                    }
                }

                @Override
                public void onNoTask()
                {
                    // An empty list, a failed request and the 5 s timeout all fall back to the
                    // normal exit path.
                    onExitRequested();
                }
            });
        } else {
            // 没有配置问答或者多任务，直接退出
            onExitRequested();
        }
    }

    public GlobalQuitDialog createEasilyDialog(boolean hasEasilyTask) {
        GlobalQuitDialog easilyGlideDialog = new GlobalQuitDialog(getContext());
        // The dialog is filled from the quit dialog config and the reward computed by buildReward,
        // then shown at once.
        easilyGlideDialog.bindConfig(landingDetails.getAdvertTypeConfig().getQuitDialogConfig(), buildReward());
        showQuitDialog(easilyGlideDialog, hasEasilyTask);
        return easilyGlideDialog;
    }

    public void onExitRequested()
    {
        // Before the reward is earned, the plain quit dialog is shown, reported as having no easy
        // task.
        if (!rewarded) {
            createEasilyDialog(false);
            return;
        }

        GlobalQuitDialogConfig dialogConfig = landingDetails.getAdvertTypeConfig().getGetRewardQuitDialogConfig();

        // After the reward, the reward quit dialog appears only when it is configured, marked to
        // show, and the advert type is "0" or "1". Otherwise the ad closes directly.
        if (dialogConfig != null
                && dialogConfig.isShow()
                && (TextUtils.equals(advertDetails.getAdvertType(), "1") || TextUtils.equals(advertDetails.getAdvertType(), "0"))) {

            RewardQuitDialog quitDialog = new RewardQuitDialog(getContext());
            GlobalQuitDialogConfig config = landingDetails.getAdvertTypeConfig().getGetRewardQuitDialogConfig();
            // The title is treated as HTML, while the other texts are set as given.
            quitDialog.titleView.setText(Html.fromHtml(config.getTitle()));
            quitDialog.contentText.setText(config.getContent());
            quitDialog.buttonSwitcher.setTextList(config.getButton());
            quitDialog.exitButton.setText(config.getExitButton());
            showQuitDialog(quitDialog, false);
            return;
        }

        AdCloser.SingletonHolder.INSTANCE.close();
    }

    public static void reportExitClick(LandingPageFragment landingPageFragment, boolean hasEasilyTask) {
        if (landingPageFragment.materialAd) {
            AdvertReportUtils.reportLandingPageMaterial("material_quit_dialog_exit_click", landingPageFragment.landingDetails);
        } else {
            AdvertReportUtils.reportAdvert("landing_quit_dialog_exit_click",
                    landingPageFragment.landingDetails.getAdvertDetails(),
                    landingPageFragment.buildTrackParams(hasEasilyTask));
        }
    }

    public final void showQuitDialog(final QuitDialog quitDialog, final boolean hasEasilyTask) {

        // Voice is paused while the dialog is open and replayed on any dismissal.
        if (voiceControl != null) {
            voiceControl.pause();
        }

        // Remembers whether auto mode was on, then cancels the timer and clears the flag so
        // onResume cannot restart it under the dialog. Dismissal restores the flag and restarts
        // from the kept rewardCountDown.
        final boolean autoContinueOnDismiss = autoCountDown;

        if (autoContinueOnDismiss) {
            if (rewardTimer != null) {
                rewardTimer.cancel();
                rewardTimer = null;
            }
            autoCountDown = false;
        }

        // dialog dismiss 回调
        quitDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                // 倒计时
                if (autoContinueOnDismiss) {
                    autoCountDown = true;
                    startRewardTimer();

                }
                // 重新播放
                if (voiceControl != null) {
                    voiceControl.replay();
                }
            }
        });

        // dialog 退出按钮回调
        quitDialog.exitListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The exit click is reported before the exit action runs, since that action may
                // close the ad.
                reportExitClick(LandingPageFragment.this, hasEasilyTask);
                if (exitListener != null) {
                    exitListener.onClick(dialog, which);
                }
            }
        };

        // dialog 继续按钮回调
        quitDialog.continueListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                quitDialog.confirmed = true;
                if (materialAd) {
                    AdvertReportUtils.reportLandingPageMaterial("material_quit_dialog_continue_click",
                            landingDetails);
                } else {
                    AdvertReportUtils.reportAdvert("landing_quit_dialog_continue_click",
                            landingDetails.getAdvertDetails(),
                            buildTrackParams(hasEasilyTask));
                }
                if (continueListener != null) {
                    continueListener.onClick(dialog, which);
                }
            }
        };

        // Page view is reported after show, with the same hasEasilyTask flag as the click reports.
        quitDialog.show();

        if (materialAd) {
            AdvertReportUtils.reportLandingPageMaterial("material_quit_dialog_page_view", landingDetails);
        } else {
            AdvertReportUtils.reportAdvert("landing_quit_dialog_page_view",
                    landingDetails.getAdvertDetails(),
                    buildTrackParams(hasEasilyTask));
        }
    }

    /**
     * When false, onQuitClick always requests task type 3, and the list activity receives the flag
     * as extra_has_experience_task.
     */
    public boolean hasExperienceTask = true;

    /**
     * The same checkbox that initViews also looks up as muteCb; this field only has its visibility
     * set.
     */
    public View muteView;

    public final void requestEasilyTask(final int taskType, final EasilyTaskCallback callback) {
        // Falls back to the AdManager's slot when the advert has none; the slot's userId and extra
        // go into the request.
        AdSlot adSlot = advertDetails.getAdSlot();
        if (adSlot == null) {
            adSlot = AdManager.InstanceHolder.INSTANCE.getAdSlot();
        }
        // Whichever of success, failure or timeout sees pending as true first handles the result;
        // getAndSet(false) keeps the others from calling the callback again.
        final AtomicBoolean pending = new AtomicBoolean(true);
        final LoadingDialog loadingDialog = new LoadingDialog(getContext());
        final Runnable pendingRunnable = new Runnable() {
            @Override
            public void run() {
                if (pending.getAndSet(false)) {
                    loadingDialog.dismiss();
                    callback.onNoTask();
                }
            }
        };
        // Shown before the request is queued; every outcome dismisses it.
        loadingDialog.show();
        ApiClient.ApiClientHolder.instance.getEasilyTask(taskType,
                adSlot.getUserId(),
                adSlot.getExtra()).enqueue(new ApiCallback<EasilyTaskResp>() {
            @Override
            public void onSuccess(EasilyTaskResp data) {
                // Cancels the pending timeout once a response arrives.
                MainHandler.mainHandler.removeCallbacks(pendingRunnable);
                loadingDialog.dismiss();
                if (pending.getAndSet(false)) {
                    // An empty task list is treated the same as no task.
                    if (CommonUtils.isEmpty(data.getEasyTaskData())) {
                        callback.onNoTask();
                    } else {
                        callback.onTaskLoaded(data);
                    }
                }
            }

            @Override
            public void onFailure(ApiError error) {
                MainHandler.mainHandler.removeCallbacks(pendingRunnable);
                loadingDialog.dismiss();
                if (pending.getAndSet(false)) {
                    callback.onNoTask();
                }
            }
        });
        // After 5 s without a response the request is abandoned as no task, and a later result is
        // ignored because pending is false.
        MainHandler.mainHandler.postDelayed(pendingRunnable, 5 * 1000L);
    }

    /**
     * Requests the task list (type 3). RewardTaskCallback reports through the ValueCallback
     * whether tasks were found and, if so, opens the list.
     */
    public void showEasilyList(AdReward adReward, ValueCallback<Boolean> callback) {
        requestEasilyTask(3, new RewardTaskCallback(this, callback, adReward));
    }

    /**
     * Notified when the wait is completed, either from the timer's onFinish or from
     * updateRewardProgress on the call that crosses the wait.
     */
    public interface RewardListener {
        void onRewardGranted();
    }

    /**
     * Playback hooks: setMuted comes from the mute box, pause from an opening quit dialog, and
     * replay from its dismissal.
     */
    public interface VoiceControl {

        /**
         * 设置是否静音
         * @param mute 是否静音
         */
        void setMuted(boolean mute);

        /**
         * 暂停语音播放
         * @return 是否暂停
         */
        boolean pause();

        /**
         * 重播语音
         */
        void replay();
    }

    /**
     * Outcome of requestEasilyTask: at most one method runs per request, and onNoTask runs after 5
     * s if no response has arrived.
     */
    public interface EasilyTaskCallback {
        void onNoTask();

        void onTaskLoaded(EasilyTaskResp easyTaskResp);
    }

}
