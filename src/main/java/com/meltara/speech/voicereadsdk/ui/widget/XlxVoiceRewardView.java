/*
 * Layer of five coin images sized 28dp, all invisible (alpha 0) when created. Each child index has
 * a matching Point in points, and updateChildPosition moves the coin's centre onto that point
 * through translation. initItem does the same positioning for one index. Detaching from the window
 * cancels animatorSet if one has been set.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PathMeasure;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltara.speech.voicereadsdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 奖励飞入动画的图层：几枚金币沿各自的路径飞向目标
 */
public class XlxVoiceRewardView extends FrameLayout {

    public static final int ITEM_COUNT = 5;

    /**
     * pathMeasures and points are indexed like the children; the constructor puts one Point per
     * coin in points.
     */
    public final List<PathMeasure> pathMeasures = new ArrayList<>();
    public final List<Point> points = new ArrayList<>();
    public final Random random = new Random();
    public final View container;
    public final int itemSize;
    public AnimatorSet animatorSet;
    public Animator.AnimatorListener animatorListener;

    public XlxVoiceRewardView(Context context) {
        super(context);
        // container is the view itself.
        container = this;
        itemSize = getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_28);
        for (int i = 0; i < ITEM_COUNT; i++) {
            ImageView item = new ImageView(context);
            item.setImageResource(R.drawable.xlx_voice_reward_coin);
            // Coins start fully transparent; only their position is set in this class.
            item.setAlpha(0f);
            addView(item, new LayoutParams(itemSize, itemSize));
            points.add(new Point());
        }
    }

    public void setAnimatorListener(Animator.AnimatorListener animatorListener) {
        this.animatorListener = animatorListener;
    }

    public void initItem(int index) {
        updateChildPosition(index);
    }

    /**
     * 把第 index 枚金币的中心移到它当前的点
     */
    public void updateChildPosition(int index) {
        // index must be in 0..ITEM_COUNT-1, since points holds only that many entries.
        View child = getChildAt(index);
        Point point = points.get(index);
        // Centres the coin on its point: point (100, 200) with itemSize 28 gives translation (86,
        // 186).
        child.setTranslationX(point.x - itemSize / 2f);
        child.setTranslationY(point.y - itemSize / 2f);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
