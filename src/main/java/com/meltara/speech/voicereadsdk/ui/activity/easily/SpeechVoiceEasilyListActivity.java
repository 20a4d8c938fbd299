/*
 * Easy-task list page. onCreate reads the landing page details and task response from the intent,
 * builds one EasilyTaskPerformer per task from getTasks and renders them with bindTasks. On first
 * creation only, it also reports the shown log ids. A tap reports the task, records its performer
 * in the shared PerformerHolder and opens it. onResume lets the holder check the launched task,
 * performer callbacks redraw the rows, and an OK REQUEST_READ_PAPER result marks the launched task
 * done.
 */
package com.meltara.speech.voicereadsdk.ui.activity.easily;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.base.AdPageHost;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskData;
import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskResp;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.dialog.LoadingDialog;
import com.meltara.speech.voicereadsdk.http.EmptyCallback;
import com.meltara.speech.voicereadsdk.network2.ApiClient;
import com.meltara.speech.voicereadsdk.ui.activity.easily.performer.EasilyTaskPerformer;
import com.meltara.speech.voicereadsdk.ui.activity.easily.performer.PerformerHolder;
import com.meltara.speech.voicereadsdk.util.AdCloser;
import com.meltara.speech.voicereadsdk.util.JsonUtils;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轻松任务列表：展示下发的任务，点击拉起任务，回到页面时检查任务是否完成
 */
public class SpeechVoiceEasilyListActivity extends AdPageHost implements EasilyTaskPerformer.Listener {

    public static final int REQUEST_READ_PAPER = 4742;

    public LandingPageDetails landingPageDetails;
    public EasilyTaskResp taskResp;
    public int mode;
    public PerformerHolder performerHolder;
    public LoadingDialog loadingDialog;
    public final List<EasilyTaskPerformer> performers = new ArrayList<>();
    public ViewGroup taskLayout;

    /**
     * createIntent sets mode 1 and stores the reward as JSON, which onCreate parses back; an
     * intent without extra_mode gives mode 0.
     */
    public static Intent createIntent(Context context, LandingPageDetails details, EasilyTaskResp resp, AdReward reward) {
        Intent intent = new Intent(context, SpeechVoiceEasilyListActivity.class);
        intent.putExtra("extra_landing_page_details", details);
        intent.putExtra("extra_task_resp", resp);
        intent.putExtra("extra_mode", 1);
        intent.putExtra("extra_reward", JsonUtils.gson.toJson(reward));
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_easily_list);
        Intent intent = getIntent();
        landingPageDetails = intent.getParcelableExtra("extra_landing_page_details");
        // extra_easily_data takes precedence; extra_task_resp, which createIntent sets, is the
        // fallback.
        taskResp = intent.getParcelableExtra("extra_easily_data");
        if (taskResp == null) {
            taskResp = intent.getParcelableExtra("extra_task_resp");
        }
        mode = intent.getIntExtra("extra_mode", 0);
        AdReward reward = JsonUtils.fromJson(intent.getStringExtra("extra_reward"), AdReward.class);
        // If no reward is parsed, the title keeps the layout's own text; otherwise the reward info
        // is formatted into the title string.
        if (reward != null) {
            ((TextView) findViewById(R.id.xlx_voice_tv_title)).setText(getString(R.string.xlx_voice_easily_title_reward, reward.getRewardInfo()));
        }
        performerHolder = new PerformerHolder(this);
        loadingDialog = new LoadingDialog(this);
        taskLayout = findViewById(R.id.xlx_voice_layout_tasks);
        findViewById(R.id.xlx_voice_tv_give_up).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                AdCloser.SingletonHolder.INSTANCE.close();
            }
        });

        List<String> logIds = new ArrayList<>();
        // getTasks can be overridden, so a subclass decides which tasks get performers and which
        // log ids are reported.
        for (EasilyTaskData data : getTasks()) {
            EasilyTaskPerformer performer = new EasilyTaskPerformer(performerHolder, loadingDialog, landingPageDetails.getAdvertDetails(), data);
            performer.listener = this;
            performers.add(performer);
            logIds.add(data.getLogId());
        }
        bindTasks();
        // Skipped when the page is restored from saved state, so a recreated page does not report
        // the same display again.
        if (savedInstanceState == null) {
            ApiClient.ApiClientHolder.instance.reportLogIds(logIds, mode, getTaskFrom()).enqueue(new EmptyCallback<>());
        }
    }

    public List<EasilyTaskData> getTasks() {
        // A null response and a null task list both yield an empty list, so the page shows no rows
        // rather than failing.
        List<EasilyTaskData> tasks = taskResp == null ? null : taskResp.getEasyTaskData();
        return tasks == null ? new ArrayList<>() : tasks;
    }

    public String getTaskFrom() {
        return landingPageDetails.getAdvertDetails().getLogId();
    }

    public void bindTasks() {
        taskLayout.removeAllViews();
        for (final EasilyTaskPerformer performer : performers) {
            View item = LayoutInflater.from(this).inflate(R.layout.xlx_voice_item_easily_task, taskLayout, false);
            ((TextView) item.findViewById(R.id.xlx_voice_tv_ad_name)).setText(performer.taskData.getAdName());
            TextView button = item.findViewById(R.id.xlx_voice_tv_task_button);
            // Status 2 means finished: the button shows the done text and is disabled. Otherwise a
            // positive remainingSeconds shows the countdown text (for example, 5 shows the
            // remaining text with 5), and 0 shows the go text.
            boolean done = performer.taskData.getTaskStatus() == 2;
            button.setText(done ? getString(R.string.xlx_voice_easily_done)
                    : performer.remainingSeconds > 0 ? getString(R.string.xlx_voice_easily_remaining, performer.remainingSeconds)
                    : getString(R.string.xlx_voice_easily_go));
            button.setEnabled(!done);
            button.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    onTaskClick(performer);
                }
            });
            taskLayout.addView(item);
        }
    }

    public void onTaskClick(EasilyTaskPerformer performer) {
        ApiClient.ApiClientHolder.instance.reportEasilyTask(performer.taskData.getLogId(), mode, getTaskFrom()).enqueue(new EmptyCallback<>());
        // holder.performer is set before openAdvert, so onResume and onActivityResult know which
        // task was launched.
        performerHolder.performer = performer.performer;
        performer.performer.openAdvert(0);
    }

    @Override
    public void onTaskStatusChanged() {
        bindTasks();
    }

    @Override
    protected void onResume() {
        super.onResume();
        performerHolder.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the row whose performer is the holder's launched performer, compared by identity,
        // is marked done before the rows are redrawn.
        if (requestCode == REQUEST_READ_PAPER && resultCode == RESULT_OK && performerHolder.performer != null) {
            for (EasilyTaskPerformer performer : performers) {
                if (performer.performer == performerHolder.performer) {
                    performer.taskData.setTaskStatus(2);
                }
            }
            bindTasks();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not just finish the page; it closes the whole ad, the same way the give-up
        // button does.
        AdCloser.SingletonHolder.INSTANCE.close();
    }
}
