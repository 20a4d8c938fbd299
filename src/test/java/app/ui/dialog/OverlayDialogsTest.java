/*
 * Puts the page's overlays over a RelativeLayout content root and checks each one. The reward
 * dialog is a success dialog for scene 19 and a progress dialog for scene 7. The progress dialog
 * confirms after a delay and starts a video. The tips dialog confirms from two places, and the ad
 * card loads its ad. Overlays are found as direct children of root and count as gone once removed.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.xq.qyad.ui.BaseAdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import adstub.Ads;
import app.core.base.util.tool.RewardConfig;
import app.server.AppServer;

/** The overlays a page puts over its content, each with its native ad. */
@RunWith(RobolectricTestRunner.class)
public class OverlayDialogsTest {

    AppServer server;
    BaseAdActivity page;
    RelativeLayout root;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        // Clearing RewardConfig keeps values an earlier test stored from reaching this page.
        RewardConfig.instance = null;
        page = Robolectric.buildActivity(BaseAdActivity.class).setup().get();
        root = new RelativeLayout(page);
        page.setContentView(root);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the first direct child of root of the given type, or null when none is attached.
     */
    private <T extends View> T overlay(Class<T> cls) {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (cls.isInstance(root.getChildAt(i))) {
                return cls.cast(root.getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void successDialogShowsItsAdAndCloses() throws Exception {
        page.showRewardDialog(page, "m", 19);
        RewardSuccessDialog dialog = overlay(RewardSuccessDialog.class);
        assertEquals("m", dialog.successTitle.getText().toString());
        // The ad is filled in asynchronously, so the test waits for the "AD" placeholder inside
        // the dialog's container.
        Ads.waitUntil(() -> Ads.find(dialog.adContainer, "AD") != null);

        dialog.closeButton.performClick();
        assertNull(overlay(RewardSuccessDialog.class));
    }

    @Test
    public void progressDialogConfirmsAfterItsDelayAndStartsTheVideo() throws Exception {
        page.showRewardDialog(page, "m", 7);
        RewardProgressDialog dialog = overlay(RewardProgressDialog.class);
        assertEquals("0%", dialog.percentText.getText().toString());

        dialog.successBg.performClick();
        assertEquals(View.VISIBLE, dialog.progressText.getVisibility());
        // Advancing the main looper two seconds runs the delayed confirm, which removes the
        // overlay.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(overlay(RewardProgressDialog.class));
        // The video's ad is searched from the root view rather than inside root, since it shows
        // outside the page's content.
        Ads.waitUntil(() -> Ads.find(root.getRootView(), "AD") != null);
        assertEquals(7, page.scene);
    }

    @Test
    public void tipsConfirmAndAdCardLoadsItsAd() throws Exception {
        TipsDialog tips = new TipsDialog(page);
        AtomicInteger confirmed = new AtomicInteger();
        tips.setListener(confirmed::incrementAndGet);
        // Both the sure button and the background call the listener, so two clicks give a count of
        // 2.
        tips.sureButton.performClick();
        tips.bgView.performClick();
        assertEquals(2, confirmed.get());

        AdCardView card = new AdCardView(page);
        ((ViewGroup) root).addView(card);
        card.loadAd();
        Ads.waitUntil(() -> Ads.find(card.adContainer, "AD") != null);
        // The card must both keep the loaded ad in its manager and make its container visible.
        assertNotNull(card.adManager.nativeAd);
        assertTrue(card.adContainer.getVisibility() == View.VISIBLE);
    }
}
