/*
 * Overlay that flies one red-packet image, horizontally centred, onto a target view. Call
 * setAnimationEndView before startEnterAnimation, because the target is used without a null check.
 * The animation builds a quadratic path in this layout's coordinates, from the image centre to the
 * target centre, and animates a distance from 0 to the path length over 800 ms. The update and end
 * listeners receive this view. refreshPosition moves the image centre to currentPoint, and
 * finishEnter removes the overlay from its parent.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.anim.RedPacketEnterEndListener;
import com.meltara.speech.voicereadsdk.anim.RedPacketEnterUpdateListener;

/**
 * 红包入场图层：红包从进入页面的位置沿曲线飞向新页面上的终点，飞到后移除自身
 */
public class XlxVoiceRedPacketEnterViewGroup extends FrameLayout {

    /**
     * 入场页面的回调
     */
    public interface Listener {
    }

    public final ImageView enterView;
    /**
     * Must be laid out when the flight starts: its screen location and size fix the end point.
     */
    public View target;
    public ValueAnimator enterAnimator;
    /**
     * Path of the latest flight; the animator's values are distances along it, from 0 to
     * getLength().
     */
    public PathMeasure pathMeasure;
    /**
     * Target centre for refreshPosition, in this layout's coordinates.
     */
    public final Point currentPoint = new Point();
    /**
     * Reused for both getLocationOnScreen calls in startEnterAnimation.
     */
    private final int[] location = new int[2];

    public XlxVoiceRedPacketEnterViewGroup(Context context) {
        super(context);
        enterView = new ImageView(context);
        enterView.setImageResource(R.drawable.xlx_voice_red_packet);
        int size = getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_160);
        addView(enterView, new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL));
    }

    public ImageView getIvReward() {
        return enterView;
    }

    public void setRedPacketMarginTop(int top) {
        LayoutParams params = (LayoutParams) enterView.getLayoutParams();
        params.topMargin = top;
        enterView.setLayoutParams(params);
    }

    public void setAnimationEndView(View view) {
        this.target = view;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Creates a placeholder animator only when none exists. startEnterAnimation cancels
        // whatever is here and replaces it.
        if (enterAnimator == null) {
            enterAnimator = ValueAnimator.ofFloat(0f, 1f);
        }
    }

    /**
     * 从红包当前中心沿二阶贝塞尔曲线飞到终点中心
     */
    public void startEnterAnimation() {
        // This view's screen origin, used to turn the target's screen position into local
        // coordinates.
        getLocationOnScreen(location);
        int originX = location[0];
        int originY = location[1];
        float startX = enterView.getLeft() + enterView.getWidth() / 2f;
        float startY = enterView.getTop() + enterView.getHeight() / 2f;
        target.getLocationOnScreen(location);
        // Example: this view at screen (0, 100) and an 80 px wide target at (40, 600) give endX =
        // 40 - 0 + 40 = 80, and endY = 500 plus half the target height.
        float endX = location[0] - originX + target.getWidth() / 2f;
        float endY = location[1] - originY + target.getHeight() / 2f;
        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point shares the end's x and the start's y. The curve therefore leaves
        // horizontally and arrives vertically.
        path.quadTo(endX, startY, endX, endY);
        pathMeasure = new PathMeasure(path, false);
        if (enterAnimator != null) {
            enterAnimator.cancel();
        }
        // Animates arc length rather than time fraction, so a frame's value can be passed to
        // PathMeasure to find a position.
        enterAnimator = ValueAnimator.ofFloat(0f, pathMeasure.getLength());
        enterAnimator.setDuration(800L);
        // Starts slowly and speeds up towards the target.
        enterAnimator.setInterpolator(new AccelerateInterpolator());
        enterAnimator.addUpdateListener(new RedPacketEnterUpdateListener(this));
        enterAnimator.addListener(new RedPacketEnterEndListener(this));
        enterAnimator.start();
    }

    /**
     * 红包中心跟随 currentPoint
     */
    public void refreshPosition() {
        // Translation is relative to the laid-out position. The image's layout centre is
        // subtracted so that its visual centre lands on currentPoint.
        enterView.setTranslationX(currentPoint.x - (enterView.getLeft() + enterView.getWidth() / 2f));
        enterView.setTranslationY(currentPoint.y - (enterView.getTop() + enterView.getHeight() / 2f));
    }

    public void finishEnter() {
        // Nothing happens when the parent is not a ViewGroup (e.g. not attached).
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
