/*
 * Covers RewardAdFullActivity as opened from a BaseAdActivity whose content is an empty
 * RelativeLayout, with every ad reporting ecpm 300. One test plays a doubled video, then checks
 * that the page shows the server's award and hides "again", and that its close answers RESULT_OK
 * with the scene and again=false. The other starts the page directly with extras and checks that
 * an "again" answer makes the page replay the doubled video for the same scene.
 */
package com.xq.qyad.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.xq.qyad.AppStart;
import com.xq.qyad.ui.BaseAdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import adstub.Ads;
import app.core.base.util.tool.RewardConfig;
import app.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class RewardAdFullActivityTest {

    AppServer server;
    BaseAdActivity page;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        // Set before the page is built, so every ad loaded in either test reports 300.
        System.setProperty("adstub.ecpm", "300");
        RewardConfig.instance = null;
        page = Robolectric.buildActivity(BaseAdActivity.class).setup().get();
        // Replaces the content with an empty RelativeLayout so full-screen ads have a root to
        // overlay.
        page.setContentView(new RelativeLayout(page));
    }

    @After
    public void tearDown() {
        server.stop();
        Ads.clearSettings();
    }

    private void playVideo() throws Exception {
        View content = page.findViewById(android.R.id.content);
        // Waits for the close control to exist, then runs 3 seconds of looper time before any
        // close.
        Ads.waitUntil(() -> Ads.find(content, "×") != null);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    @Test
    public void aDoubledVideoOpensThePageWithTheServersAward() throws Exception {
        page.showVideoAd(5, true);
        playVideo();
        Ads.waitUntil(() -> page.doubleSuccess != null);
        Ads.find(page.findViewById(android.R.id.content), "×").performClick();

        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(RewardAdFullActivity.class.getName(), intent.getComponent().getClassName());
        RewardAdFullActivity full = Robolectric.buildActivity(RewardAdFullActivity.class, intent).setup().get();
        // The award text "+6000金币" comes from the server's double, and "again" is GONE on this
        // path.
        assertTrue(AppStart.texts(full.getWindow().getDecorView()).contains("+6000金币"));
        assertEquals(View.GONE, full.binding.rewardAgain.getVisibility());

        full.binding.rewardClose.performClick();
        // Closing finishes with RESULT_OK, returns scene 5 and sets again to false.
        assertTrue(full.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(full).getResultCode());
        assertEquals(5, shadowOf(full).getResultIntent().getIntExtra("scene", 0));
        assertFalse(shadowOf(full).getResultIntent().getBooleanExtra("again", true));
    }

    @Test
    public void againReplaysTheDoubledVideoOnThePage() throws Exception {
        // notShowAgain false, together with coin, txq and scene, fills in the extras the page
        // would normally put on this intent.
        Intent intent = new Intent(page, RewardAdFullActivity.class)
                .putExtra("coin", "6000").putExtra("txq", "1").putExtra("scene", 5).putExtra("notShowAgain", false);
        // Registers request 10086 on the page, so receiveResult below can route the full page's
        // answer to it.
        page.startActivityForResult(intent, 10086);
        RewardAdFullActivity full = Robolectric.buildActivity(RewardAdFullActivity.class, intent).setup().get();
        full.binding.rewardAgain.performClick();
        assertTrue(shadowOf(full).getResultIntent().getBooleanExtra("again", false));

        // Delivering the "again" result makes the page play a doubled video again, and the test
        // expects scene 5 and a new doubleSuccess.
        shadowOf(page).receiveResult(intent, shadowOf(full).getResultCode(), shadowOf(full).getResultIntent());
        playVideo();
        Ads.waitUntil(() -> page.doubleSuccess != null);
        assertNotNull(page.doubleSuccess);
        assertEquals(5, page.scene);
    }
}
