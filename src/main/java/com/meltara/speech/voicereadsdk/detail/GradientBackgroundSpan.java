/*
 * Paints a rounded, gradient-filled badge behind a nickname in live comments. LiveCommentAdapter
 * attaches it with the padded nickname text, so the badge width follows that text measured at 10
 * dp.
 */
package com.meltara.speech.voicereadsdk.detail;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.LineBackgroundSpan;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;

public class GradientBackgroundSpan implements LineBackgroundSpan {

    public final LiveCommentAdapter adapter;

    public final String text;

    public GradientBackgroundSpan(LiveCommentAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void drawBackground(@NonNull Canvas c, @NonNull Paint p, int left, int right, int top, int baseline, int bottom, @NonNull CharSequence text, int start, int end, int lnum) {
        // Text size is switched to 10 dp for measuring and drawing, then set to 12 dp at the end,
        // which changes the shared paint for later drawing.
        p.setTextSize(adapter.context.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_10));

        float textWidth = p.measureText(this.text);

        LinearGradient linearGradient = new LinearGradient(0,0, textWidth, bottom - top,
                Color.parseColor("#00D8FF"), Color.parseColor("#0086FF"), Shader.TileMode.MIRROR);
        p.setShader(linearGradient);

        float fRadius = adapter.context.getResources().getDimension(R.dimen.xlx_voice_dp_2);

        Paint.FontMetrics fontMetrics = p.getFontMetrics();
        float v = fontMetrics.top + baseline;
        // Example: a baseline of 30 and a font top of -10 give rectTop 10. With a font bottom of
        // 3, the rectangle spans 10 to 43.
        float rectTop = v / 2f;

        RectF r = new RectF(left, rectTop, textWidth, baseline + fontMetrics.bottom + rectTop);
        c.drawRoundRect(r, fRadius,fRadius, p);
        p.setShader(null);

        p.setTextSize(adapter.context.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_12));
    }
}
