package com.meltara.speech.voicereadsdk.ui.activity.easily;

/**
 * 退出时的轻松任务弹窗：以弹窗样式展示任务列表
 */
public class SpeechVoiceEasilyQuitDialogActivity extends SpeechVoiceEasilyListActivity {
}
