package com.xq.qyad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.xq.qyad.ui.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsTheLoadingView() throws Exception {
        Intent intent = AppStart.launchIntent("", "");
        assertEquals(LoadingActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof ADApplication);
        assertEquals(RuntimeEnvironment.getApplication(), ADApplication.getContext());
        assertTrue(AppStart.texts(activity.getWindow().getDecorView()).contains("加载中…"));
    }
}
