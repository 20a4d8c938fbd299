/*
 * Shows a non-cancelable tip dialog built from a read-tips config: button text, tip text, and an
 * image loaded through the shared ImageLoader into the tutorial view. The close button only
 * dismisses. The confirm button dismisses and then calls onConfirmListener with the button's view
 * id.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.landing.AdvertTypeConfig;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;

public class ReadPaperReplyDialog extends BaseDialog {
    /**
     * Optional; if it is unset when the user taps confirm, the tap only dismisses.
     */
    public DialogInterface.OnClickListener onConfirmListener;

    public ReadPaperReplyDialog(@NonNull Context context, AdvertTypeConfig.ReadTipsDialogConfig config) {
        super(context, R.style.xlx_voice_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.xlx_voice_dialog_read_paper_reply);
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dismiss();
            }
        });
        TextView confirmButton = findViewById(R.id.xlx_voice_tv_confirm);
        confirmButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // Dismisses before notifying, so the listener runs with the dialog already
                // dismissed and can open another screen.
                dismiss();
                if (onConfirmListener != null) {
                    onConfirmListener.onClick(ReadPaperReplyDialog.this, view.getId());
                }
            }
        });
        confirmButton.setText(config.getButton());
        TextView textView = findViewById(R.id.xlx_voice_tv_tip);
        textView.setText(config.getContent());
        ImageView tutorialImage = findViewById(R.id.xlx_voice_iv_tutorial);
        // config must be non-null; its picture value goes straight to the loader with the tutorial
        // image view as target.
        ImageLoader.getInstance().loadImage(context, config.getTitlePic(), tutorialImage);
    }
}
