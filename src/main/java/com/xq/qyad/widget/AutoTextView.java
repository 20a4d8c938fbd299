/*
 * Shows single-line white text that changes with a 3D flip: a TextSwitcher whose views come from
 * makeView and whose animations turn each view about the X axis while sliding it vertically. The
 * constructor stores the context and calls setupAnimations, which registers this view as the
 * factory. It installs an entering flip from -90 to 0 degrees and a leaving flip from 0 to 90. A
 * mirrored pair with opposite angles and direction is built into the alt fields for callers to
 * use.
 */
package com.xq.qyad.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    public FlipAnimation altInAnimation;
    public FlipAnimation altOutAnimation;
    public FlipAnimation inAnimation;
    public FlipAnimation outAnimation;
    /**
     * Scaled-pixel size for views built by makeView; they are built in setupAnimations, so
     * changing it later leaves those views as they are.
     */
    public float textSize = 16.0f;

    public Context context;


    public AutoTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Set before setupAnimations, because setFactory calls makeView immediately and makeView
        // needs this context.
        this.context = context;
        setupAnimations();
    }

    /**
     * The camera rotates the child about the X axis while moving it by up to half its height; the
     * matrix is then shifted so the turn happens about the pivot.
     */
    public class FlipAnimation extends Animation {
        public Camera camera;
        public final boolean isIn;
        public final boolean isPositive;
        public final float fromDegrees;
        public final float toDegrees;
        public float pivotY;
        public float pivotX;

        public FlipAnimation(float fromDegrees, float toDegrees, boolean isIn, boolean isPositive) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            this.isIn = isIn;
            this.isPositive = isPositive;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            this.camera = new Camera();
            // Uses the animated child's own size as passed in; integer halving truncates, so a
            // height of 45 gives pivotY 22.
            this.pivotY = (float) (height / 2);
            this.pivotX = (float) (width / 2);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            float fromDegrees = this.fromDegrees;
            // Linear in interpolated time: for 0 to 90 at t = 0.25, degrees is 22.5.
            float degrees = fromDegrees + ((this.toDegrees - fromDegrees) * interpolatedTime);
            float pivotX = this.pivotX;
            float pivotY = this.pivotY;
            Camera camera = this.camera;
            // A negative direction mirrors the vertical offset for the alt animations.
            int direction = this.isPositive ? 1 : -1;
            Matrix matrix = transformation.getMatrix();
            camera.save();
            // Entering: the offset goes from -direction*pivotY to 0; leaving: from 0 to
            // direction*pivotY, so both pass through the rest position.
            if (this.isIn) {
                camera.translate(0.0f, ((float) direction) * this.pivotY * (interpolatedTime - 1.0f), 0.0f);
            } else {
                camera.translate(0.0f, ((float) direction) * this.pivotY * interpolatedTime, 0.0f);
            }
            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();
            // Shifting to the pivot before and back after the camera matrix makes the rotation
            // happen about the view's centre.
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }
    }

    public final FlipAnimation createAnimation(float fromDegrees, float toDegrees, boolean isIn, boolean isPositive) {
        FlipAnimation flipAnimation = new FlipAnimation(fromDegrees, toDegrees, isIn, isPositive);
        // 800 ms with acceleration; fillAfter false discards the last transform once the animation
        // ends.
        flipAnimation.setDuration(800);
        flipAnimation.setFillAfter(false);
        flipAnimation.setInterpolator(new AccelerateInterpolator());
        return flipAnimation;
    }

    public final void setupAnimations() {
        setFactory(this);
        inAnimation = createAnimation(-90.0f, 0.0f, true, true);
        outAnimation = createAnimation(0.0f, 90.0f, false, true);
        altInAnimation = createAnimation(90.0f, 0.0f, true, false);
        altOutAnimation = createAnimation(0.0f, -90.0f, false, false);
        // Only the positive pair is installed; the alt pair waits for a caller.
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }


    @Override
    public View makeView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(textSize);
        textView.setTextColor(Color.WHITE);
        textView.setMaxLines(1);
        return textView;
    }
}
