/*
 * Shows a non-cancelable, undimmed dialog whose text gains zero to four dots in a loop, and closes
 * itself when the loop ends. onCreate starts a 0-to-4 ValueAnimator. WechatJumpDotsUpdater turns
 * its value into dots, and DismissOnAnimationEndListener dismisses the dialog at its end.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;

public class WechatJumpDialog extends BaseDialog {
    public TextView gotoWechatText;
    public ImageView tutorialImage;

    public WechatJumpDialog(@NonNull Context context) {
        super(context, R.style.xlx_voice_dialog);
        setContentView(R.layout.xlx_voice_dialog_read_paper_jumping);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tutorialImage = findViewById(R.id.xlx_voice_iv_tutorial);
        gotoWechatText = findViewById(R.id.xlx_voice_tv_goto_wechat);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dimAmount of 0 leaves the screen behind the dialog undimmed.
        getWindow().getAttributes().dimAmount = 0f;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 4);
        valueAnimator.setDuration(1000);
        // Repeat count 2 gives three runs of one second each, so the dialog dismisses itself about
        // three seconds after it starts.
        valueAnimator.setRepeatCount(2);
        valueAnimator.addUpdateListener(new WechatJumpDotsUpdater(this));
        valueAnimator.addListener(new DismissOnAnimationEndListener(this));
        valueAnimator.start();
    }
}
