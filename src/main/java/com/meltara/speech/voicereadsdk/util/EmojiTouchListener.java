/*
 * On a finger lift over the input field, hides the emoji panel if it is showing. It returns false
 * so the field still handles the touch and can take focus and raise the keyboard.
 */
package com.meltara.speech.voicereadsdk.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点输入框时收起表情面板，让软键盘弹出
 */
public class EmojiTouchListener implements View.OnTouchListener {

    public final EmojiPanel panel;

    public EmojiTouchListener(EmojiPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && panel.panelView.isShown()) {
            panel.showPanel(false);
        }
        return false;
    }
}
