/*
 * Measures as a normal frame layout, then, when a positive aspect ratio is set, shrinks the wider
 * or the taller side to match it and measures again with exact sizes.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 按视频宽高比在可用区域内居中显示的容器（宽高比未知时铺满）
 */
public class AspectRatioFrameLayout extends FrameLayout {

    public float aspectRatio;

    public AspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float ratio) {
        // Requests a new layout only when the ratio actually changes.
        if (aspectRatio != ratio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // A zero or negative ratio, or an empty measured side, keeps the plain measurement.
        if (aspectRatio <= 0 || width == 0 || height == 0) {
            return;
        }
        // Example: 1080x1920 with ratio 16/9 gives 0.5625 < 1.78, so the height becomes 1080 /
        // 1.78 = 607; 2000x900 gives a width of 900 * 1.78 = 1600.
        if ((float) width / height > aspectRatio) {
            width = (int) (height * aspectRatio);
        } else {
            height = (int) (width / aspectRatio);
        }
        // Measuring again with EXACTLY specs makes the children measure against the reduced size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
