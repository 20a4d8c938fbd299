/*
 * Picks a custom adapter class for the app's reward-video code through an adstub.gromore property,
 * then plays the video through RewardVideoManager. Each test records the listener callbacks in
 * order and clicks the placeholder ad and its close, as a user would. It checks the order of the
 * callbacks, the reward's ecpm and ad id, and whether the adapter's setup ran.
 */
package com.ads.gromore.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ads.gromore.custom.ks.KSCustomerRewardSplash;
import com.ads.gromore.custom.ylh.YlhCustomerConfig;
import com.ads.gromore.custom.ylh.YlhCustomerRewardInterstitial;
import com.qq.e.comm.managers.GDTAdSdk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import adstub.Ads;
import app.core.base.ad.AdRecord;
import app.core.base.ad.RewardVideoManager;
import app.core.base.listener.RewardVideoListener;
import app.core.common.event.SplashAdShownEvent;

/** GroMore loads the custom reward-video adapters by class name for the app's reward video, and drives them. */
@RunWith(RobolectricTestRunner.class)
public class CustomRewardAdaptersTest {

    /**
     * Callbacks and bus events are recorded in arrival order so the tests can assert the whole
     * sequence.
     */
    private final List<String> events = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private AdRecord reward;

    @After
    public void clear() {
        Ads.clearSettings();
        // Unregistering keeps this test object from getting events once the test has ended.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSplashShown(SplashAdShownEvent event) {
        events.add("splash event");
    }

    private void playRewardVideo(String adapter) {
        activity.setContentView(new FrameLayout(activity));
        // The property value is the adapter class name followed by its settings as a query string.
        System.setProperty("adstub.gromore." + RewardVideoManager.CODE_ID, adapter);
        RewardVideoManager.getInstance().loadAndShow(activity, new RewardVideoListener() {
            public void onError(int code, String requestId, String message) { events.add("error " + code); }
            public void onSuccess(AdRecord adRecord) { reward = adRecord; events.add("reward"); }
            public void onRewardedVideoAdClosed() { events.add("closed"); }
            public void onRewardedVideoAdPlayStart() { events.add("start"); }
            public void onRewardedVideoAdPlayClicked() { events.add("clicked"); }
        }, 5);
    }

    private View content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void kuaishouSplashPlaysAsRewardVideoOverThePage() throws Exception {
        EventBus.getDefault().register(this);
        System.setProperty("adstub.ecpm", "300");
        // slot_id 7001 becomes the reward's ad id, and bidding=1 is turned on.
        playRewardVideo(KSCustomerRewardSplash.class.getName() + "?slot_id=7001&bidding=1");
        Ads.waitUntil(() -> events.contains("reward"));
        // The ecpm of 300 set above comes back as "300.0", unscaled.
        assertEquals("300.0", reward.getEcpm());
        assertEquals("7001", reward.getAdId());
        // Clicks are made after the reward arrives, so "clicked" follows "reward" in the event
        // list.
        Ads.find(content(), "AD").performClick();
        Ads.find(content(), "×").performClick();
        Ads.waitUntil(() -> events.contains("closed"));
        // The splash event is first because only this test registers on the bus before the video
        // plays.
        assertEquals(List.of("splash event", "start", "reward", "clicked", "closed"), events);
        // After the close, no placeholder ad is left over the page.
        assertNull(Ads.find(content(), "AD"));
    }

    @Test
    public void gdtInterstitialIsInitialisedWithItsAppIdAndPlaysAsRewardVideo() throws Exception {
        // The init setting names a config class, and app_id is passed to the GDT SDK through that
        // class.
        playRewardVideo(YlhCustomerRewardInterstitial.class.getName() + "?slot_id=8001&init="
                + YlhCustomerConfig.class.getName() + "&app_id=1101");
        Ads.waitUntil(() -> events.contains("reward"));
        // The SDK ended up with the app_id from the settings, so the init step ran before the
        // load.
        assertEquals("1101", GDTAdSdk.getAppId());
        Ads.find(content(), "AD").performClick();
        Ads.find(content(), "×").performClick();
        Ads.waitUntil(() -> events.contains("closed"));
        // This test did not register on the bus, so no splash event is expected.
        assertEquals(List.of("start", "reward", "clicked", "closed"), events);
    }
}
