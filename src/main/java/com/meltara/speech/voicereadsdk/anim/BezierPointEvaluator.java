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
        PointF controlPoint1 = (PointF) startValue;
        PointF controlPoint2 = (PointF) endValue;

        PointF p = new PointF();
        p.x = (1 - fraction) * (1 - fraction) * controlPoint1.x + 2 * fraction * (1 - fraction) * controlPoint.x + fraction * fraction * controlPoint2.x;
        p.y = (1 - fraction) * (1 - fraction) * controlPoint1.y + 2 * fraction * (1 - fraction) * controlPoint.y + fraction * fraction * controlPoint2.y;
        return p;
    }
}
