/*
 * Reacts to each global layout pass by re-measuring how much of a window the keyboard covers and
 * calls the callback only when that value differs from the last one seen.
 */
package com.meltara.speech.voicereadsdk.util;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.view.Window;

public class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Context context;
    public final Window window;
    /**
     * One-element array shared with the code that built this listener; index 0 holds the last
     * reported height.
     */
    public final int[] heights;
    public final KeyboardUtils.KeyboardHeightCallback listener;

    public KeyboardHeightListener(Context context, Window window, int[] heights, KeyboardUtils.KeyboardHeightCallback listener) {
        this.context = context;
        this.window = window;
        this.heights = heights;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        int invisibleHeight = KeyboardUtils.getDecorViewInvisibleHeight(context,window);
        // The callback runs before the stored value is updated, and repeated layouts with the same
        // height produce no call.
        if (this.heights[0] != invisibleHeight) {
            this.listener.onHeightChanged(invisibleHeight);
            this.heights[0] = invisibleHeight;
        }
    }
}
