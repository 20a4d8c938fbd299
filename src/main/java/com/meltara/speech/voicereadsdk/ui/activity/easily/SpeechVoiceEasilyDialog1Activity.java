package com.meltara.speech.voicereadsdk.ui.activity.easily;

import com.meltara.speech.voicereadsdk.base.AdPageHost;

/**
 * 轻松任务页（任务页一项带来其内容）：落地页退出时以 extra_landing_page_details 与 extra_easily_data 打开
 */
public class SpeechVoiceEasilyDialog1Activity extends AdPageHost {
}
