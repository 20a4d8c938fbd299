package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 在一段文字下画下划线，或在其中间画删除线
 */
public class XlxVoiceUnderlineTextView extends AppCompatTextView {

    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public TextRange underLinePoint;
    public TextRange strikeThruPoint;

    public XlxVoiceUnderlineTextView(Context context) {
        this(context, null);
    }

    public XlxVoiceUnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        linePaint.setColor(getCurrentTextColor());
        drawLine(canvas, layout, underLinePoint, false);
        drawLine(canvas, layout, strikeThruPoint, true);
    }

    private void drawLine(Canvas canvas, Layout layout, TextRange range, boolean middle) {
        int length = layout.getText().length();
        if (range == null || range.start < 0 || range.end > length || range.start >= range.end) {
            return;
        }
        for (int line = layout.getLineForOffset(range.start); line <= layout.getLineForOffset(range.end); line++) {
            int from = Math.max(range.start, layout.getLineStart(line));
            int to = Math.min(range.end, layout.getLineEnd(line));
            float y = middle ? (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f : layout.getLineBaseline(line) + linePaint.getStrokeWidth() * 2;
            y += getTotalPaddingTop();
            float left = layout.getPrimaryHorizontal(from) + getTotalPaddingLeft();
            float right = (to >= layout.getLineEnd(line) ? layout.getLineRight(line) : layout.getPrimaryHorizontal(to)) + getTotalPaddingLeft();
            canvas.drawLine(left, y, right, y, linePaint);
        }
    }

    /**
     * 文字区间 [start, end)
     */
    public static class TextRange {
        public final int start;
        public final int end;

        public TextRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
}
