/*
 * Handles the exit button of the quit dialog that offers a recommended task. It reports the exit
 * click with the task flag set. If the recommend box is still ticked, it opens the task dialog
 * activity with the landing details and task response; otherwise it closes the ad.
 */
package com.meltara.speech.voicereadsdk.landing;

import android.content.DialogInterface;
import android.content.Intent;

import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskResp;
import com.meltara.speech.voicereadsdk.dialog.GlobalQuitDialog;
import com.meltara.speech.voicereadsdk.ui.activity.easily.SpeechVoiceEasilyDialog1Activity;
import com.meltara.speech.voicereadsdk.util.AdCloser;

public class EasilyDialogConfirmListener implements DialogInterface.OnClickListener {

    public final LandingPageFragment fragment;

    public final GlobalQuitDialog dialog;

    public final EasilyTaskResp resp;

    public EasilyDialogConfirmListener(LandingPageFragment fragment, GlobalQuitDialog dialog, EasilyTaskResp resp) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.resp = resp;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reported before branching, so the exit click is counted whether the user moves on to the
        // task or closes the ad.
        LandingPageFragment.reportExitClick(fragment, true);

        // 依据推荐勾选状态决定跳转或退出
        if (this.dialog.recommendCheckBox.isChecked()) {
            Intent intent = new Intent(fragment.getContext(), SpeechVoiceEasilyDialog1Activity.class);
            intent.putExtra("extra_landing_page_details", fragment.landingDetails);
            intent.putExtra("extra_easily_data", resp);
            fragment.startActivity(intent);
        } else {
            AdCloser.SingletonHolder.INSTANCE.close();
        }
    }
}
