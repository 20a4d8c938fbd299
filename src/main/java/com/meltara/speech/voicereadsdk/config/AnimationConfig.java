package com.meltara.speech.voicereadsdk.config;

import com.meltara.speech.voicereadsdk.model.Orientation;

/**
 * State of the page indicator: the dots' look, the positions and the animation that moves the
 * selection. One instance is shared by the indicator view, its controller and its animators.
 */
public class AnimationConfig {

    /**
     * The order is the one AnimationPlayer dispatches on.
     */
    public enum AnimationType {NONE, COLOR, SIZE, WORM, SLIDE, FILL, ZOOM, FLIP, SWAP, SCALE_DOWN}

    public int count;
    public int radius;
    /**
     * Gap between two dots.
     */
    public int padding;
    public int stroke;
    /**
     * Size of the dots' area, set when the view is measured.
     */
    public int width;
    public int height;
    public float scaleFactor = 0.7f;
    public int selectedColor = 0xFFFF3F6C;
    public int unselectedColor = 0xFFD8D8D8;
    public long animationDuration = 350;
    /**
     * When true the animation follows the finger, from the selected to the selecting position.
     */
    public boolean interactiveAnimation;
    public int selectedPosition;
    public int selectingPosition;
    public int lastSelectedPosition;
    public AnimationType animationType = AnimationType.WORM;
    public Orientation orientation = Orientation.HORIZONTAL;

    public AnimationType getAnimationType() {
        return animationType;
    }

    public Orientation getOrientation() {
        return orientation;
    }
}
