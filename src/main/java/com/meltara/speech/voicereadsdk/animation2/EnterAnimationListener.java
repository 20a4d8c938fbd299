/*
 * Listens to the enter rotation built by ActivityTransition and, when a pending enter state is
 * set, brings in the red-packet overlay. At start it places the overlay using the on-screen top of
 * xlx_voice_iv_coupon and adds it full-size to the content view. At end it waits 500 ms, then
 * RedPacketEndViewTask sets xlx_voice_container_top as the overlay's end view and starts its
 * animation. When pendingEnterState is null, both callbacks do nothing.
 */
package com.meltara.speech.voicereadsdk.animation2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.listener3.ActivityCallback;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRedPacketEnterViewGroup;

//入场动画绑定
public class EnterAnimationListener extends ActivityTransition.NoRepeatAnimationListener {

    public final ActivityTransition transition;

    public EnterAnimationListener(ActivityTransition transition) {
        this.transition = transition;
    }

    @Override
    public void onAnimationStart(Animation animation) {

        ActivityTransition.PendingEnterState pendingEnterState = transition.pendingEnterState;
        if (null != pendingEnterState) {

            // Any other PendingEnterState implementation makes this cast throw ClassCastException.
            ActivityCallback activityCallback = (ActivityCallback) pendingEnterState;
            RedPacketEnterState enterState = activityCallback.handler;
            View view = activityCallback.activity.findViewById(R.id.xlx_voice_iv_coupon);

            //处理红包显示位置
            int[] position = new int[2];
            //获取view自身在屏幕中位置,获取最终位置
            view.getLocationOnScreen(position);
            // position[1] is the view's screen y in pixels, e.g. an icon 420 px below the screen
            // top gives a margin of 420.
            enterState.redPacketView.setRedPacketMarginTop(position[1]);

            //添加外层容器到Activity界面上
            XlxVoiceRedPacketEnterViewGroup enterGroup = enterState.redPacketView;
            Activity activity = enterState.activity;
            ViewGroup rootView = activity.findViewById(android.R.id.content);
            // MATCH_PARENT on both sides, so the overlay covers the whole content area.
            rootView.addView(enterGroup, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        ActivityTransition.PendingEnterState pendingEnterState = transition.pendingEnterState;
        if (null != pendingEnterState) {

            ActivityCallback activityCallback = (ActivityCallback) pendingEnterState;
            RedPacketEnterState enterState = activityCallback.handler;
            // The end view is looked up now and handed to the task, which uses it only after the
            // 500 ms delay.
            View view = activityCallback.activity.findViewById(R.id.xlx_voice_container_top);

            //延迟500ms后启动红包动画
            enterState.redPacketView.getIvReward().postDelayed(new RedPacketEndViewTask(enterState, view), 500L);
        }

    }
}
