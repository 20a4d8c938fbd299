/*
 * Checks that RewardInfo reads each of the five reward_extra_key_* entries from the reward bundle.
 * The values are all distinct, so a key read under the wrong name fails its assertion.
 */
package app.ad.feed;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardInfoTest {

    @Test
    public void readsTheRewardBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("reward_extra_key_error_code", 3);
        bundle.putString("reward_extra_key_error_msg", "m");
        bundle.putString("reward_extra_key_reward_name", "coin");
        bundle.putFloat("reward_extra_key_reward_amount", 2.5f);
        bundle.putFloat("reward_extra_key_reward_propose", 1.5f);

        RewardInfo info = new RewardInfo(bundle);

        assertEquals(3, info.getErrorCode());
        assertEquals("m", info.getErrorMsg());
        assertEquals("coin", info.getRewardName());
        // A delta of 0 demands the exact float, which is possible because the value goes in and
        // comes out unchanged.
        assertEquals(2.5f, info.getRewardAmount(), 0);
        assertEquals(1.5f, info.getRewardPropose(), 0);
    }
}
