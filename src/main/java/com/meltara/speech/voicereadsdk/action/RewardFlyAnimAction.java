/*
 * Flies a set of reward icons along curved paths, from a start view to a target view, as one chain
 * step. The start view is read from the chain's shared attributes under "key_start_view"; if it is
 * absent, the step is skipped. Otherwise a full-screen XlxVoiceRewardView is laid over the
 * activity content, and one quadratic Bézier path is built per entry in that view's points list.
 * One animator per path then runs together in an AnimatorSet. The overlay is removed and the chain
 * proceeds when the overlay reports an end through the listener given to setAnimatorListener.
 */
package com.meltara.speech.voicereadsdk.action;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.anim.RewardAnimListener;
import com.meltara.speech.voicereadsdk.anim.RewardFadeEndListener;
import com.meltara.speech.voicereadsdk.anim.RewardFlyUpdateListener;
import com.meltara.speech.voicereadsdk.animation.ChainRunner;
import com.meltara.speech.voicereadsdk.animation.EmptyStep;
import com.meltara.speech.voicereadsdk.animation.Step;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRewardView;

public class RewardFlyAnimAction extends EmptyStep {

    public final Activity activity;
    public View targetView;

    public RewardFlyAnimAction(Activity activity, View targetView) {
        this.activity = activity;
        this.targetView = targetView;
    }

    @Override
    public void start(Step.Chain chain) {
        ChainRunner runner = (ChainRunner) chain;
        Object startViewObj = runner.state.attributes.get("key_start_view");
        // If the value is missing or is not a View, the step moves the chain on without animating.
        // An earlier step must store the view, as RewardToastAction does.
        if (!(startViewObj instanceof View)) {
            runner.proceed();
            return;
        }
        View startView = (View) startViewObj;

        XlxVoiceRewardView flyView = new XlxVoiceRewardView(activity);

        // A full-size overlay is added to the activity's content frame. It is removed again in the
        // end listener below.
        ViewGroup contentRoot = (ViewGroup) activity.findViewById(android.R.id.content);
        contentRoot.addView(flyView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        );

        flyView.setVisibility(View.VISIBLE);
        int[] startLocation = new int[2];
        int[] endLocation = new int[2];
        startView.getLocationOnScreen(startLocation);
        targetView.getLocationOnScreen(endLocation);
        // The start point is the bottom centre of the start view. The end point is the target's
        // top edge, shifted right by the xlx_voice_dp_40 dimension. Both points are in screen
        // coordinates.
        float startX = startLocation[0] + startView.getWidth() / 2f;
        float startY = startLocation[1] + startView.getHeight();
        float endX = endLocation[0] + flyView.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_40);
        float endY = endLocation[1];
        // 初始化路径
        flyView.pathMeasures.clear();
        // 每个item起点的横向间隔
        float step = flyView.container.getWidth() / 3F;
        // Item i starts step·i to the right of startX. For example, a 300 px container gives step
        // 100, so item 2 starts 200 px right of startX.
        for (int i = 0; i < flyView.points.size(); i++) {
            Path path = new Path();
            float start1X = startX + (step * i);
            float start1Y = startY;
            path.moveTo(start1X, start1Y);
            float controlX;
            float controlY;
            // 终点在起点左侧
            if (endX < startX) {
                // 使用绝对值保证偏移量为正数
                float changeX = Math.max(Math.abs(endX - startX) / 10F, 1);
                // The control point sits left of the end point by changeX plus a random 0 to
                // 2·changeX−1. For example, a 500 px gap gives changeX 50, so controlX falls
                // between endX−149 and endX−50. The max(...,1) keeps the nextInt bound at 2 or
                // more.
                controlX = endX - changeX - flyView.random.nextInt((int) (changeX * 2));
            } else {
                // 计算中间点X坐标，并添加随机偏移
                float changeX = Math.max(Math.abs(endX - startX) / 10F, 1);
                // Otherwise the control point is the horizontal midpoint, jittered from −changeX
                // up to changeX−1.
                controlX = (start1X + endX) / 2 + ((-changeX + flyView.random.nextInt((int) (changeX * 2))));
            }
            // 使用绝对值保证偏移量为正数
            float changeY = Math.max(Math.abs(endY - start1Y) / 10F, 1);
            // 计算中间点Y坐标，并添加随机偏移
            controlY = (start1Y + endY) / 2 + ((-changeY + flyView.random.nextInt((int) changeY * 2)));
            // 设置二阶贝塞尔曲线的控制点和终点
            path.quadTo(controlX, controlY, endX, endY);
            // The animator below runs from 0 to this measure's length, so its value is a distance
            // along the curve.
            PathMeasure pathMeasure = new PathMeasure(path, false);
            //记录所有的轨迹
            flyView.pathMeasures.add(pathMeasure);
            //记录所有的起始点
            flyView.points.get(i).set((int) start1X, (int) start1Y);
            //初始化每个item
            flyView.initItem(i);
        }

        // 创建动画集合
        AnimatorSet animatorSet = new AnimatorSet();
        Animator[] animators = new Animator[flyView.points.size()];
        // 为每个item添加动画
        for (int i = 0; i < flyView.points.size(); i++) {
            PathMeasure pathMeasure = flyView.pathMeasures.get(i);
            Point point = flyView.points.get(i);
            ValueAnimator animator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
            animator.setInterpolator(new AccelerateInterpolator());
            animator.setDuration(1300);
            // Items leave one after another: item i waits (i+1)·50 ms plus a random 0–49 ms. For
            // example, item 0 starts after 50–99 ms and item 2 after 150–199 ms. Each item then
            // flies for 1300 ms, speeding up as it goes.
            animator.setStartDelay((i + 1) * 50L + flyView.random.nextInt(50));

            // This assumes child i of the overlay is the ImageView paired with point i.
            ImageView view = (ImageView) flyView.getChildAt(i);

            //动画更新监听
            animator.addUpdateListener(new RewardFlyUpdateListener(flyView, pathMeasure, point, i, view));
            //动画结束监听
            animator.addListener(new RewardFadeEndListener(flyView, view));
            animators[i] = animator;
        }

        //同步开启动画
        animatorSet.playTogether(animators);
        animatorSet.addListener(new RewardAnimListener(flyView));
        //开始动画
        animatorSet.start();
        flyView.animatorSet = animatorSet;

        // This is the only place the chain moves on, after the overlay is detached. If the overlay
        // never reports an end, the chain stays on this step.
        flyView.setAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (flyView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) flyView.getParent()).removeView(flyView);
                }

                runner.proceed();
            }
        });

    }


}
