package com.meltara.speech.voicereadsdk.ui.activity.easily;

import android.content.Context;
import android.content.Intent;

import com.meltara.speech.voicereadsdk.base.AdPageHost;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskResp;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.util.JsonUtils;

/**
 * 轻松任务列表页（任务页一项带来其内容）：落地页退出时以 extra_mode、extra_landing_page_details、extra_task_resp 打开
 */
public class SpeechVoiceEasilyListActivity extends AdPageHost {

    // 领奖后打开任务列表，奖励以 JSON 随 intent 传递
    public static Intent a(Context context, LandingPageDetails details, EasilyTaskResp resp, AdReward reward) {
        Intent intent = new Intent(context, SpeechVoiceEasilyListActivity.class);
        intent.putExtra("extra_mode", 1);
        intent.putExtra("extra_landing_page_details", details);
        intent.putExtra("extra_task_resp", resp);
        intent.putExtra("extra_reward", JsonUtils.gson.toJson(reward));
        return intent;
    }
}
