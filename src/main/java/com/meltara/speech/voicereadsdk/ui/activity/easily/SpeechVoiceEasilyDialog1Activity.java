/*
 * Shows at most one easy task by trimming the base list to its first entry. The performers, the
 * rows and the reported log ids therefore cover only that task.
 */
package com.meltara.speech.voicereadsdk.ui.activity.easily;

import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskData;

import java.util.List;

/**
 * 退出弹窗勾选推荐后的单个轻松任务
 */
public class SpeechVoiceEasilyDialog1Activity extends SpeechVoiceEasilyListActivity {

    @Override
    public List<EasilyTaskData> getTasks() {
        List<EasilyTaskData> tasks = super.getTasks();
        return tasks.size() > 1 ? tasks.subList(0, 1) : tasks;
    }
}
