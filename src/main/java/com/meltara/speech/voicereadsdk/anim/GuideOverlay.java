/*
 * Dims a page with translucent black and cuts clear rectangles where highlighted views sit. When
 * show runs, each step's action calls highlight to register its view; show then attaches the
 * overlay to the activity's content view and redraws it. hide detaches the overlay and forgets all
 * views and steps, so the next show starts empty.
 */
package com.meltara.speech.voicereadsdk.anim;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导蒙层：盖在页面上，挖空被高亮的视图
 */
public class GuideOverlay extends FrameLayout {

    /**
     * 一个引导步骤：显示蒙层时执行其动作
     */
    public static class HighlightStep {
        public final GuideOverlay overlay;
        public final View view;
        public final HighlightAction action;

        public HighlightStep(GuideOverlay overlay, View view, HighlightAction action) {
            this.overlay = overlay;
            this.view = view;
            this.action = action;
        }
    }

    /**
     * Each build makes a new overlay and keeps only the latest one in overlay.
     */
    public static class Builder {
        public final Activity activity;
        public GuideOverlay overlay;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public GuideOverlay build() {
            overlay = new GuideOverlay(activity);
            return overlay;
        }
    }

    public final List<HighlightStep> highlightSteps = new ArrayList<>();
    public final List<View> highlightViews = new ArrayList<>();
    public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] overlayLocation = new int[2];
    private final int[] viewLocation = new int[2];

    public GuideOverlay(Context context) {
        super(context);
        setWillNotDraw(false);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void highlight(View view) {
        // Duplicates are ignored, so each view is cut out once; every new view triggers a redraw.
        if (view != null && !highlightViews.contains(view)) {
            highlightViews.add(view);
            invalidate();
        }
    }

    public void show(Activity activity) {
        // Iterates over a copy, so an action that changes highlightSteps does not break the loop.
        for (HighlightStep step : new ArrayList<>(highlightSteps)) {
            step.action.run();
        }
        // Attaches only when there is no parent yet, so repeated show calls do not add the same
        // view twice.
        if (getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        invalidate();
    }

    public void hide(Activity activity) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // The lists are cleared after detaching, so no stale highlights carry over to a later
        // show.
        highlightViews.clear();
        highlightSteps.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws into an offscreen layer so that CLEAR punches holes in the dim colour only, not in
        // the page beneath.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        // Black at about 70% opacity (alpha 0xB3 is 179 of 255).
        canvas.drawColor(0xB3000000);
        getLocationInWindow(overlayLocation);
        for (View view : highlightViews) {
            view.getLocationInWindow(viewLocation);
            // Window positions are made relative to the overlay: with the overlay at window (0,
            // 75) and a view at (40, 275), the hole starts at (40, 200).
            float left = viewLocation[0] - overlayLocation[0];
            float top = viewLocation[1] - overlayLocation[1];
            canvas.drawRect(left, top, left + view.getWidth(), top + view.getHeight(), clearPaint);
        }
        canvas.restoreToCount(layer);
    }
}
