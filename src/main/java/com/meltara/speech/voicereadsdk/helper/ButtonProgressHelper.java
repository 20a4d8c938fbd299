/*
 * Turns a view's background into a progress bar. A rounded base in the pause color sits under a
 * fill clipped from the start edge, and the fill's visible width follows the percentage. The first
 * call saves the view's own background in a tag. That saved background becomes the fill when no
 * download color is given, and reset restores it.
 */
package com.meltara.speech.voicereadsdk.helper;

import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;

/**
 * 下载按钮的进度样式：未下载部分为暂停色，已下载部分为下载色（为 0 时用按钮原来的背景）
 */
public class ButtonProgressHelper {

    public static final int DEFAULT_PAUSE_COLOR = Color.parseColor("#C9C9C9");

    public static void setProgress(View view, int progress) {
        applyProgress(view, progress, DEFAULT_PAUSE_COLOR, 0, 0);
    }

    public static void applyProgress(View view, int progress, int pauseColor, int downloadColor, int textColor) {
        // Once saved, the tag is never overwritten until reset, so later calls don't save the
        // layered background they set themselves.
        Object saved = view.getTag(R.id.xlx_voice_tag_progress_background);
        if (saved == null) {
            Drawable background = view.getBackground();
            // A view with no background gets a transparent one, so reset has something to restore
            // and the Drawable cast below holds.
            saved = background == null ? new ColorDrawable(Color.TRANSPARENT) : background;
            view.setTag(R.id.xlx_voice_tag_progress_background, saved);
        }
        // Half the height gives rounded ends; a view not laid out yet has height 0 and gets square
        // corners.
        float radius = view.getHeight() / 2f;
        GradientDrawable base = new GradientDrawable();
        base.setColor(pauseColor);
        base.setCornerRadius(radius);
        Drawable fill;
        if (downloadColor != 0) {
            GradientDrawable color = new GradientDrawable();
            color.setColor(downloadColor);
            color.setCornerRadius(radius);
            fill = color;
        } else {
            Drawable original = (Drawable) saved;
            Drawable.ConstantState state = original.getConstantState();
            // A new mutated copy keeps the fill from sharing state with the saved drawable that
            // reset puts back.
            fill = state == null ? original : state.newDrawable().mutate();
        }
        ClipDrawable clip = new ClipDrawable(fill, Gravity.START, ClipDrawable.HORIZONTAL);
        // Clip levels run from 0 to 10000: progress 45 gives level 4500 and shows the first 45
        // percent. Values of 130 and -5 clamp to 100 and 0.
        clip.setLevel(Math.max(0, Math.min(100, progress)) * 100);
        view.setBackground(new LayerDrawable(new Drawable[]{base, clip}));
        if (textColor != 0) {
            setTextColor(view, textColor);
        }
    }

    public static void reset(View view) {
        Object saved = view.getTag(R.id.xlx_voice_tag_progress_background);
        if (saved instanceof Drawable) {
            view.setBackground((Drawable) saved);
            view.setTag(R.id.xlx_voice_tag_progress_background, null);
        }
    }

    private static void setTextColor(View view, int color) {
        // Recurses into groups so every TextView inside a composite button gets the color.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setTextColor(group.getChildAt(i), color);
            }
        }
    }
}
