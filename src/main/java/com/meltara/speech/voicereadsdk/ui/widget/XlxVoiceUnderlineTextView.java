/*
 * TextView that can draw a line under one character range and another line through a second range,
 * in the current text colour. Each range is clipped to every laid-out line it covers, and one
 * segment is drawn per line. The lines are painted after the text, so they sit on top of it.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that draws a line under one range of its text and through another.
 */
public class XlxVoiceUnderlineTextView extends AppCompatTextView {

    /**
     * Character offsets into the text; start is inclusive and end is exclusive.
     */
    public static class TextRange {
        public final int start;
        public final int end;

        public TextRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public TextRange underLinePoint;
    public TextRange strikeThruPoint;

    public XlxVoiceUnderlineTextView(Context context) {
        this(context, null);
    }

    public XlxVoiceUnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The line is 1dp thick.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setUnderLinePoint(TextRange range) {
        underLinePoint = range;
        invalidate();
    }

    public void setStrikeThruPoint(TextRange range) {
        strikeThruPoint = range;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line colour follows the current text colour, so it matches colour-state changes.
        linePaint.setColor(getCurrentTextColor());
        drawLine(canvas, underLinePoint, false);
        drawLine(canvas, strikeThruPoint, true);
    }

    /**
     * One segment per line the range covers, under the baseline or through the middle of the line.
     */
    public void drawLine(Canvas canvas, TextRange range, boolean through) {
        Layout layout = getLayout();
        // Nothing is drawn before layout, for a null range, or when the range falls outside the
        // text.
        if (range == null || layout == null || range.start < 0 || range.end > getText().length()) return;
        // Walks from the line holding start through the line holding end.
        for (int line = layout.getLineForOffset(range.start); line <= layout.getLineForOffset(range.end); line++) {
            int start = Math.max(range.start, layout.getLineStart(line));
            int end = Math.min(range.end, layout.getLineEnd(line));
            // Skips lines where the clipped range is empty, e.g. when range.end falls exactly at
            // the next line's start.
            if (start >= end) continue;
            // The strike-through sits halfway between line top and bottom. The underline sits two
            // stroke widths below the baseline.
            float y = through ? (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f
                    : layout.getLineBaseline(line) + linePaint.getStrokeWidth() * 2;
            float left = getCompoundPaddingLeft() + layout.getPrimaryHorizontal(start);
            // When the segment runs to the line end, getLineRight is used. For the last character
            // of a line, getPrimaryHorizontal(end) would give the next line's position.
            float right = getCompoundPaddingLeft() + (end == layout.getLineEnd(line)
                    ? layout.getLineRight(line) : layout.getPrimaryHorizontal(end));
            // Layout coordinates exclude the text area's offsets, so the top and left paddings are
            // added.
            y += getExtendedPaddingTop();
            canvas.drawLine(left, y, right, y, linePaint);
        }
    }
}
