/*
 * Drives the three feed managers with the test's AppServer running and checks three things. Each
 * shows the placeholder ad in the frame and the server records exactly one matching show. The
 * small manager lets go of a screen after it closes. A failed load shows nothing and does not
 * block the next show. Shows are read from the first device the server recorded. A manager puts
 * its ad into the frame asynchronously, so every check goes through Ads.waitUntil.
 */
package app.ad.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.function.Consumer;

import adstub.Ads;
import app.server.AppServer;

/** The CSJ feed managers load an express ad, render it into the page's frame and report its show. */
@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {

    private AppServer server;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout frame = new FrameLayout(activity);

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        activity.setContentView(frame);
        // The managers are singletons, so clearing them makes each test start with no ad already
        // loaded or queued from an earlier one.
        NativeAdSmallManager.instance = null;
        NativeAdManager.instance = null;
    }

    @After
    public void tearDown() {
        server.stop();
        Ads.clearSettings();
    }

    private List<JsonObject> shows() {
        // The server's own threads add shows, so the list is copied under the server's lock;
        // before any request there is no device and the list is empty.
        synchronized (server) {
            return server.devices.isEmpty() ? List.of() : List.copyOf(server.devices.values().iterator().next().shows);
        }
    }

    /** The show the server recorded for the ad the manager put in the frame. */
    private JsonObject shownAndReported(Consumer<FrameLayout> show) throws Exception {
        // The count is taken first so the new show can be told apart from earlier ones and fetched
        // at index before.
        int before = shows().size();
        frame.removeAllViews();
        show.accept(frame);
        // The check waits for both the rendered child and the report, since they arrive
        // separately.
        Ads.waitUntil(() -> frame.getChildCount() == 1 && shows().size() == before + 1);
        assertEquals("AD", ((TextView) frame.getChildAt(0)).getText().toString());
        return shows().get(before);
    }

    @Test
    public void eachFeedManagerRendersIntoTheFrameAndSendsVideoLooked() throws Exception {
        // The ecpm of 250 set here is reported as "2.5", one hundredth of it.
        System.setProperty("adstub.ecpm", "250");
        JsonObject show = shownAndReported(f -> NativeAdSmallManager.getInstance().show(f, 7));
        assertEquals("2.5", show.get("ecpm").getAsString());
        assertEquals(7, show.get("scene").getAsInt());
        assertEquals("102615317", show.get("ad_id").getAsString());
        assertEquals(8, shownAndReported(f -> NativeAdManager.getInstance().showAd(f, 8)).get("scene").getAsInt());
        assertEquals(9, shownAndReported(f -> new FeedAdManager().show(f, 9)).get("scene").getAsInt());
    }

    /** A frame of a screen that showed the small feed ad, then closed once the next ad was preloaded. */
    private WeakReference<FrameLayout> closedScreensFrame() throws Exception {
        FrameLayout screen = new FrameLayout(activity);
        frame.addView(screen);
        NativeAdSmallManager.getInstance().show(screen, 7);
        // The test waits for isLoaded, so the manager has already preloaded its next ad before the
        // screen is removed.
        Ads.waitUntil(() -> screen.getChildCount() == 1 && shows().size() == 1 && NativeAdSmallManager.getInstance().isLoaded);
        frame.removeView(screen);
        return new WeakReference<>(screen);
    }

    @Test
    public void theSmallFeedManagerKeepsNoClosedScreensFrame() throws Exception {
        WeakReference<FrameLayout> closed = closedScreensFrame();
        // Up to five collections with short pauses give the weak reference time to clear; if it is
        // still set, something still holds the screen.
        for (int i = 0; i < 5 && closed.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(closed.get());
    }

    @Test
    public void aFailedLoadShowsNothingAndTheNextShowLoadsAgain() throws Exception {
        System.setProperty("adstub.fail", "true");
        NativeAdSmallManager.getInstance().show(frame, 7);
        // The test expects isLoaded to turn true even after a failed load.
        Ads.waitUntil(() -> NativeAdSmallManager.getInstance().isLoaded);
        assertEquals(0, frame.getChildCount());
        assertTrue(shows().isEmpty());
        // With the failure setting cleared, the same scene must load and report normally.
        System.clearProperty("adstub.fail");
        assertEquals(7, shownAndReported(f -> NativeAdSmallManager.getInstance().show(f, 7)).get("scene").getAsInt());
    }
}
