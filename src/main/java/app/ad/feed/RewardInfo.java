/*
 * Copies the reward result out of a Bundle, read under the reward_extra_key_* names, into plain
 * fields with getters.
 */
package app.ad.feed;

import android.os.Bundle;

public class RewardInfo
{
    public int errorCode;
    public String errorMsg;
    public float rewardAmount;
    public String rewardName;
    public float rewardPropose;

    /**
     * Missing keys fall back to Bundle defaults: 0 for the int and the floats, null for the
     * strings; a null bundle throws NullPointerException.
     */
    public RewardInfo(Bundle rewardBundle)
    {
        errorCode = rewardBundle.getInt("reward_extra_key_error_code");
        errorMsg = rewardBundle.getString("reward_extra_key_error_msg");
        rewardName = rewardBundle.getString("reward_extra_key_reward_name");
        rewardAmount = rewardBundle.getFloat("reward_extra_key_reward_amount");
        rewardPropose = rewardBundle.getFloat("reward_extra_key_reward_propose");
    }

    public float getRewardAmount()
    {
        return rewardAmount;
    }

    public String getRewardName()
    {
        return rewardName;
    }

    public float getRewardPropose()
    {
        return rewardPropose;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public String getErrorMsg()
    {
        return errorMsg;
    }
}
