/*
 * Tests the two pre-reward dialogs as a page opens them for request 10087 with scene 7 and title
 * "T", then feeds each dialog's result back to the page. Confirming on RewardBeforeDialogActivity
 * shows progress, answers RESULT_OK with the scene after 2 seconds, and the page then plays a
 * video for that scene. Closing RewardBeforeDialogNewActivity answers RESULT_CANCELED at once, and
 * the page then shows an interstitial.
 */
package com.xq.qyad.ui.dialog;

import static org.junit.Assert.assertEquals;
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

/** The dialogs are started for request 10087 by a page, which plays a video on OK and tries an interstitial on a close. */
@RunWith(RobolectricTestRunner.class)
public class RewardBeforeDialogTest {

    AppServer server;
    BaseAdActivity page;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        RewardConfig.instance = null;
        page = Robolectric.buildActivity(BaseAdActivity.class).setup().get();
        page.setContentView(new RelativeLayout(page));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <T extends Activity> T open(Class<T> cls) {
        // The scene and title extras are what the dialogs echo back or display; 10087 is the
        // request the answer is routed under.
        page.startActivityForResult(new Intent(page, cls).putExtra("scene", 7).putExtra("title", "T"), 10087);
        return Robolectric.buildActivity(cls, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    /**
     * Hands the dialog's result code and intent to the page as its activity result, the way a
     * finished dialog would answer.
     */
    private void answer(Activity dialog) {
        shadowOf(page).receiveResult(new Intent(page, dialog.getClass()), shadowOf(dialog).getResultCode(),
                shadowOf(dialog).getResultIntent());
    }

    @Test
    public void confirmAnswersOkAfterItsDelayAndThePagePlaysAVideo() throws Exception {
        RewardBeforeDialogActivity dialog = open(RewardBeforeDialogActivity.class);
        View root = dialog.getWindow().getDecorView();
        assertTrue(AppStart.texts(root).contains("T"));
        Ads.waitUntil(() -> Ads.find(root, "AD") != null);

        // The tap only shows the progress text; the result and the finish come after 2 seconds of
        // looper time.
        dialog.bgImage.performClick();
        assertEquals(View.VISIBLE, dialog.progressText.getVisibility());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals(7, shadowOf(dialog).getResultIntent().getIntExtra("scene", 0));

        answer(dialog);
        // The OK answer leads the page to play a video, with its scene set to 7.
        Ads.waitUntil(() -> Ads.find(page.findViewById(android.R.id.content), "AD") != null);
        assertEquals(7, page.scene);
    }

    @Test
    public void closeAnswersCancelledAndThePageTriesAnInterstitial() throws Exception {
        RewardBeforeDialogNewActivity dialog = open(RewardBeforeDialogNewActivity.class);
        // The new dialog's percent text starts at "0%".
        assertEquals("0%", dialog.percentText.getText().toString());

        // Close answers RESULT_CANCELED right away, still carrying scene 7.
        dialog.closeImage.performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
        assertEquals(7, shadowOf(dialog).getResultIntent().getIntExtra("scene", 0));

        answer(dialog);
        // adShowing is already true when the answer is delivered, before the interstitial's "×"
        // appears.
        assertTrue(page.adShowing);
        Ads.waitUntil(() -> Ads.find(page.getWindow().getDecorView(), "×") != null);
    }
}
