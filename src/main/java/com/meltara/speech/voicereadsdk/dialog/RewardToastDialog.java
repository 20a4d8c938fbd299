/*
 * Inflates the reward toast layout. Its text, icon and reward container views are exposed as
 * public fields for the caller to fill and animate.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;

/**
 * 领奖提示：图标与奖励文案，startView 为奖励飞出的起点
 */
public class RewardToastDialog extends BaseDialog {

    public final TextView rewardText;
    public final ImageView iconView;
    public final View startView;

    public RewardToastDialog(Context context) {
        super(context, R.style.xlx_voice_dialog);
        // The content view must be set before these lookups, or findViewById returns null.
        setContentView(R.layout.xlx_voice_dialog_reward_toast);
        rewardText = findViewById(R.id.xlx_voice_tv_reward);
        iconView = findViewById(R.id.xlx_voice_iv_icon);
        startView = findViewById(R.id.xlx_voice_layout_reward);
    }
}
