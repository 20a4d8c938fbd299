/*
 * Tests the launch path into the login-award dialog. LoadingActivity, started with AppStart's
 * intent, works against a fresh AppServer, then finishes and starts LoginDialogActivity, which
 * each test builds from that started intent. One test checks the rotating tips, claims the award
 * through a video that doubles it, and goes through sign-in to the withdraw page. The other checks
 * where the close button sits, claims the award as shown through skip, and closes.
 */
package com.xq.qyad.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nnjj.ttyz.R;
import com.xq.qyad.AppStart;
import com.xq.qyad.ui.LoadingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import accountstub.SignInActivity;
import accountstub.WithdrawActivity;
import adstub.Ads;
import app.core.base.util.tool.RewardConfig;
import app.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogActivityTest {

    AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        // Dropping the RewardConfig singleton keeps one test's login and award out of the next.
        RewardConfig.instance = null;
    }

    /** The launcher signs the device in and fetches the tips on the loading view, then hands on to the dialog. */
    ActivityController<LoginDialogActivity> launch() throws Exception {
        Activity loading = Robolectric.buildActivity(LoadingActivity.class, AppStart.launchIntent("", "")).setup().get();
        // The loading page finishes only when its work is done, so the wait is on isFinishing
        // before reading which activity it started.
        Ads.waitUntil(loading::isFinishing);
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(LoginDialogActivity.class.getName(), next.getComponent().getClassName());
        // Building from the captured intent gives the dialog whatever extras the loading page put
        // on it.
        return Robolectric.buildActivity(LoginDialogActivity.class, next).setup();
    }

    @After
    public void tearDown() {
        server.stop();
        Ads.clearSettings();
    }

    @Test
    public void launcherOpensTheServersAwardClaimedThroughAVideoThenWithdrawSignsInAndShowsTheBalance() throws Exception {
        ActivityController<LoginDialogActivity> controller = launch();
        LoginDialogActivity dialog = controller.get();
        // The first values come from the server's login answer: amount, a base award of +15000 and
        // +1.
        assertEquals("1.5元", dialog.binding.amountText.getText().toString());
        assertEquals("+15000", dialog.binding.awardText.getText().toString());
        assertEquals("+1", dialog.binding.txqNumText.getText().toString());
        // Each tip joins one entry's nickname with the next entry's title (tips.json).
        assertEquals("用户138****2201成功提现1元", dialog.binding.tipText.getText().toString());
        // After 2 seconds of looper time, the tip turns to the next entry.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("用户156****7316成功提现5元", dialog.binding.tipText.getText().toString());
        // Back does not finish the dialog; it stays open.
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());

        // The reward button plays a video; its ad id doubles the award on the server.
        dialog.binding.rewardButton.performClick();
        View content = dialog.findViewById(android.R.id.content);
        Ads.waitUntil(() -> Ads.find(content, "AD") != null);
        // 3 seconds of looper time pass before "×" is tapped.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Ads.find(content, "×").performClick();
        Ads.waitUntil(() -> dialog.binding.afterRewardLayout.getVisibility() == View.VISIBLE);
        // The video doubles the award from 15000 to 30000. The device is marked xsAwarded on the
        // server, and RewardConfig's login holds xs_award 30000.
        assertEquals("+30000", dialog.binding.awardText.getText().toString());
        assertEquals("+1", dialog.binding.txqNumText.getText().toString());
        assertTrue(server.devices.values().iterator().next().xsAwarded);
        assertEquals(30000, RewardConfig.getInstance().getLogin().getXs_award());

        dialog.binding.withdrawButton.performClick();
        // Withdraw first opens sign-in. The sign-in button marks the login as bound; the pause and
        // resume stand for coming back, after which the dialog starts WithdrawActivity and
        // finishes.
        Intent signIn = shadowOf(dialog).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        Activity signInPage = Robolectric.buildActivity(SignInActivity.class, signIn).setup().get();
        Ads.find(signInPage.getWindow().getDecorView(), "登录").performClick();
        controller.pause().resume();
        Intent withdraw = shadowOf(dialog).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        assertTrue(dialog.isFinishing());
        Activity withdrawPage = Robolectric.buildActivity(WithdrawActivity.class, withdraw).setup().get();
        // The withdraw page shows the current amount plus the xs_award pref, 30000 coins in all.
        assertTrue(AppStart.texts(withdrawPage.getWindow().getDecorView()).contains("提现（替身）：30000金币"));
    }

    @Test
    public void skipClaimsTheAwardShownAndTheCloseButtonAtThePanelsTopCloses() throws Exception {
        ActivityController<LoginDialogActivity> controller = launch();
        LoginDialogActivity dialog = controller.get();
        View panel = dialog.findViewById(R.id.login_panel);
        // The close button is laid out with a non-zero height, and its top and right edges line up
        // with login_panel's.
        assertTrue(dialog.binding.closeButton.getHeight() > 0);
        assertEquals(panel.getTop(), dialog.binding.closeButton.getTop());
        assertEquals(panel.getRight(), dialog.binding.closeButton.getRight());

        // The skip button starts out INVISIBLE.
        assertEquals(View.INVISIBLE, dialog.binding.skipButton.getVisibility());
        // Back from another page, the tips go on turning.
        controller.pause().resume();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("用户156****7316成功提现5元", dialog.binding.tipText.getText().toString());
        // Skip claims the award as shown, without doubling: +15000 on screen, and the server's
        // coins equal NEW_USER_AWARD.
        dialog.binding.skipButton.performClick();
        Ads.waitUntil(() -> dialog.binding.afterRewardLayout.getVisibility() == View.VISIBLE);
        assertEquals("+15000", dialog.binding.awardText.getText().toString());
        assertEquals("+1", dialog.binding.txqNumText.getText().toString());
        assertEquals(AppServer.NEW_USER_AWARD, server.devices.values().iterator().next().coins);

        dialog.binding.closeButton.performClick();
        assertTrue(dialog.isFinishing());
    }
}
