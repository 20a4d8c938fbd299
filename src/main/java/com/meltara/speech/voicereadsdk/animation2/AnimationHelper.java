/*
 * Starts endlessly repeating property animations on a view and ties each to an
 * AnimationDisposable, which holds either the running Animator or a delayed restart Runnable. The
 * slide and shake loops use no repeat count. When a run ends, its listener posts a restart task on
 * the shared main-thread handler (500 ms for slide, 100 ms for shake) and switches the disposable
 * from animator to pendingCallback. The task calls runSlide or runShake again, which switches it
 * back. GestureAttachListener reads the same disposable to pause on detach and resume on
 * re-attach, and cancel() stops whichever is current.
 */
package com.meltara.speech.voicereadsdk.animation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.meltara.speech.voicereadsdk.R;

public class AnimationHelper {

    //保证全局只有一个handler,添加和销毁通知的队列
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    //循环执行的位移摇摆动画
    public static AnimationDisposable slideIn(final View view) {

        Resources resources = view.getContext().getResources();
        // The translationX keyframes are the positive xlx_voice_dp_7 offset and then the negative
        // xlx_voice_dp_30 offset, both in pixels.
        final float[] distances = new float[]{
                resources.getDimensionPixelOffset(R.dimen.xlx_voice_dp_7),
                -resources.getDimensionPixelOffset(R.dimen.xlx_voice_dp_30)
        };
        // 将Animation对象用一个Handle包装
        AnimationDisposable handle = new AnimationDisposable();
        //普通的滑动,第一个参数是被作用的本身，第二个参数是自动旋转的角度作用到本身
        runSlide(view, view, false, handle, distances);
        //监听View的挂载状态，脱离窗口时挂起动画
        view.addOnAttachStateChangeListener(new GestureAttachListener(handle));
        return handle;
    }

    //特殊点缀动画,无限放大缩小
    public static AnimationDisposable startScalePulse(final View view, long duration,
                                                      float... values) {
        // The values are scale keyframes, e.g. (1f, 1.2f) grows from 1 to 1.2. REVERSE then
        // shrinks it back, and duration covers one one-way pass.
        ValueAnimator va = ValueAnimator.ofFloat(values);
        va.setDuration(duration);
        va.setRepeatCount(ValueAnimator.INFINITE);//无限执行
        va.setRepeatMode(ValueAnimator.REVERSE);//往返执行
        //执行自定义任务
        va.addUpdateListener(animation -> {
            float v = (float) animation.getAnimatedValue();
            view.setScaleX(v);
            view.setScaleY(v);
        });
        //启动自定义动画
        va.start();
        //将动画包装，添加挂载状态监听
        AnimationDisposable handle = new AnimationDisposable(va);
        view.addOnAttachStateChangeListener(new GestureAttachListener(handle));
        return handle;
    }

    //无限匀速旋转
    public static void startSpin(final View view, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0, 360);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());//线性插值器
        animator.start();
        AnimationDisposable handle = new AnimationDisposable(animator);
        view.addOnAttachStateChangeListener(new GestureAttachListener(handle));
    }

    //执行位移动画任务
    public static void runSlide(final View slideView, View rotateView, boolean restart,
                                AnimationDisposable handle, float... distances) {
        //重置位移
        slideView.setTranslationY(0);
        slideView.setTranslationX(0);

        // restart is handed on unchanged to every later run through SlideAnimatorListener, so the
        // direction stays fixed for the whole loop. slideIn passes false, which gives 1.
        int direction = restart ? -1 : 1;//位移方向

        //读取尺寸资源作为动画参数
        Resources resources = slideView.getContext().getResources();

        //定义位移指定类型
        //动画作用的对象是slideView，目标属性是translationX，变化范围由distances中的数值决定
        ObjectAnimator translationByX = ObjectAnimator.ofFloat(slideView, "translationX", distances);
        translationByX.setDuration(300);

        //动画作用对象同上，目标属性是translationY，变化数据是直接计算出来的
        ObjectAnimator translationByY = ObjectAnimator.ofFloat(slideView, "translationY",
                resources.getDimensionPixelOffset(R.dimen.xlx_voice_dp_15) * direction,
                -resources.getDimensionPixelOffset(R.dimen.xlx_voice_dp_7) * direction);
        // With direction 1 the Y keyframes are +xlx_voice_dp_15 and then -xlx_voice_dp_7 pixels;
        // direction -1 flips both signs.
        translationByY.setDuration(300);

        //动画作用的对象是rotateView，目标属性是rotation，变化数据是0-15-0-15
        ObjectAnimator rotationByImage = ObjectAnimator.ofFloat(rotateView, "rotation", 0f, 15f, 0f, 15f);

        //X和Y方向的位移同时执行，结束后执行旋转摇摆动画
        final AnimatorSet set = new AnimatorSet();
        // X and Y run together for 300 ms, then the rotation on rotateView runs with the
        // animator's default duration. The set ends only after both phases, and that is when the
        // restart is scheduled.
        set.play(translationByX).with(translationByY).before(rotationByImage);
        //动画集合执行前后回调监听
        set.addListener(new SlideAnimatorListener(slideView, rotateView, restart, handle, distances));
        set.start();
        //记录当前执行的动画，清空延迟任务
        handle.pendingCallback = null;
        // Clearing pendingCallback and storing the set marks the loop as running rather than
        // waiting. cancel and GestureAttachListener use this to choose between ending or pausing
        // the animator and removing the posted task.
        handle.animator = set;
    }

    //抖动动画，结束后间隔100ms重复执行
    public static void runShake(final View view, AnimationDisposable handle) {
        // The rotation swings to 6, -6, 3 and -3 degrees around zero, damping back to rest over
        // 700 ms. Unlike runSlide, no translation is reset first.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0, 6, 0, -6, 0, 3, 0, -3, 0);
        animator.setDuration(700);
        animator.addListener(new ShakeAnimatorListener(view, handle));
        animator.start();
        handle.pendingCallback = null;
        handle.animator = animator;
    }

    //挂载状态监听抽象类，子类实现脱离窗口和重新挂载时的逻辑
    public static abstract class AttachStateListener implements View.OnAttachStateChangeListener {
        // 此处无需实现任何方法
    }

    //动画及延迟任务的持有者，可统一取消
    public static class AnimationDisposable {

        /**
         * While a slide or shake loop runs, at most one of these two is non-null. The end
         * listeners null animator when they post a task, and runSlide/runShake null
         * pendingCallback when they start.
         */
        public Animator animator;
        public Runnable pendingCallback;

        public AnimationDisposable() {
        }

        public AnimationDisposable(Animator animator) {
            this.animator = animator;
        }

        //取消动画并移除待执行任务
        public void cancel() {
            //如果有动画在执行，执行结束阻断动画并清空动画队列表
            if (null != animator) {
                // Listeners must be removed before end(), because end() fires onAnimationEnd,
                // which would post a new restart task and keep the loop alive after cancel.
                animator.removeAllListeners();//移除监听器，避免结束时再次触发
                animator.end();
                animator = null;
            }
            //如果有待执行，清空待执行动画队列
            if (null != pendingCallback) {
                mainHandler.removeCallbacks(pendingCallback);
                pendingCallback = null;
            }
        }
    }

    //回到原位再次执行平移动画
    private static class SlideAnimatorListener extends AnimatorListenerAdapter {

        //动画作用的组件，rotate动画作用的组件
        private final View view;
        private final View rotateView;
        /**
         * Holds runSlide's restart flag and passes it unchanged into every later run, so the Y
         * direction does not alternate between loops.
         */
        private final boolean reverse;//指定变化方向
        private final AnimationDisposable disposable;
        private final float[] distances;

        public SlideAnimatorListener(View view, View rotateView, boolean reverse,
                                     AnimationDisposable disposable, float[] distances) {
            this.view = view;
            this.rotateView = rotateView;
            this.reverse = reverse;
            this.disposable = disposable;
            this.distances = distances;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The restart goes through the handler rather than straight to runSlide, so there is a
            // pause between loops and the waiting task can be removed by cancel or a detach.
            SlideRestartTask task = new SlideRestartTask(this);
            //设置500ms后再次执行动画
            mainHandler.postDelayed(task, 500);
            //更新动画集合和回调信息
            disposable.animator = null;
            // Switches the handle to the waiting state, so a cancel during the next 500 ms removes
            // this task instead of touching a finished animator.
            disposable.pendingCallback = task;
        }

        private static class SlideRestartTask implements Runnable {
            private final SlideAnimatorListener listener;

            public SlideRestartTask(SlideAnimatorListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                //再次执行动画集合
                runSlide(listener.view, listener.rotateView, listener.reverse, listener.disposable, listener.distances);
            }
        }
    }

    //抖动动画监听类
    private static class ShakeAnimatorListener extends AnimatorListenerAdapter {

        private final View view;
        private final AnimationDisposable disposable;

        public ShakeAnimatorListener(View view, AnimationDisposable disposable) {
            this.view = view;
            this.disposable = disposable;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            ShakeRestartTask task = new ShakeRestartTask(this);
            // Same restart pattern as the slide loop, with a 100 ms gap between shakes.
            mainHandler.postDelayed(task, 100);
            disposable.animator = null;
            disposable.pendingCallback = task;
        }

        private static class ShakeRestartTask implements Runnable {
            private final ShakeAnimatorListener listener;

            public ShakeRestartTask(ShakeAnimatorListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                runShake(listener.view, listener.disposable);
            }
        }
    }
}
