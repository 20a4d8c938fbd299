package com.xq.qyad.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.xq.qyad.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardAdFullActivityTest {

    @Test
    public void showsTheRewardAndAnswersWithSceneAndAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardAdFullActivity.class)
                .putExtra("coin", "300").putExtra("txq", "20").putExtra("scene", 5)
                .putExtra("isRewardVideo", false).putExtra("notShowAgain", false);
        RewardAdFullActivity activity = Robolectric.buildActivity(RewardAdFullActivity.class, intent).setup().get();
        assertTrue(AppStart.texts(activity.getWindow().getDecorView()).contains("+300金币"));

        activity.binding.rewardAgain.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals(5, data.getIntExtra("scene", 0));
        assertTrue(data.getBooleanExtra("again", false));
    }

    @Test
    public void notShowAgainHidesTheChoiceAndCloseAnswersNoAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardAdFullActivity.class)
                .putExtra("coin", "300").putExtra("txq", "20").putExtra("scene", 5).putExtra("notShowAgain", true);
        RewardAdFullActivity activity = Robolectric.buildActivity(RewardAdFullActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.binding.rewardAgain.getVisibility());

        activity.onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(false, shadowOf(activity).getResultIntent().getBooleanExtra("again", true));
    }
}
