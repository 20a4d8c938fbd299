// Stand-in: shared parts of the ad-platform stand-ins (CSJ/GroMore, AnyThink, GDT, Kuaishou). Not a platform
// SDK; a load answers with a plain placeholder ad. Settings (Java system properties):
//   adstub.ecpm                   the ecpm every placeholder ad reports (unset: none)
//   adstub.fail=true              every load fails
//   adstub.<platform>.<unit id>   "<adapter class>?key=value&..." makes that platform load the named adapter
package adstub;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public final class AdStub {

    public static final int FAIL_CODE = 40000;
    public static final String FAIL_MSG = "stand-in set to fail loads (adstub.fail)";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdStub() {
    }

    public static String ecpm() {
        return System.getProperty("adstub.ecpm", "");
    }

    public static double ecpmValue() {
        try {
            return Double.parseDouble(ecpm());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean fails() {
        return Boolean.parseBoolean(System.getProperty("adstub.fail"));
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long ms) {
        MAIN.postDelayed(r, ms);
    }

    /** The adapter configured for a unit: "class" and the query's keys, or null. */
    public static Map<String, Object> adapter(String platform, String unitId) {
        String value = System.getProperty("adstub." + platform + "." + unitId);
        if (value == null || value.isEmpty()) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        String[] parts = value.split("\\?", 2);
        map.put("class", parts[0]);
        if (parts.length > 1) {
            for (String pair : parts[1].split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        return map;
    }

    /** Loads an adapter by its class name, as the platforms do. */
    public static Object newInstance(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("adapter " + className, e);
        }
    }

    /** The placeholder ad: a solid block with a word on it. */
    public static TextView placeholder(android.content.Context context, String word, int color) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setMinimumHeight(120);
        return view;
    }

    /** A close control for a placeholder: a dark block with "×". */
    public static TextView closeButton(android.content.Context context) {
        TextView close = placeholder(context, "×", Color.DKGRAY);
        close.setMinimumHeight(0);
        close.setLayoutParams(new FrameLayout.LayoutParams(96, 96, Gravity.TOP | Gravity.END));
        return close;
    }

    /**
     * Shows a full-screen placeholder over the activity's content: onShow at once, onClick on a tap of
     * the ad, onClose (after the overlay is removed) on a tap of "×".
     */
    public static void showFullScreen(Activity activity, String word, final Runnable onShow, final Runnable onClick,
                                      final Runnable onClose) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final FrameLayout overlay = new FrameLayout(activity);
        overlay.setClickable(true);
        TextView ad = placeholder(activity, word, Color.rgb(0x3F, 0x51, 0xB5));
        ad.setOnClickListener(v -> onClick.run());
        overlay.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        TextView close = closeButton(activity);
        close.setOnClickListener(v -> {
            content.removeView(overlay);
            onClose.run();
        });
        overlay.addView(close);
        content.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
        onShow.run();
    }
}
