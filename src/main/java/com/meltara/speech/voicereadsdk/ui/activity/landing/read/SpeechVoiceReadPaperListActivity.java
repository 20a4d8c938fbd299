/*
 * Runs a read plan on top of the reading page. It swaps the top fragment for a ReadPlanTipsPage,
 * copies each plan's completion into planDone and builds one row per plan; only unfinished rows
 * start a read. Each server-confirmed read marks the first unfinished plan done and redraws the
 * rows, and the base completion runs only when every plan is done.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.read;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.landing.ReadPlanData;
import com.meltara.speech.voicereadsdk.common.RewardUtils;
import com.meltara.speech.voicereadsdk.landing.LandingPageFragment;
import com.meltara.speech.voicereadsdk.landing.ReadPlanTipsPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读计划：按计划逐篇阅读，每篇完成后标记
 */
public class SpeechVoiceReadPaperListActivity extends SpeechVoiceReadPaperLandingActivity {

    public List<ReadPlanData.ReadPlan> readPlans = new ArrayList<>();
    /**
     * An empty array rather than null until onCreate sizes it to the plan list.
     */
    public boolean[] planDone = new boolean[0];

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReadPlanData planData = landingPageDetails.getAdvertTypeConfig().getReadPlanData();
        if (planData != null && planData.getReadPlan() != null) {
            // Without plan data, readPlans stays as the empty default list.
            readPlans = planData.getReadPlan();
        }
        planDone = new boolean[readPlans.size()];
        for (int i = 0; i < planDone.length; i++) {
            planDone[i] = readPlans.get(i).isComplete();
        }
        bindPlans();
    }

    @Override
    public LandingPageFragment attachTopFragment() {
        ReadPlanTipsPage page = new ReadPlanTipsPage();
        Bundle args = new Bundle();
        args.putParcelable("extra_landing_page_details", landingPageDetails);
        page.setArguments(args);
        // commitNow attaches the page synchronously, so the returned fragment is already in place
        // when the base stores it.
        getSupportFragmentManager().beginTransaction().replace(R.id.xlx_voice_container_top, page).commitNow();
        return page;
    }

    public void bindPlans() {
        ViewGroup planLayout = findViewById(R.id.xlx_voice_layout_read_plan);
        // Rows are rebuilt from scratch on every call, so repeated calls do not duplicate them.
        planLayout.removeAllViews();
        for (int i = 0; i < readPlans.size(); i++) {
            ReadPlanData.ReadPlan plan = readPlans.get(i);
            View item = LayoutInflater.from(this).inflate(R.layout.xlx_voice_item_easily_task, planLayout, false);
            ((TextView) item.findViewById(R.id.xlx_voice_tv_ad_name)).setText(RewardUtils.toAdReward(plan.getReward()).getRewardInfo());
            TextView button = item.findViewById(R.id.xlx_voice_tv_task_button);
            button.setText(planDone[i] ? R.string.xlx_voice_easily_done : R.string.xlx_voice_easily_go);
            // Finished rows get no listener; every open row starts the same reading flow,
            // whichever plan it shows.
            button.setOnClickListener(planDone[i] ? null : v -> onGoReadClick());
            planLayout.addView(item);
        }
    }

    @Override
    public void onReadCompleted() {
        // Example: [true, false, false] becomes [true, true, false]; the rows are redrawn and the
        // method returns before the base completion.
        for (int i = 0; i < planDone.length; i++) {
            if (!planDone[i]) {
                planDone[i] = true;
                break;
            }
        }
        bindPlans();
        // With an empty plan list this check passes, and the base completion runs on the first
        // confirmed read.
        for (boolean done : planDone) {
            if (!done) {
                return;
            }
        }
        super.onReadCompleted();
    }
}
