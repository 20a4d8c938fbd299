package app.shared.core.ui.widget.controller;

import android.os.Handler;
import android.os.Looper;

/**
 * A page's reward countdown; destroy drops what it still has pending.
 */
public class RewardTimer {

    public final Handler handler = new Handler(Looper.getMainLooper());

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
