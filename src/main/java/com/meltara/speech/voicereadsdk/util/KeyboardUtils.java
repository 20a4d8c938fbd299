/*
 * Measures how much of a window the soft keyboard hides, watches that height on an activity's
 * content view, and shows the keyboard for a view. observeKeyboardHeight takes a first measurement
 * and registers a KeyboardHeightListener that re-measures with getDecorViewInvisibleHeight on
 * every layout pass. All measurements share the static lastInvisibleHeight baseline, whichever
 * window they come from. showKeyboard pairs a show request with an InputResultReceiver that
 * toggles the input again if the system reports the keyboard hidden.
 */
package com.meltara.speech.voicereadsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/*
 * 软件盘监听工具类
 *
 */
public final class KeyboardUtils {
    /**
     * Last covered height small enough to count as system bars alone; larger covered heights are
     * reported net of it.
     */
    public static int lastInvisibleHeight;

    public static int getDecorViewInvisibleHeight(Context context,@NonNull Window window) {
        View decorView = window.getDecorView();
        Rect outRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(outRect);
        Log.d("KeyboardUtils", "getDecorViewInvisibleHeight: " + (decorView.getBottom() - outRect.bottom));
        // Covered height is the gap between the decor view's bottom and the bottom of the visible
        // display frame, taken as an absolute value.
        int delta = Math.abs(decorView.getBottom() - outRect.bottom);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        Resources resources = context.getResources();
        // Looks up the platform dimension by name; when it is absent the id is 0 and the
        // navigation bar counts as 0 px.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int navBarHeight = 0;
        if (resourceId != 0) {
            navBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        // A gap no larger than status bar plus navigation bar is read as no keyboard: it becomes
        // the new baseline and 0 is returned. Example: status 60, navigation 120, gap 120 stores
        // 120 and returns 0; a later gap of 900 exceeds 180 and returns 900 - 120 = 780.
        if (delta <= statusBarHeight + navBarHeight) {
            lastInvisibleHeight = delta;
            return 0;
        }else{
            return delta - lastInvisibleHeight;
        }
    }

    public static void observeKeyboardHeight(@NonNull Activity activity, @NonNull KeyboardHeightCallback listener) {
        Window window = activity.getWindow();
        // The flag is cleared before the first measurement, so that measurement and every later
        // one are taken with it off.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        FrameLayout contentView = (FrameLayout) window.findViewById(android.R.id.content);
        // The starting height lives in an array so the listener can overwrite it as the last-seen
        // value.
        int[] lastHeight = new int[]{getDecorViewInvisibleHeight(activity,window)};
        KeyboardHeightListener observer = new KeyboardHeightListener(
                activity, window, lastHeight, listener);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(observer);
        // Keeps the observer on the content view under tag key -8, so it stays reachable from that
        // view.
        contentView.setTag(-8, observer);
    }

    public static void showKeyboard(Context context, @NonNull View view) {
        InputMethodManager manager = (InputMethodManager)context.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            // The receiver is told the result of the show request, and the forced toggle follows
            // immediately in the same call.
            manager.showSoftInput(view, 0, new InputResultReceiver(context));
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static class InputResultReceiver extends ResultReceiver {

        public final WeakReference<Context> contextRef;

        public InputResultReceiver(Context context) {
            // Results are delivered on the main thread; the context is held weakly so this
            // receiver does not keep it alive.
            super(new Handler(Looper.getMainLooper()));
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            Context context = this.contextRef.get();
            if (context == null) {
                return;
            }
            // Only the two hidden outcomes trigger a further toggle; any other result code is
            // ignored.
            if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN || resultCode == InputMethodManager.RESULT_HIDDEN) {
                InputMethodManager manager = (InputMethodManager)context.
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.toggleSoftInput(0, 0);
                }
            }
        }
    }

    public interface KeyboardHeightCallback {

        void onHeightChanged(int height);
    }

}
