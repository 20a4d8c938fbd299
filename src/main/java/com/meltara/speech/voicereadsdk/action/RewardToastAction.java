/*
 * Shows a reward toast dialog with an icon and "+" followed by the reward info. After 2 seconds on
 * the main handler, it stores the dialog's start view in the chain attributes as "key_start_view",
 * proceeds, and dismisses the dialog.
 */
package com.meltara.speech.voicereadsdk.action;

import android.content.Context;
import android.view.View;

import com.meltara.speech.voicereadsdk.animation.ChainRunner;
import com.meltara.speech.voicereadsdk.animation.EmptyStep;
import com.meltara.speech.voicereadsdk.animation.Step;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.common.MainHandler;
import com.meltara.speech.voicereadsdk.dialog.RewardToastDialog;

public class RewardToastAction extends EmptyStep {

    public final Context context;
    public final AdReward reward;
    public final int iconResId;

    public RewardToastAction(Context context, AdReward reward, int iconResId) {
        this.context = context;
        this.reward = reward;
        this.iconResId = iconResId;
    }

    @Override
    public void start(Step.Chain chain) {
        RewardToastDialog dialog = new RewardToastDialog(context);
        String reward = String.format("+%s", this.reward.getRewardInfo());
        dialog.rewardText.setText(reward);
        dialog.iconView.setImageResource(iconResId);
        dialog.show();

        // The start view is stored before proceed so that the next step can read it from the
        // attributes. The dialog is dismissed only after proceed returns.
        MainHandler.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                View startView = dialog.startView;
                ((ChainRunner) chain).state.attributes.put("key_start_view", startView);
                ((ChainRunner) chain).proceed();
                dialog.dismiss();
            }
        }, 2000L);
    }
}
