/*
 * Plays a floating heart per call. Each heart is a TextView in a random colour that travels from
 * the bottom centre to a random point on the top edge. Its path is evaluated by
 * BezierPointEvaluator with a random control point, and it fades out over 2 seconds before being
 * removed from the layout.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.anim.BezierPointEvaluator;

import java.util.Random;

/**
 * 点赞爱心：每次点赞从底部中间飘出一颗爱心，沿曲线上升并淡出
 */
public class XlxVoiceLoveLayout extends FrameLayout {

    public static final int[] COLORS = {Color.parseColor("#FF3360"), Color.parseColor("#FFB300"), Color.parseColor("#00C6FF")};
    public final Random random = new Random();

    public XlxVoiceLoveLayout(Context context) {
        this(context, null);
    }

    public XlxVoiceLoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playLoveAnimation() {
        TextView heart = new TextView(getContext());
        heart.setText("♥");
        heart.setTextSize(28);
        heart.setTextColor(COLORS[random.nextInt(COLORS.length)]);
        // TOP|START gravity anchors the heart at the top-left, so setX/setY place it directly at
        // the animated point. That point is the heart's top-left corner, not its centre.
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        int width = getWidth();
        int height = getHeight();
        // The start point is bottom-centre. The end is a random x on the top edge, and the control
        // is a random x at half height.
        PointF start = new PointF(width / 2f, height);
        // Random.nextInt throws for a bound of 0, so Math.max(1, width) keeps this working before
        // layout. In that case every x is 0.
        PointF end = new PointF(random.nextInt(Math.max(1, width)), 0);
        PointF control = new PointF(random.nextInt(Math.max(1, width)), height / 2f);
        ValueAnimator animator = ValueAnimator.ofObject(new BezierPointEvaluator(control), start, end);
        animator.setDuration(2000);
        animator.addUpdateListener(animation -> {
            PointF point = (PointF) animation.getAnimatedValue();
            heart.setX(point.x);
            heart.setY(point.y);
            // Alpha falls linearly with the animated fraction, from 1 at the start to 0 at the
            // end.
            heart.setAlpha(1 - animation.getAnimatedFraction());
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each heart removes itself when its animation ends, so repeated likes do not pile
                // up child views.
                removeView(heart);
            }
        });
        animator.start();
    }
}
