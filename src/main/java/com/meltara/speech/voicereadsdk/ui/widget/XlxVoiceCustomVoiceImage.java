/*
 * Voice button with two touch modes, chosen by setOpenPackageModel. In open mode, a finger lifted
 * on ACTION_UP calls triggerOpen. It notifies the stop callbacks, calls onPressStart, starts the
 * spin and calls onVerify, then leaves the button disabled. In record mode, ACTION_DOWN calls
 * pressStart, which checks RECORD_AUDIO and reports onNoPermission or onRecordStart. ACTION_UP or
 * ACTION_CANCEL then calls pressEnd, which disables the button and reports onRecordEnd. In both
 * modes only resetState stops the spin, clears pressed and re-enables touches, so callers must
 * call it once they finish.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.meltara.speech.voicereadsdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音红包按钮：开红包模式下点击（或倒计时结束）开红包；朗读模式下按住录音，松开结束
 */
public class XlxVoiceCustomVoiceImage extends FrameLayout {

    /**
     * 开红包模式的回调
     */
    public abstract static class VoiceImageListener {
        public void onPressStart() {
        }

        public void onVerify() {
        }
    }

    /**
     * 朗读模式的回调
     */
    public interface VoiceImageStateListener {
        void onRecordStart();

        void onNoPermission();

        void onRecordEnd();

        void stop();
    }

    /**
     * 用户按下按钮时回调
     */
    public abstract static class StopCallback {
        public abstract void onStop();
    }

    /**
     * Every loop below iterates over a copy of these lists, so a callback can add or remove
     * listeners without a ConcurrentModificationException.
     */
    public final List<VoiceImageListener> voiceImageListeners = new ArrayList<>();
    public final List<VoiceImageStateListener> stateListeners = new ArrayList<>();
    public final List<StopCallback> stopCallbacks = new ArrayList<>();

    public final FrameLayout voiceImageLayout;
    public final ImageView voiceIcon;
    /**
     * true selects open mode (tap to open); false selects record mode (hold to record).
     */
    public boolean openPackageModel;
    /**
     * Set by a successful triggerOpen or pressStart and cleared only by resetState. It blocks
     * repeated opens and lets pressEnd ignore a release that never started recording.
     */
    public boolean pressed;
    public ObjectAnimator animator;

    public XlxVoiceCustomVoiceImage(Context context) {
        this(context, null);
    }

    public XlxVoiceCustomVoiceImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        voiceImageLayout = new FrameLayout(context);
        voiceImageLayout.setBackgroundResource(R.drawable.xlx_voice_record_button_bg);
        addView(voiceImageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        voiceIcon = new ImageView(context);
        voiceIcon.setImageResource(R.drawable.xlx_voice_voice_icon);
        int size = getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_40);
        voiceImageLayout.addView(voiceIcon, new LayoutParams(size, size, Gravity.CENTER));
    }

    public View getVoiceImageLayout() {
        return voiceImageLayout;
    }

    public void setOpenPackageModel(boolean openPackageModel) {
        this.openPackageModel = openPackageModel;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled button does not consume the touch, so the gesture passes on to other
            // views.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // In open mode the down is consumed but does nothing, so the open happens only on
                // release.
                if (!openPackageModel) {
                    pressStart();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (openPackageModel) {
                    // performClick is called explicitly because this override consumes the touches
                    // itself.
                    performClick();
                    triggerOpen();
                } else {
                    pressEnd();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (!openPackageModel) {
                    pressEnd();
                }
                return true;
            default:
                // Moves and other actions are consumed so the button keeps receiving the rest of
                // the gesture.
                return true;
        }
    }

    /**
     * 开红包：回调按下，转动按钮，再回调校验
     */
    public void triggerOpen() {
        // Stops a second open while the first is in flight; only resetState allows another.
        if (!isEnabled() || pressed) {
            return;
        }
        pressed = true;
        setEnabled(false);
        notifyStop();
        for (VoiceImageListener listener : new ArrayList<>(voiceImageListeners)) {
            listener.onPressStart();
        }
        // The spin starts after onPressStart and before onVerify, so it is already running while
        // verification is reported.
        startAnimation();
        for (VoiceImageListener listener : new ArrayList<>(voiceImageListeners)) {
            listener.onVerify();
        }
    }

    public void pressStart() {
        // Stop callbacks run before the permission check, so they fire even when recording is
        // refused.
        notifyStop();
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            for (VoiceImageStateListener listener : new ArrayList<>(stateListeners)) {
                listener.onNoPermission();
            }
            // Without permission pressed stays false, so the matching ACTION_UP reaches pressEnd
            // and returns at once.
            return;
        }
        pressed = true;
        for (VoiceImageListener listener : new ArrayList<>(voiceImageListeners)) {
            listener.onPressStart();
        }
        for (VoiceImageStateListener listener : new ArrayList<>(stateListeners)) {
            listener.onRecordStart();
        }
        startAnimation();
    }

    /**
     * 松开：录音结束，等待识别结果后 resetState
     */
    public void pressEnd() {
        // Acts only after a pressStart that got permission.
        if (!pressed) {
            return;
        }
        // The button stays disabled, and keeps spinning, until resetState is called.
        setEnabled(false);
        for (VoiceImageStateListener listener : new ArrayList<>(stateListeners)) {
            listener.onRecordEnd();
        }
    }

    public void startAnimation() {
        // Cancels any running spin first so two animators never rotate the layout at once.
        stopAnimation();
        animator = ObjectAnimator.ofFloat(voiceImageLayout, "rotationY", 0f, 360f);
        animator.setDuration(800L);
        // One full turn around the Y axis every 800 ms, repeated until stopAnimation.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Puts the layout back flat even if the spin was stopped partway through a turn.
        voiceImageLayout.setRotationY(0f);
    }

    /**
     * 恢复到可再次点击/按住的状态
     */
    public void resetState() {
        stopAnimation();
        pressed = false;
        setEnabled(true);
    }

    private void notifyStop() {
        for (StopCallback callback : new ArrayList<>(stopCallbacks)) {
            callback.onStop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
        // Each state listener's stop() is called on detach, whether or not a recording was
        // started.
        for (VoiceImageStateListener listener : new ArrayList<>(stateListeners)) {
            listener.stop();
        }
    }
}
