package com.meltara.speech.voicereadsdk.anim;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about the vertical axis through (centerX, centerY) in 3-D, from fromDegree to
 * toDegree. The view moves depthZ away while it turns when away is true, else it comes back from
 * depthZ.
 */
public class CenterRotateAnimation extends Animation {

    public final float fromDegree;
    public final float toDegree;
    public final int centerX;
    public final int centerY;
    public final float depthZ;
    public final boolean away;
    public final float density;
    public Camera camera;

    public CenterRotateAnimation(Context context, float fromDegree, float toDegree, int centerX, int centerY,
                                 float depthZ, boolean away) {
        this.fromDegree = fromDegree;
        this.toDegree = toDegree;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.away = away;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degree = fromDegree + (toDegree - fromDegree) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.translate(0f, 0f, depthZ * (away ? interpolatedTime : 1f - interpolatedTime));
        camera.rotateY(degree);
        camera.getMatrix(matrix);
        camera.restore();
        // keep the perspective of a screen of this density
        float[] values = new float[9];
        matrix.getValues(values);
        values[Matrix.MPERSP_0] /= density;
        values[Matrix.MPERSP_1] /= density;
        matrix.setValues(values);
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
