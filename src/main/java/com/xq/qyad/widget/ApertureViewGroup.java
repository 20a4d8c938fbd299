/*
 * Draws a rotating two-colour gradient as a rounded glowing border around a LinearLayout's
 * children. The constructor reads colours, border width, corner radius, duration and fill colour
 * from XML attributes, and the rectangle and gradients are built lazily and rebuilt on every size
 * change. An ObjectAnimator, created and started in onSizeChanged, drives setCurrentSpeed from 0
 * to 360 degrees, and each step invalidates the view. dispatchDraw then rotates the gradient
 * rectangles by that angle, fills a rounded rectangle over the middle and draws the children on
 * top. Attaching restarts the animator and detaching cancels it.
 */
package com.xq.qyad.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import com.xq.qyad.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class ApertureViewGroup extends LinearLayout {
    /**
     * Rotation in degrees applied to the gradient in dispatchDraw; it is written only by
     * setCurrentSpeed, which the animator sweeps from 0 to 360.
     */
    public float angle;
    /**
     * One paint serves every drawing step in dispatchDraw; its shader is cleared after each
     * gradient so that the later solid fill uses shadowColor alone.
     */
    public final Paint paint;
    /**
     * Border thickness in pixels; half of it becomes padding and half becomes the inset of the
     * filled rectangle, so the visible glow band is borderWidth/2 wide.
     */
    public float borderWidth;
    public float cornerRadius;
    public int color1;
    public int color2;
    public int duration;
    public int shadowColor;

    /**
     * Not final because onSizeChanged swaps in fresh lazies, so the rectangle and gradients are
     * recomputed from the current width and height on next use.
     */
    public Lazy lazyRect;
    public Lazy lazyColor1;
    public Lazy lazyColor2;
    /**
     * Built only once, so duration is read when the animator is first created and later changes to
     * it have no effect.
     */
    public final Lazy lazyAnimator;

    public ApertureViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ApertureViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clipping to a round rect of cornerRadius trims both the rotating gradient and the
        // children to rounded corners.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ApertureViewGroup.this.cornerRadius);
            }
        });
        setClipToOutline(true);
        // Defaults when an attribute is absent: color1 yellow, color2 white, border 20px, radius
        // 20px, duration 3000 ms and fill black.
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.ApertureViewGroup);
        try {
            this.color1 = attrArray.getColor(R.styleable.ApertureViewGroup_color1, Color.YELLOW);
            this.color2 = attrArray.getColor(R.styleable.ApertureViewGroup_color2, Color.WHITE);
            this.borderWidth = attrArray.getDimension(R.styleable.ApertureViewGroup_borderWidth, 20.0f);
            // Half of the border width is kept free around the children
            int borderWidthInt = (int) this.borderWidth / 2;
            // The cast applies before the division, so a 25.6px border gives (int)25.6 = 25, then
            // 25 / 2 = 12px of padding on every side.
            setPadding(borderWidthInt, borderWidthInt, borderWidthInt, borderWidthInt);
            this.cornerRadius = attrArray.getDimension(R.styleable.ApertureViewGroup_borderRadius, 20.0f);
            this.duration = attrArray.getInt(R.styleable.ApertureViewGroup_duration, 3000);
            this.shadowColor = attrArray.getColor(R.styleable.ApertureViewGroup_shadowColor, Color.BLACK);
            attrArray.recycle();
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Nothing is measured yet, so these lazies only record how to build each value; each
            // runs on its first getValue, normally in dispatchDraw after onSizeChanged has
            // replaced them.
            this.lazyRect = LazyKt.lazy(new RectFInitializer());
            this.lazyColor1 = LazyKt.lazy(new Color1Initializer());
            this.lazyColor2 = LazyKt.lazy(new Color2Initializer());
            this.lazyAnimator = LazyKt.lazy(new AnimatorInitializer());
        } catch (Throwable th) {
            attrArray.recycle();
            throw th;
        }
    }

    /**
     * Inner rectangle inset by borderWidth/2 on each side: with width 200 and border 20, left is
     * 10 and right is 200 + 10 - 20 = 190.
     */
    private final class RectFInitializer extends Lambda<RectF> implements Function0<RectF> {
        RectFInitializer() {
            super(0);
        }

        @Override
        public final RectF invoke() {
            return new RectF(ApertureViewGroup.this.borderWidth / 2.0f, ApertureViewGroup.this.borderWidth / 2.0f, (getWidth() + (ApertureViewGroup.this.borderWidth / 2.0f)) - ApertureViewGroup.this.borderWidth, (getHeight() + (ApertureViewGroup.this.borderWidth / 2.0f)) - ApertureViewGroup.this.borderWidth);
        }
    }

    /**
     * Vertical gradient along the right edge from mid height to the bottom, transparent at the
     * middle and reaching color1 90% of the way, then clamped.
     */
    private final class Color1Initializer extends Lambda<LinearGradient> implements Function0<LinearGradient> {
        Color1Initializer() {
            super(0);
        }

        @Override
        public final LinearGradient invoke() {
            return new LinearGradient(getWidth(), getHeight() / 2.0f, getWidth(), getHeight(), new int[]{0, ApertureViewGroup.this.color1}, new float[]{0.0f, 0.9f}, Shader.TileMode.CLAMP);
        }
    }

    /**
     * Vertical gradient at mid width from the centre up to the top, transparent at the centre and
     * reaching color2 90% of the way.
     */
    private final class Color2Initializer extends Lambda<LinearGradient> implements Function0<LinearGradient> {
        Color2Initializer() {
            super(0);
        }

        @Override
        public final LinearGradient invoke() {
            return new LinearGradient(getWidth() / 2.0f, getHeight() / 2.0f, getWidth() / 2.0f, 0.0f, new int[]{0, ApertureViewGroup.this.color2}, new float[]{0.0f, 0.9f}, Shader.TileMode.CLAMP);
        }
    }

    private final class AnimatorInitializer extends Lambda<ObjectAnimator> implements Function0<ObjectAnimator> {
        AnimatorInitializer() {
            super(0);
        }

        @Override
        public final ObjectAnimator invoke() {
            // ObjectAnimator finds setCurrentSpeed by reflection from the "currentSpeed" name, so
            // renaming that setter stops the rotation.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ApertureViewGroup.this, "currentSpeed", 0.0f, 360.0f);
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.setRepeatMode(ValueAnimator.RESTART);
            // A null interpolator makes ValueAnimator use linear timing, so the angle advances at
            // a constant rate and the restart at 360 lines up with 0.
            objectAnimator.setInterpolator(null);
            objectAnimator.setDuration(ApertureViewGroup.this.duration);
            return objectAnimator;
        }
    }

    // Constructor used for Kotlin default arguments
    public ApertureViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final RectF getRectF() {
        // Each of these getters forces its lazy to build on the first call.
        return (RectF) this.lazyRect.getValue();
    }

    private final LinearGradient getColor1() {
        return (LinearGradient) this.lazyColor1.getValue();
    }

    private final LinearGradient getColor2() {
        return (LinearGradient) this.lazyColor2.getValue();
    }

    private final ObjectAnimator getAnimator() {
        return (ObjectAnimator) this.lazyAnimator.getValue();
    }

    // Set by the animator through the "currentSpeed" property
    public final void setCurrentSpeed(float speed) {
        // The animator keeps the value within 0 to 360; invalidate schedules dispatchDraw with the
        // new angle.
        this.angle = speed;
        invalidate();
    }

    @Override 
    public void dispatchDraw(Canvas canvas) {
        // Both rectangles grow from the centre, and bottom uses the width too: a 200x100 view
        // gives a first rectangle from (100,50) to (300,250).
        float centerX = getWidth() / 2.0f;
        float centerY = getHeight() / 2.0f;
        float right = centerX + getWidth();
        float bottom = centerY + getWidth();
        // save and restoreToCount confine the rotation to the gradient rectangles, so the fill and
        // the children are drawn upright.
        int save = canvas.save();
        try {
            canvas.rotate(this.angle, canvas.getWidth() / 2.0f, canvas.getHeight() / 2.0f);
            this.paint.setShader(getColor1());
            canvas.drawRect(centerX, centerY, right, bottom, this.paint);
            this.paint.setShader(null);
            // White is the default for color2, so the second gradient is painted only when color2
            // is set to another colour.
            if (this.color2 != Color.WHITE) {
                this.paint.setShader(getColor2());
                canvas.drawRect(centerX, centerY, -right, -bottom, this.paint);
                this.paint.setShader(null);
            }
        } finally {
            canvas.restoreToCount(save);
        }
        // The paint has no shader at this point, so this fills the inner rounded rect solidly with
        // shadowColor and leaves only the outer borderWidth/2 ring of gradient visible.
        this.paint.setColor(this.shadowColor);
        canvas.drawRoundRect(getRectF(), this.cornerRadius, this.cornerRadius, this.paint);
        // Children are drawn last, on top of the fill and inside the padding set in the
        // constructor.
        super.dispatchDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The border and its gradients follow the new size
        this.lazyRect = LazyKt.lazy(new RectFInitializer());
        this.lazyColor1 = LazyKt.lazy(new Color1Initializer());
        this.lazyColor2 = LazyKt.lazy(new Color2Initializer());
        // The first size change creates and starts the animator; later size changes restart it
        // from 0.
        getAnimator().start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only an animator that onSizeChanged has already created; before the first
        // layout, starting it is left to onSizeChanged.
        if (this.lazyAnimator.isInitialized()) {
            getAnimator().start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // getAnimator creates the animator if it does not exist yet, so cancel always has an
        // instance to act on.
        getAnimator().cancel();
    }
}
