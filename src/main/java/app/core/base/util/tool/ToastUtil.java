/*
 * Shows toasts on the application context, so a caller needs no activity to raise one.
 */
package app.core.base.util.tool;

import android.widget.Toast;

import com.xq.qyad.ADApplication;

public class ToastUtil {

    /**
     * Call from the main thread, since Toast.makeText needs a thread with a Looper.
     */
    public static void showToast(String msg) {
        Toast.makeText(ADApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Errors stay on screen longer than plain notices.
     */
    public static void showErrorToast(String msg) {
        Toast.makeText(ADApplication.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
