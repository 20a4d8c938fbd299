package com.xq.qyad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.xq.qyad.ui.LoadingActivity;
import com.xq.qyad.ui.dialog.LoginDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adstub.Ads;
import app.core.base.util.tool.RewardConfig;
import app.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsTheLoadingViewAndHandsOnWhenTheServerFails() throws Exception {
        AppServer.start().stop();
        RewardConfig.instance = null;
        Intent intent = AppStart.launchIntent("", "");
        assertEquals(LoadingActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof ADApplication);
        assertEquals(RuntimeEnvironment.getApplication(), ADApplication.getContext());
        assertTrue(AppStart.texts(activity.getWindow().getDecorView()).contains("加载中…"));
        Ads.waitUntil(activity::isFinishing);
        assertEquals(LoginDialogActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(RewardConfig.getInstance().getLogin());
    }
}
