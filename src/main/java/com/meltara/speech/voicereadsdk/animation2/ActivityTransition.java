/*
 * Plays a rotation of the activity's content view when a screen enters or leaves. On enter,
 * startTransition takes the pivot from the launching intent's extra_center_x/extra_center_y and
 * turns the content from 90 to 0 degrees. On exit it turns the content from 0 to -90 around its
 * own centre, and ExitAnimationListener passes that centre on through the intent field.
 * EnterAnimationListener reads pendingEnterState while the enter animation runs.
 */
package com.meltara.speech.voicereadsdk.animation2;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;

import com.meltara.speech.voicereadsdk.anim.CenterRotateAnimation;

public class ActivityTransition {

    public final AppCompatActivity activity;
    //true代表入场动画
    public final boolean enter;

    /**
     * Must be set before an exit transition ends, because ExitAnimationListener adds the pivot
     * extras to it and then starts it.
     */
    public Intent intent;

    /**
     * Optional; EnterAnimationListener casts any non-null value to ActivityCallback.
     */
    public PendingEnterState pendingEnterState;

    public ActivityTransition(AppCompatActivity activity, boolean enter) {
        this.activity = activity;
        this.enter = enter;
    }

    //固定参数创建动画对象
    public final CenterRotateAnimation createAnimation(ViewGroup view, float fromDegree, float toDegree,
                                                       int centerX, int centerY, boolean fillAfter) {
        CenterRotateAnimation animation = new CenterRotateAnimation(
                view.getContext(), fromDegree, toDegree, centerX, centerY, 310f, fillAfter);
        animation.setDuration(600L);//旋转动画执行时长
        animation.setFillAfter(true);//是否保留最后一帧动画
        return animation;
    }

    //根据参数目的的不同（跳转页面/销毁页面）创建不同动画然后调用执行
    public void startTransition() {

        if (enter) {//进入页面时的启动动画

            Intent intent = activity.getIntent();
            int centerX = intent.getIntExtra("extra_center_x", -1);//锚点X
            int centerY = intent.getIntExtra("extra_center_y", -1);
            // A missing extra reads as -1, so a launch that lacks either one returns here and
            // leaves the content view untouched.
            if (centerX < 0 || centerY < 0) {
                return;
            }

            ViewGroup contentView = activity.findViewById(android.R.id.content);
            contentView.setVisibility(View.VISIBLE);
            CenterRotateAnimation animation = createAnimation(contentView, 90f, 0f,
                    centerX, centerY, false);
            animation.setInterpolator(new DecelerateInterpolator());//插值器
            //给动画设置了一个监听类
            animation.setAnimationListener(new EnterAnimationListener(this));
            contentView.startAnimation(animation);

        } else {//退出页面时的销毁动画

            ViewGroup contentView = activity.findViewById(android.R.id.content);
            // The pivot is in the content view's own coordinates, e.g. a 1080x1920 view gives
            // (540, 960). The same pair becomes the next activity's enter pivot.
            int centerX = contentView.getWidth() / 2;
            int centerY = contentView.getHeight() / 2;
            CenterRotateAnimation animation = createAnimation(contentView, 0f, -90f,
                    centerX, centerY, true);

            animation.setInterpolator(new AccelerateInterpolator());
            animation.setAnimationListener(new ExitAnimationListener(this, centerX, centerY));
            contentView.startAnimation(animation);
        }
    }

    //入场动画回调的标记接口
    public interface PendingEnterState {
    }

    //忽略重复回调的动画监听抽象类
    public abstract static class NoRepeatAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationRepeat(Animation animation) {
            //do nothing
        }
    }
}
