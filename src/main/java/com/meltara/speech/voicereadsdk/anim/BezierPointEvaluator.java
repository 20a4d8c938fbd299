/*
 * Computes points on a quadratic Bezier curve for a point animation, bending the straight
 * start-to-end path toward the stored control point.
 */
package com.meltara.speech.voicereadsdk.anim;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierPointEvaluator implements TypeEvaluator {

    public PointF controlPoint;

    public BezierPointEvaluator(PointF controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        PointF start = (PointF) startValue;
        PointF end = (PointF) endValue;

        PointF p = new PointF();
        // These are the Bernstein weights (1-t)², 2t(1-t) and t². At fraction 0.5 the point is
        // 0.25·start + 0.5·control + 0.25·end, and fraction 0 or 1 returns the start or the end
        // exactly.
        p.x = (1 - fraction) * (1 - fraction) * start.x + 2 * fraction * (1 - fraction) * controlPoint.x + fraction * fraction * end.x;
        p.y = (1 - fraction) * (1 - fraction) * start.y + 2 * fraction * (1 - fraction) * controlPoint.y + fraction * fraction * end.y;
        return p;
    }
}
