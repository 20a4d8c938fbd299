/*
 * Runs one indicator animation per call to play, picking a branch by the ordinal of the configured
 * animation type. Each branch that has an animator reads colors, radius, positions and duration
 * from the shared AnimationConfig. It creates its animator in the AnimatorCollection on first use
 * and reuses it on later calls. It then either seeks that animator to progress (interactive mode)
 * or starts it. Callers set the config fields, isInteractiveMode and progress before calling play,
 * and the animator that was used is kept in currentAnimator.
 */
package com.meltara.speech.voicereadsdk.animation3;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.animation4.BaseAnimator;
import com.meltara.speech.voicereadsdk.animation4.ColorAnimator;
import com.meltara.speech.voicereadsdk.animation4.FillAnimator;
import com.meltara.speech.voicereadsdk.animation4.FlipAnimator;
import com.meltara.speech.voicereadsdk.animation4.IndicatorAnimator;
import com.meltara.speech.voicereadsdk.animation4.ScaleDownAnimator;
import com.meltara.speech.voicereadsdk.animation4.SizeAnimator;
import com.meltara.speech.voicereadsdk.animation4.SlideAnimator;
import com.meltara.speech.voicereadsdk.animation4.SwapAnimator;
import com.meltara.speech.voicereadsdk.animation4.ZoomAnimator;
import com.meltara.speech.voicereadsdk.coordinates.PositionUtils;
import com.meltara.speech.voicereadsdk.config.AnimationConfig;
import com.meltara.speech.voicereadsdk.model.Orientation;
import com.meltara.speech.voicereadsdk.ui.widget.indicator.PageIndicatorView;

public class AnimationPlayer {
    /**
     * 动画配置
     */
    public AnimationConfig config;
    /**
     * 动画执行器的集合
     */
    public AnimatorCollection animators;

    /**
     * 是否处于交互模式（按进度设置动画，而不是直接播放）
     */
    public boolean isInteractiveMode;
    /**
     * 交互模式下的动画进度
     */
    public float progress;
    /**
     * Animator used by the last play call that reached a branch; ordinal 0 and unknown ordinals
     * leave it as it was.
     */
    public BaseAnimator currentAnimator;

    /**
     * The same object is handed to AnimatorCollection as its listener, so every animator built in
     * play reports to it; ordinal 0 casts it to PageIndicatorView.
     */
    public AnimatorCollection.Listener callback;

    public AnimationPlayer(@NonNull AnimationConfig config, @NonNull AnimatorCollection.Listener callback) {
        // The collection starts with every animator null; play fills each one in the first time
        // its type is played.
        this.animators = new AnimatorCollection(callback);
        this.callback = callback;
        this.config = config;
    }

    public final void play() {
        // The switch keys on the enum ordinal, not the constant, so reordering the animation type
        // enum would remap every branch below.
        int ordinal = config.getAnimationType().ordinal();

        BaseAnimator animator;
        switch (ordinal) {
            // Ordinal 0 has no animator. The callback must be a PageIndicatorView here, and the
            // method returns before currentAnimator is updated, so the previous animator stays.
            case 0: {
                ((PageIndicatorView) callback).onValueUpdated(null);
                return;
            }

            case 1: {
                // Color branch: animates from the unselected color to the selected color.
                int selectedColor = config.selectedColor;
                int unselectedColor = config.unselectedColor;
                long duration = config.animationDuration;

                if (animators.colorAnimator == null) {
                    animators.colorAnimator = new ColorAnimator(animators.listener);
                }
                ColorAnimator colorAnimator = animators.colorAnimator;
                // Holders are replaced only when an inner animator already exists and either end
                // color differs from the stored one; the stored colors are updated first so the
                // next call compares against them. setValues replaces the whole holder set, which
                // is why the forward and reverse holders are always set together.
                if (colorAnimator.animator != null
                        && (colorAnimator.colorStart != unselectedColor || colorAnimator.colorEnd != selectedColor)) {
                    colorAnimator.colorStart = unselectedColor;
                    colorAnimator.colorEnd = selectedColor;
                    PropertyValuesHolder holder = colorAnimator.createColorHolder(false);
                    PropertyValuesHolder reverseHolder = colorAnimator.createColorHolder(true);
                    colorAnimator.animator.setValues(holder, reverseHolder);
                }
                animator = colorAnimator.setDuration(duration);

                // Interactive mode places the animator at the stored progress instead of running
                // it over the duration.
                if (isInteractiveMode) {
                    animator.setProgress(progress);
                } else {
                    animator.start();
                }
                break;
            }

            case 2: {
                // Size branch: withScale gets the unselected color before the selected one, the
                // same start/end order the color branch uses.
                int selectedColor = config.selectedColor;
                int unselectedColor = config.unselectedColor;
                int radius = config.radius;
                float scaleFactor = config.scaleFactor;
                long duration = config.animationDuration;

                if (animators.sizeAnimator == null) {
                    animators.sizeAnimator = new SizeAnimator(animators.listener);
                }
                animator = animators.sizeAnimator.withScale(unselectedColor, selectedColor, radius, scaleFactor)
                        .setDuration(duration);

                if (isInteractiveMode) {
                    animator.setProgress(progress);
                } else {
                    animator.start();
                }
                break;
            }

            case 3: {
                // With interactiveAnimation set, the move runs from selectedPosition to
                // selectingPosition, otherwise from lastSelectedPosition to selectedPosition.
                // Example: lastSelectedPosition 1 and selectedPosition 3 give from 1 to 3 and
                // isRightSide true, while 3 to 1 gives false.
                boolean reverse = config.interactiveAnimation;
                int fromPosition = reverse ? config.selectedPosition : config.lastSelectedPosition;
                int toPosition = reverse ? config.selectingPosition : config.selectedPosition;

                // PositionUtils turns each position index into the coordinate that the animator
                // interpolates between.
                int fromCoordinate = PositionUtils.getCoordinate(config, fromPosition);
                int toCoordinate = PositionUtils.getCoordinate(config, toPosition);

                // Equal positions count as not right side.
                boolean isRightSide = toPosition > fromPosition;
                int radius = config.radius;
                long duration = config.animationDuration;

                if (animators.indicatorAnimator == null) {
                    animators.indicatorAnimator = new IndicatorAnimator(animators.listener);
                }
                // The duration goes first: update halves it when it rebuilds the set.
                IndicatorAnimator slideAnimator = animators.indicatorAnimator.setDuration(duration)
                        .update(fromCoordinate, toCoordinate, radius, isRightSide);
                animator = slideAnimator;

                if (isInteractiveMode) {
                    animator.setProgress(progress);
                } else {
                    animator.start();
                }
                break;
            }

            case 4: {
                // Slide branch: same direction rule as the indicator branch, but it moves a single
                // coordinate.
                boolean reverse = config.interactiveAnimation;
                int fromPosition = reverse ? config.selectedPosition : config.lastSelectedPosition;
                int toPosition = reverse ? config.selectingPosition : config.selectedPosition;

                int fromCoordinate = PositionUtils.getCoordinate(config, fromPosition);
                int toCoordinate = PositionUtils.getCoordinate(config, toPosition);

                long duration = config.animationDuration;

                if (animators.slideAnimator == null) {
                    animators.slideAnimator = new SlideAnimator(animators.listener);
                }
                SlideAnimator slideAnimator = animators.slideAnimator;
                // Only when an end coordinate changed is the holder rebuilt; the stored
                // coordinates are updated first so the next call compares against the new pair.
                if (slideAnimator.animator != null
                        && (slideAnimator.coordinateStart != fromCoordinate || slideAnimator.coordinateEnd != toCoordinate)) {
                    slideAnimator.coordinateStart = fromCoordinate;
                    slideAnimator.coordinateEnd = toCoordinate;
                    PropertyValuesHolder holder = PropertyValuesHolder.ofInt("ANIMATION_COORDINATE", fromCoordinate, toCoordinate);
                    // IntEvaluator keeps the coordinate whole, e.g. 10 to 50 at fraction 0.5 gives
                    // 30.
                    holder.setEvaluator(new IntEvaluator());
                    ((ValueAnimator) slideAnimator.animator).setValues(holder);
                }
                animator = slideAnimator.setDuration(duration);

                if (isInteractiveMode) {
                    animator.setProgress(progress);
                } else {
                    animator.start();
                }
                break;
            }

            case 5: {
                // Fill branch: animates color, radius and stroke together.
                int selectedColor = config.selectedColor;
                int unselectedColor = config.unselectedColor;
                int radius = config.radius;
                int stroke = config.stroke;
                long duration = config.animationDuration;

                if (animators.fillAnimator == null) {
                    animators.fillAnimator = new FillAnimator(animators.listener);
                }
                FillAnimator fillAnimator = animators.fillAnimator;
                // A change in either color, the radius or the stroke rebuilds all six holders,
                // because setValues replaces the full set and passing only the changed pair would
                // drop the others.
                if (fillAnimator.animator != null
                        && (fillAnimator.colorStart != unselectedColor || fillAnimator.colorEnd != selectedColor
                        || fillAnimator.radius != radius || fillAnimator.stroke != stroke)) {
                    fillAnimator.colorStart = unselectedColor;
                    fillAnimator.colorEnd = selectedColor;
                    fillAnimator.radius = radius;
                    fillAnimator.stroke = stroke;
                    PropertyValuesHolder colorHolder = fillAnimator.createColorHolder(false);
                    PropertyValuesHolder reverseColorHolder = fillAnimator.createColorHolder(true);
                    PropertyValuesHolder radiusHolder = fillAnimator.createRadiusHolder(false);
                    PropertyValuesHolder reverseRadiusHolder = fillAnimator.createRadiusHolder(true);
                    PropertyValuesHolder strokeHolder = fillAnimator.createStrokeHolder(false);
                    PropertyValuesHolder reverseStrokeHolder = fillAnimator.createStrokeHolder(true);
                    fillAnimator.animator.setValues(colorHolder, reverseColorHolder, radiusHolder,
                            reverseRadiusHolder, strokeHolder, reverseStrokeHolder);
                }
                animator = fillAnimator.setDuration(duration);

                if (isInteractiveMode) {
                    animator.setProgress(progress);
                } else {
                    animator.start();
                }
                break;
            }

            case 6: {
                // Zoom branch: same positions and direction rule as the indicator branch.
                boolean reverse = config.interactiveAnimation;
                int fromPosition = reverse ? config.selectedPosition : config.lastSelectedPosition;
                int toPosition = reverse ? config.selectingPosition : config.selectedPosition;

                int fromCoordinate = PositionUtils.getCoordinate(config, fromPosition);
                int toCoordinate = PositionUtils.getCoordinate(config, toPosition);

                boolean isRightSide = toPosition > fromPosition;
                int radius = config.radius;
                long duration = config.animationDuration;

                if (animators.zoomAnimator == null) {
                    animators.zoomAnimator = new ZoomAnimator(animators.listener);
                }
                ZoomAnimator zoomAnimator = (ZoomAnimator) animators.zoomAnimator.setDuration(duration)
                        .update(fromCoordinate, toCoordinate, radius, isRightSide);
                animator = zoomAnimator;
                // After update, the duration field is set again to the full value, and so is the
                // inner animator's duration when it is a plain ValueAnimator; an AnimatorSet inner
                // animator is skipped by the instanceof check.
                animator.duration = duration;
                Animator innerAnimator = animator.animator;
                if (innerAnimator instanceof ValueAnimator) {
                    innerAnimator.setDuration(duration);
                }

                if (isInteractiveMode) {
                    // zoomAnimator and animator are the same object; the cast variable is used for
                    // setProgress.
                    zoomAnimator.setProgress(progress);
                } else {
                    animator.start();
                }
                break;
            }

            case 7: {
                // Flip branch: the indicator moves along the main axis while its cross-axis size
                // and radius shrink and then grow back.
                boolean reverse = config.interactiveAnimation;
                int fromPosition = reverse ? config.selectedPosition : config.lastSelectedPosition;
                int toPosition = reverse ? config.selectingPosition : config.selectedPosition;

                int fromCoordinate = PositionUtils.getCoordinate(config, fromPosition);
                int toCoordinate = PositionUtils.getCoordinate(config, toPosition);

                // The cross-axis size is height for a horizontal indicator and width otherwise.
                int orientationCount = config.height;
                if (config.getOrientation() != Orientation.HORIZONTAL) {
                    orientationCount = config.width;
                }

                int radius = config.radius;
                // Example: radius 6 and height 20 give heightFactor 38 and heightMax 26, so the
                // height shrinks from 38 to 26 and then returns to 38.
                int heightFactor = radius * 3 + orientationCount;
                int heightMax = orientationCount + radius;

                long duration = config.animationDuration;

                if (animators.flipAnimator == null) {
                    animators.flipAnimator = new FlipAnimator(animators.listener);
                }
                FlipAnimator flipAnimator = animators.flipAnimator;
                animator = flipAnimator;
                // The duration is stored before the rebuild check because the child animators read
                // it back from animator.duration when the set is built.
                animator.duration = duration;
                Animator innerAnimator = animator.animator;
                // When the inner animator is already an AnimatorSet from an earlier build, this is
                // skipped, and the children keep the durations they were built with.
                if (innerAnimator instanceof ValueAnimator) {
                    innerAnimator.setDuration(duration);
                }

                // 参数变化时重新构建动画集合
                if (flipAnimator.widthStart != fromCoordinate || flipAnimator.widthEnd != toCoordinate
                        || flipAnimator.heightStart != heightFactor || flipAnimator.heightEnd != heightMax
                        || flipAnimator.radius != radius) {
                    // The set is built only when coordinates, heights or radius differ from the
                    // stored values, and the stored values are replaced in the same step.
                    AnimatorSet set = new AnimatorSet();
                    set.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.animator = set;
                    flipAnimator.widthStart = fromCoordinate;
                    flipAnimator.widthEnd = toCoordinate;
                    flipAnimator.heightStart = heightFactor;
                    flipAnimator.heightEnd = heightMax;
                    flipAnimator.radius = radius;

                    // Integer truncation: radius 6 gives 4, and radius 5 gives 3.
                    int minRadius = (int) (radius / 1.5);
                    long fullDuration = animator.duration;
                    // Example: 350 ms makes the width move last 350 and each height or radius half
                    // last 175.
                    long halfDuration = fullDuration / 2L;
                    ValueAnimator widthAnimator = flipAnimator.createAnimator(fromCoordinate, toCoordinate,
                            fullDuration, FlipAnimator.Property.Width);
                    // The height shrink, radius shrink and full-length width move start together;
                    // the height and radius growth both start when the height shrink ends, halfway
                    // through the width move.
                    FlipAnimator.Property heightProperty = FlipAnimator.Property.Height;
                    ValueAnimator heightDownAnimator = flipAnimator.createAnimator(heightFactor, heightMax,
                            halfDuration, heightProperty);
                    FlipAnimator.Property radiusProperty = FlipAnimator.Property.Radius;
                    ValueAnimator radiusDownAnimator = flipAnimator.createAnimator(radius, minRadius,
                            halfDuration, radiusProperty);
                    ValueAnimator heightUpAnimator = flipAnimator.createAnimator(heightMax, heightFactor,
                            halfDuration, heightProperty);
                    ValueAnimator radiusUpAnimator = flipAnimator.createAnimator(minRadius, radius,
                            halfDuration, radiusProperty);
                    ((AnimatorSet) animator.animator).play(heightDownAnimator).with(radiusDownAnimator)
                            .with(widthAnimator).before(heightUpAnimator).before(radiusUpAnimator);
                }

                if (isInteractiveMode) {
                    // flipAnimator and animator are the same object here.
                    flipAnimator.setProgress(progress);
                } else {
                    animator.start();
                }
                break;
            }

            case 8: {
                // Swap branch: same direction rule as the other position branches.
                boolean reverse = config.interactiveAnimation;
                int fromPosition = reverse ? config.selectedPosition : config.lastSelectedPosition;
                int toPosition = reverse ? config.selectingPosition : config.selectedPosition;

                int fromCoordinate = PositionUtils.getCoordinate(config, fromPosition);
                int toCoordinate = PositionUtils.getCoordinate(config, toPosition);

                long duration = config.animationDuration;

                if (animators.swapAnimator == null) {
                    animators.swapAnimator = new SwapAnimator(animators.listener);
                }
                SwapAnimator swapAnimator = animators.swapAnimator;
                // Two holders move in opposite directions, e.g. ANIMATION_COORDINATE 10 to 50 and
                // ANIMATION_COORDINATE_REVERSE 50 to 10, and both are replaced together when
                // either end changed.
                if (swapAnimator.animator != null
                        && (swapAnimator.coordinateStart != fromCoordinate || swapAnimator.coordinateEnd != toCoordinate)) {
                    swapAnimator.coordinateStart = fromCoordinate;
                    swapAnimator.coordinateEnd = toCoordinate;
                    PropertyValuesHolder holder = swapAnimator.createHolder("ANIMATION_COORDINATE", fromCoordinate, toCoordinate);
                    PropertyValuesHolder reverseHolder = swapAnimator.createHolder("ANIMATION_COORDINATE_REVERSE", toCoordinate, fromCoordinate);
                    ((ValueAnimator) swapAnimator.animator).setValues(holder, reverseHolder);
                }
                animator = swapAnimator.setDuration(duration);

                if (isInteractiveMode) {
                    animator.setProgress(progress);
                } else {
                    animator.start();
                }
                break;
            }

            case 9: {
                // Scale-down branch: takes the same arguments, in the same order, as the size
                // branch.
                int selectedColor = config.selectedColor;
                int unselectedColor = config.unselectedColor;
                int radius = config.radius;
                float scaleFactor = config.scaleFactor;
                long duration = config.animationDuration;

                if (animators.scaleDownAnimator == null) {
                    animators.scaleDownAnimator = new ScaleDownAnimator(animators.listener);
                }
                animator = animators.scaleDownAnimator.withScale(unselectedColor, selectedColor, radius, scaleFactor)
                        .setDuration(duration);

                if (isInteractiveMode) {
                    animator.setProgress(progress);
                } else {
                    animator.start();
                }
                break;
            }

            default: {
                // Unknown ordinals return early and leave currentAnimator unchanged.
                return;
            }
        }

        // Only branches that break reach this line, so currentAnimator always gets an animator
        // built above.
        currentAnimator = animator;
    }
}
