/*
 * Text switcher that rotates through a list, one item every 3 seconds. The makeView factory
 * creates centred single-line TextViews. The new text slides up from below while the old one
 * slides out the top, each over 300 ms. setTextList shows the first item without animation and
 * restarts the cycle, which only runs when there are at least two items. Detaching stops the
 * cycle, and it restarts only when startFlipping or setTextList is called again.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直轮播的文本，每 3 秒切换到下一条
 */
public class XlxVoiceVerticalTextSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public final List<CharSequence> textList = new ArrayList<>();
    public int index;

    /**
     * Reposts itself after each switch, so one chain keeps running. It stops on its own when the
     * list drops to one item or fewer.
     */
    public final Runnable flipRunnable = new Runnable() {
        @Override
        public void run() {
            if (textList.size() > 1) {
                // Wraps around: with 3 items, index 2 goes back to 0.
                index = (index + 1) % textList.size();
                setText(textList.get(index));
                postDelayed(this, 3000L);
            }
        }
    };

    public XlxVoiceVerticalTextSwitcher(Context context) {
        this(context, null);
    }

    public XlxVoiceVerticalTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Offsets are fractions of the view's own height. The in animation moves from 1 (one height
     * below) to 0, and the out animation moves from 0 to -1.
     */
    private static Animation slide(float from, float to) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        animation.setDuration(300L);
        return animation;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    public void setTextList(List<? extends CharSequence> list) {
        textList.clear();
        if (list != null) {
            textList.addAll(list);
        }
        index = 0;
        // setCurrentText changes the text without animation. An empty or null list leaves the
        // switcher blank.
        setCurrentText(textList.isEmpty() ? "" : textList.get(0));
        startFlipping();
    }

    public void startFlipping() {
        // Removes any pending callback first, so repeated calls never start two chains.
        stopFlipping();
        if (textList.size() > 1) {
            postDelayed(flipRunnable, 3000L);
        }
    }

    public void stopFlipping() {
        removeCallbacks(flipRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopFlipping();
    }
}
