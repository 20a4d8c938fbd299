/*
 * Shows a full-screen, non-cancelable loading dialog with an animated refresh drawable. Neither
 * the back key nor an outside touch closes it, so the caller must dismiss it.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.image.ImageLoader;

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.xlx_voice_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Inflating with a null parent drops the root's own layout size, so the explicit
        // MATCH_PARENT params below make the view fill the window.
        View loadingView = LayoutInflater.from(context).inflate(R.layout.xlx_voice_dialog_loading, null);
        setContentView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView imageView = findViewById(R.id.xlx_voice_loading_img);
        TextView textView = findViewById(R.id.xlx_voice_loading_text);
        // The animated drawable is loaded through ImageLoader into the loading image view.
        ImageLoader.loadDrawable(context, R.drawable.xlx_voice_refresh_animation, imageView);
    }
}
