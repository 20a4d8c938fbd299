package com.xq.qyad.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.xq.qyad.AppStart;
import com.xq.qyad.bean.home.MLogin;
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
        RewardConfig.instance = null;
        MLogin login = new MLogin();
        login.setXs_award_is_draw(2);
        login.setXs_award(AppServer.NEW_USER_AWARD);
        login.setXs_show_amount("1.5元");
        login.setIs_tuiguang(1);
        RewardConfig.getInstance().setLogin(login);
        RewardConfig.getInstance().prefs().edit().putString("tx_tips",
                "{\"list\":[{\"nickname\":\"Li\",\"title\":\"提现3元\"},{\"nickname\":\"Wang\",\"title\":\"提现5元\"}]}").apply();
    }

    @After
    public void tearDown() {
        server.stop();
        Ads.clearSettings();
    }

    @Test
    public void launcherOpensTheAwardClaimedThroughAVideoThenWithdrawSignsIn() throws Exception {
        Activity loading = Robolectric.buildActivity(LoadingActivity.class, AppStart.launchIntent("", "")).setup().get();
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(LoginDialogActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<LoginDialogActivity> controller = Robolectric.buildActivity(LoginDialogActivity.class, next).setup();
        LoginDialogActivity dialog = controller.get();
        assertEquals(View.INVISIBLE, dialog.binding.skipButton.getVisibility());
        assertEquals("+15000", dialog.binding.awardText.getText().toString());
        assertEquals("Li提现5元", dialog.binding.tipText.getText().toString());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("Wang提现3元", dialog.binding.tipText.getText().toString());
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());

        // The reward button plays a video; its ad id doubles the award on the server.
        dialog.binding.rewardButton.performClick();
        View content = dialog.findViewById(android.R.id.content);
        Ads.waitUntil(() -> Ads.find(content, "AD") != null);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Ads.find(content, "×").performClick();
        Ads.waitUntil(() -> dialog.binding.afterRewardLayout.getVisibility() == View.VISIBLE);
        assertEquals("+30000", dialog.binding.awardText.getText().toString());
        assertEquals("+1", dialog.binding.txqNumText.getText().toString());
        assertTrue(server.devices.values().iterator().next().xsAwarded);
        assertEquals(30000, RewardConfig.getInstance().getLogin().getXs_award());

        dialog.binding.withdrawButton.performClick();
        Intent signIn = shadowOf(dialog).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        Activity signInPage = Robolectric.buildActivity(SignInActivity.class, signIn).setup().get();
        Ads.find(signInPage.getWindow().getDecorView(), "登录").performClick();
        controller.pause().resume();
        assertEquals(WithdrawActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog.isFinishing());
    }
}
