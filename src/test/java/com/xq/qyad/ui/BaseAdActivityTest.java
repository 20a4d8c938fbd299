/*
 * Drives a BaseAdActivity subclass under Robolectric against an AppServer started fresh for each
 * test. Ad behaviour is steered through system properties such as adstub.ecpm and adstub.fail,
 * which tearDown clears. Each test starts a rewarded video, a full-screen video, interstitials or
 * native ads, taps the views marked "AD" and "×" found in the content frame, and then checks the
 * totals the server recorded, what RewardConfig kept and which page hooks ran in which order.
 * Asynchronous work is awaited with Ads.waitUntil, and delayed work is pushed forward by idling
 * the main looper.
 */
package com.xq.qyad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.nativead.api.ATNativeAdView;
import com.nnjj.ttyz.R;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adstub.Ads;
import app.core.base.ad.InterstitialAdManager;
import app.core.base.util.tool.RewardConfig;
import app.server.AppServer;

/** A page built on BaseAdActivity shows rewarded videos, interstitials and native ads, and reports them. */
@RunWith(RobolectricTestRunner.class)
public class BaseAdActivityTest {

    /** A page as the app's pages are: a RelativeLayout root, and its hooks noted. */
    public static class Page extends BaseAdActivity {
        /**
         * Records each hook's name in call order so tests can assert the exact sequence; two
         * interstitial closes give ["adDismissed", "adDismissed"].
         */
        final List<String> hooks = new ArrayList<>();
        /**
         * When set, the next onAdDismissed clears it before starting an interstitial for scene 3,
         * so the chain adds exactly one more interstitial.
         */
        boolean anotherInterstitial;

        @Override
        public void initView() {
            // The root must be a RelativeLayout because the native-ad test casts the content
            // frame's first child to one and appends views to it.
            setContentView(new RelativeLayout(this));
        }

        @Override
        public void onVideoClosed() { hooks.add("videoClosed"); }

        @Override
        public void onAdDismissed() {
            hooks.add("adDismissed");
            if (anotherInterstitial) {
                anotherInterstitial = false;
                showInterstitial(3);
            }
        }

        @Override
        public void onRewardPageDismissed() { hooks.add("rewardPageDismissed"); }

        @Override
        public void onAdFailed(int scene) { hooks.add("adFailed " + scene); }

        @Override
        public void onFullAdReturned() { hooks.add("fullAdReturned"); }
    }

    private AppServer server;
    private Page page;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        // Drops the RewardConfig singleton so each test starts from a new instance instead of one
        // carrying a previous test's ecpm or login.
        RewardConfig.instance = null;
        // setup() takes the activity through create, start and resume, so initView has already set
        // the content before any test body runs.
        page = Robolectric.buildActivity(Page.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stopping the server and clearing the ad settings keeps properties like adstub.ecpm from
        // leaking into the next test.
        server.stop();
        Ads.clearSettings();
    }

    /** All the server knows of this app (requests in flight together may open more than one session). */
    private AppServer.Device device() {
        AppServer.Device all = new AppServer.Device();
        // Sums over every device because requests in flight together may each open a session; a
        // reward counted on one and a click on another still total rewards 1 and clicks 1. The
        // lock on server keeps the map steady while it is read.
        synchronized (server) {
            for (AppServer.Device d : server.devices.values()) {
                all.rewards += d.rewards;
                all.clicks += d.clicks;
                all.doubled += d.doubled;
                all.errors.addAll(d.errors);
            }
        }
        return all;
    }

    private View content() {
        // android.R.id.content is the frame that full-screen ads are added to, so every search for
        // "AD" or "×" starts there.
        return page.findViewById(android.R.id.content);
    }

    private void idle(long ms) {
        // Robolectric's main looper is paused, so this advances its clock by ms and runs the tasks
        // posted with delays that fall due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void rewardedVideoReportsRewardAndClickKeepsTheEcpmAndCloses() throws Exception {
        // Every ad reports ecpm 250; the test then expects RewardConfig to keep "250" as the
        // original ecpm.
        System.setProperty("adstub.ecpm", "250");
        page.showVideo(5);
        Ads.waitUntil(() -> Ads.find(content(), "AD") != null);
        // Lets 3 seconds of looper time pass before the click and close; afterwards the server
        // shows one reward and one click, and only the videoClosed hook has run.
        idle(3000);
        Ads.find(content(), "AD").performClick();
        Ads.find(content(), "×").performClick();
        Ads.waitUntil(() -> device().rewards == 1 && device().clicks == 1);
        assertEquals("250", RewardConfig.getInstance().getOriginalEcpm());
        assertEquals(List.of("videoClosed"), page.hooks);
    }

    @Test
    public void fullscreenVideoAsksForTheDoubleAndOpensTheRewardPage() throws Exception {
        System.setProperty("adstub.ecpm", "250");
        // true takes the double path: doubleSuccess is filled in before the close, and the close
        // then starts RewardAdFullActivity for request 10086 with coin equal to that award, txq
        // "1" and scene 6. The server counts one double.
        page.showVideoAd(6, true);
        Ads.waitUntil(() -> Ads.find(content(), "AD") != null);
        idle(3000);
        Ads.waitUntil(() -> page.doubleSuccess != null);
        Ads.find(content(), "×").performClick();
        ShadowActivity.IntentForResult next = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(RewardAdFullActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(10086, next.requestCode);
        assertEquals(String.valueOf(page.doubleSuccess.getAward()), next.intent.getStringExtra("coin"));
        assertEquals("1", next.intent.getStringExtra("txq"));
        assertEquals(6, next.intent.getIntExtra("scene", 0));
        assertEquals(1, device().doubled);
    }

    @Test
    public void aFailedVideoLoadReportsTheErrorAndAGateStopsTheLoad() throws Exception {
        // With loads failing, one error with ad_type 9 reaches the server. The daily_limit_reached
        // pref then stops the next showVideo, even though loads no longer fail, so no "AD" appears
        // after 3 seconds.
        System.setProperty("adstub.fail", "true");
        page.showVideo(5);
        Ads.waitUntil(() -> device().errors.size() == 1);
        assertEquals(9, device().errors.get(0).get("ad_type").getAsInt());
        RewardConfig.getInstance().prefs().edit().putBoolean("daily_limit_reached", true).apply();
        System.clearProperty("adstub.fail");
        page.showVideo(5);
        idle(3000);
        assertNull(Ads.find(content(), "AD"));
    }

    @Test
    public void oneInterstitialAtATimeAndItsCloseHandsBackToThePage() throws Exception {
        // Two interstitial requests in a row yield a single overlay: the content frame holds only
        // the page root plus one ad, a child count of 2.
        page.tryShowInterstitial(3);
        page.tryShowInterstitialInActivity(true, 3);
        Ads.waitUntil(() -> Ads.find(content(), "AD") != null);
        idle(1000);
        FrameLayout contentFrame = (FrameLayout) content();
        assertEquals(2, contentFrame.getChildCount());
        // Set before the close, so the dismissal hook starts a second interstitial.
        page.anotherInterstitial = true;
        Ads.find(content(), "×").performClick();
        // The interstitial the hook starts is the one the manager keeps, and its close hands back too.
        Ads.waitUntil(() -> Ads.find(content(), "AD") != null);
        // After the chained show, the manager's interstitial field is not null, so the manager
        // holds the ad the hook started.
        assertNotNull(InterstitialAdManager.getInstance().interstitial);
        Ads.find(content(), "×").performClick();
        assertEquals(List.of("adDismissed", "adDismissed"), page.hooks);
        // Both closes have reached the page hook, and adShowing is false once the last one is
        // gone.
        assertEquals(false, page.adShowing);
    }

    @Test
    public void nativeAdOnThePageAndInTheRewardOverlays() throws Exception {
        RewardConfig.getInstance().prefs().edit().putBoolean("ad_open", false).apply();
        ATNativeAdView adView = new ATNativeAdView(page);
        page.adContainer = new FrameLayout(page);
        page.adContainer.addView(adView);
        ((RelativeLayout) ((FrameLayout) content()).getChildAt(0)).addView(page.adContainer);
        page.setNativeAdView(adView, null);
        page.showNativeAd(4);
        Ads.waitUntil(() -> Ads.find(adView, "AD") != null);

        RelativeLayout root = (RelativeLayout) ((FrameLayout) content()).getChildAt(0);
        // The scene-19 overlay is appended last to the root and fills its own ad_container;
        // closing it removes it from the root, and the first hook recorded is "adFailed 19".
        page.showRewardDialog(page, "m", 19);
        View overlay = root.getChildAt(root.getChildCount() - 1);
        Ads.waitUntil(() -> Ads.find(overlay.findViewById(R.id.ad_container), "AD") != null);
        overlay.findViewById(R.id.success_close).performClick();
        assertEquals(-1, root.indexOfChild(overlay));
        assertEquals("adFailed 19", page.hooks.get(0));

        // For scene 7, tapping success_bg removes the overlay once 2 seconds of looper time have
        // passed, runs rewardPageDismissed, and then a "×" close control shows up in the content.
        page.showRewardDialog(page, "m", 7);
        View progress = root.getChildAt(root.getChildCount() - 1);
        progress.findViewById(R.id.success_bg).performClick();
        idle(2000);
        assertEquals(-1, root.indexOfChild(progress));
        assertTrue(page.hooks.contains("rewardPageDismissed"));
        Ads.waitUntil(() -> Ads.find(content(), "×") != null);
    }
}
