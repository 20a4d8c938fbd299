package com.xq.qyad;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.internal.remote.VoiceReadRemoteService;
import com.xq.qyad.ui.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): boots the app under Robolectric as Android would, the Application
 * first, then the launcher activity of the manifest, or -Dactivity with -Dextras in am start's form
 * (--es key text, --ei key int, --ez key bool, --el key long); prints the texts the screen shows
 * and writes its screenshot to -Dscreenshot (target/screen.png). The app's server stand-in is started
 * first and the app pointed at it, and so are the voice-reading library's. With -Dexample=voice the shown
 * activity runs the README's example (VoiceReadExample) as the library's host, and the page it launches is shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        app.server.AppServer.start();
        voice.server.VoiceServer.start();
        Intent intent = launchIntent(System.getProperty("activity", ""), System.getProperty("extras", ""));
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        // the loading view hands on once the app's server answered (5 s at most)
        for (int i = 0; i < 500 && controller.get() instanceof LoadingActivity && !controller.get().isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        idleSeconds();
        Activity shown = followHandOn(controller.get());
        if ("voice".equals(System.getProperty("example"))) {
            // as Android would, binding the library's service reaches it
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(shown, VoiceReadRemoteService.class), Robolectric.setupService(VoiceReadRemoteService.class).onBind(null));
            VoiceReadExample.run(shown);
            Intent next = null;
            for (int i = 0; i < 500 && (next == null || !next.getComponent().getClassName().startsWith("com.meltara")); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
                next = shadowOf(shown).getNextStartedActivity();
            }
            System.out.println("launched: " + (next == null ? "nothing" : next.getComponent().getClassName()));
            // frames only as time passes, as on a device: the pages' endless animations would run the clock ahead
            ShadowChoreographer.setPaused(true);
            try {
                cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                shown = Robolectric.buildActivity(cls, next).setup().get();
                idleSeconds();
                shown = followHandOn(shown);
            } catch (ClassNotFoundException e) {
                System.out.println("(that page is not in the build)");
            }
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("== " + shown.getClass().getName());
        for (String text : texts(root)) {
            System.out.println(text);
        }
        File png = new File(System.getProperty("screenshot", "target/screen.png"));
        System.out.println("screenshot: " + screenshot(root, png).getAbsolutePath());
    }

    /** -Dseconds of main-looper time, a tenth at a time as real time passes: players and servers run on their own threads. */
    static void idleSeconds() throws InterruptedException {
        for (long i = Long.getLong("seconds", 1) * 10; i > 0; i--) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    /** While the page finished and handed on, shows the next one, as Android does. */
    static Activity followHandOn(Activity shown) throws Exception {
        Intent handedOn;
        while (shown.isFinishing() && (handedOn = shadowOf(shown).getNextStartedActivity()) != null) {
            Class<? extends Activity> cls = Class.forName(handedOn.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(cls, handedOn).setup().get();
            idleSeconds();
        }
        return shown;
    }

    /** The intent that a launcher, or am start with the given component and extras, would send. */
    public static Intent launchIntent(String activity, String extras) {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent;
        if (activity.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else {
            intent = new Intent().setComponent(new ComponentName(context.getPackageName(), activity));
        }
        String[] words = extras.trim().isEmpty() ? new String[0] : extras.trim().split("\\s+");
        for (int i = 0; i + 2 < words.length; i += 3) {
            String key = words[i + 1];
            String value = words[i + 2];
            switch (words[i]) {
                case "--ei": intent.putExtra(key, Integer.parseInt(value)); break;
                case "--el": intent.putExtra(key, Long.parseLong(value)); break;
                case "--ez": intent.putExtra(key, Boolean.parseBoolean(value)); break;
                default: intent.putExtra(key, value); break;
            }
        }
        return intent;
    }

    /** The texts of the visible TextViews, in the order a reader meets them. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    public static File screenshot(View root, File png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
