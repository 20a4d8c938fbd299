package app.ad.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

import adstub.AppServer;
import adstub.Ads;

/** The CSJ feed managers load an express ad, render it into the page's frame and report its show. */
@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {

    private AppServer server;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout frame = new FrameLayout(activity);

    @Before
    public void setUp() throws Exception {
        server = new AppServer();
        activity.setContentView(frame);
        NativeAdSmallManager.instance = null;
        NativeAdManager.instance = null;
    }

    @After
    public void tearDown() {
        server.close();
        Ads.clearSettings();
    }

    private JsonObject shownAndReported(Consumer<FrameLayout> show) throws Exception {
        frame.removeAllViews();
        show.accept(frame);
        Ads.waitUntil(() -> frame.getChildCount() == 1);
        assertEquals("AD", ((TextView) frame.getChildAt(0)).getText().toString());
        String request = server.take();
        assertTrue(request, request.startsWith("/ad/sendVideoLooked "));
        JsonObject bean = JsonParser.parseString(request.substring(request.indexOf(' ') + 1)).getAsJsonObject();
        return JsonParser.parseString(bean.get("b").getAsString()).getAsJsonObject();
    }

    @Test
    public void eachFeedManagerRendersIntoTheFrameAndSendsVideoLooked() throws Exception {
        System.setProperty("adstub.ecpm", "250");
        JsonObject b = shownAndReported(f -> NativeAdSmallManager.getInstance().show(f, 7));
        assertEquals("2.5", b.get("ecpm").getAsString());
        assertEquals(7, b.get("scene").getAsInt());
        assertEquals("102615317", b.get("ad_id").getAsString());
        assertEquals(8, shownAndReported(f -> NativeAdManager.getInstance().showAd(f, 8)).get("scene").getAsInt());
        assertEquals(9, shownAndReported(f -> new FeedAdManager().show(f, 9)).get("scene").getAsInt());
    }

    @Test
    public void aFailedLoadShowsNothingAndTheNextShowLoadsAgain() throws Exception {
        System.setProperty("adstub.fail", "true");
        NativeAdSmallManager.getInstance().show(frame, 7);
        Ads.waitUntil(() -> NativeAdSmallManager.getInstance().isLoaded);
        assertEquals(0, frame.getChildCount());
        assertNull(server.take());
        System.clearProperty("adstub.fail");
        assertEquals(7, shownAndReported(f -> NativeAdSmallManager.getInstance().show(f, 7)).get("scene").getAsInt());
    }
}
