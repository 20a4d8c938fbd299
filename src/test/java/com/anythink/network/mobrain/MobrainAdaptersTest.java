/*
 * Loads the Mobrain banner and interstitial adapters through AnyThink, picking each class with an
 * adstub.anythink property keyed by placement id. A user's clicks on the placeholder ad and its
 * close are replayed, and the AnyThink listener callbacks are recorded in order. The tests check
 * that bidding uses the ecpm, that load failures and a missing slot reach the fail callback, and
 * that an interstitial is ready only until it is closed.
 */
package com.anythink.network.mobrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import adstub.Ads;

/** AnyThink loads the Mobrain adapters by class name and drives them; they show GroMore's ads. */
@RunWith(RobolectricTestRunner.class)
public class MobrainAdaptersTest {

    /**
     * Callbacks in arrival order, compared as a whole sequence.
     */
    private final List<String> events = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void clear() {
        Ads.clearSettings();
    }

    private ATBannerView banner(String extras) {
        // The placement b1 is linked to the adapter, and the extras after "?" are passed to it as
        // settings.
        System.setProperty("adstub.anythink.b1", MobrainATBannerAdapter.class.getName() + "?" + extras);
        ATBannerView banner = new ATBannerView(activity);
        // The banner becomes the page content, so its ad and close are found inside it.
        activity.setContentView(banner);
        banner.setPlacementId("b1");
        banner.setBannerAdListener(new ATBannerListener() {
            public void onBannerLoaded() { events.add("loaded"); }
            public void onBannerFailed(AdError error) { events.add("failed " + error.getCode() + " " + error.getDesc()); }
            public void onBannerShow() { events.add("show"); }
            public void onBannerClicked() { events.add("clicked"); }
            public void onBannerClose() { events.add("close"); }
        });
        // Loading starts only after the listener is set, so no early callback is lost.
        banner.loadAd();
        return banner;
    }

    @Test
    public void bannerBidsWithGroMoresEcpmThenShowsClicksAndCloses() throws Exception {
        System.setProperty("adstub.ecpm", "1500");
        ATBannerView banner = banner("app_id=5001&slot_id=102&bidding=1");
        Ads.waitUntil(() -> events.contains("show"));
        // The ecpm of 1500 shows up as a bidding price of 15.0, one hundredth of it.
        assertEquals(15.0, banner.getBiddingPrice(), 0);
        Ads.find(banner, "AD").performClick();
        Ads.find(banner, "×").performClick();
        assertEquals(List.of("loaded", "show", "clicked", "close"), events);
        // Closing takes the ad view out of the banner, leaving no children.
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void bannerLoadFailureAndMissingSlotReachNotifyATLoadFail() throws Exception {
        System.setProperty("adstub.fail", "true");
        banner("app_id=5001&slot_id=102");
        Ads.waitUntil(() -> !events.isEmpty());
        // The failure keeps the SDK's error code at the start of the message; the message is
        // passed as the assertion text so a mismatch shows it.
        assertTrue(events.get(0), events.get(0).startsWith("failed 40000"));
        events.clear();
        banner("app_id=5001");
        Ads.waitUntil(() -> !events.isEmpty());
        // Without slot_id, loading stops with an empty code, which is why the expected text has
        // two spaces in a row.
        assertEquals("failed  app_id or slot_id is empty!", events.get(0));
    }

    @Test
    public void interstitialIsReadyOnceCachedAndReportsShowClickClose() throws Exception {
        System.setProperty("adstub.anythink.i1", MobrainATInterstitialAdapter.class.getName() + "?app_id=5001&slot_id=103");
        ATInterstitial interstitial = new ATInterstitial(activity, "i1");
        interstitial.setAdListener(new ATInterstitialListener() {
            public void onInterstitialAdLoaded() { events.add("loaded"); }
            public void onInterstitialAdLoadFail(AdError error) { events.add("failed"); }
            public void onInterstitialAdShow() { events.add("show"); }
            public void onInterstitialAdClicked() { events.add("clicked"); }
            public void onInterstitialAdClose() { events.add("close"); }
        });
        interstitial.load();
        Ads.waitUntil(() -> events.contains("loaded"));
        // After load, the ad is cached and can be shown.
        assertTrue(interstitial.isAdReady());
        interstitial.show(activity);
        // The interstitial shows in the window, so the search starts at the decor view and not the
        // content.
        Ads.find(activity.getWindow().getDecorView(), "AD").performClick();
        Ads.find(activity.getWindow().getDecorView(), "×").performClick();
        assertEquals(List.of("loaded", "show", "clicked", "close"), events);
        // Once closed, the cached ad is used up and the interstitial must load again.
        assertFalse(interstitial.isAdReady());
    }
}
