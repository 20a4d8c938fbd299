/*
 * Interprets reward data: classifying plain tasks, totalling reward lists per unit, and collapsing
 * a reward list into one AdReward. Amounts arrive as strings and are parsed with BigDecimal, so
 * totals keep exact decimals.
 */
package com.meltara.speech.voicereadsdk.common;

import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.Reward;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertTypeData;
import com.meltara.speech.voicereadsdk.util.CommonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RewardUtils {


    /**
     * 判断是否为普通任务：任务类型为1，且不是阅读无奖励或体验任务
     */
    public static boolean isPlainTask(AdvertTypeData data) {
        return (data.getTaskType() == 1) && data.getReadNoReward() != 1 && data.getIsExperience() != 1;
    }


    /**
     * 按奖励单位相加求和
     *
     * @param lists 需要求和的列表
     */
    public static ArrayList<Reward> sumRewards(List<List<Reward>> lists) {
        if (CommonUtils.isEmpty(lists)) {
            return new ArrayList<>();
        }

        // LinkedHashMap keeps units in first-seen order, so [[10 coin, 1 cash], [5 coin]] gives
        // [15 coin, 1 cash].
        LinkedHashMap<String, BigDecimal> rewardMap = new LinkedHashMap<>();
        for (List<Reward> list : lists) {
            if (CommonUtils.isEmpty(list)) {
                continue;
            }
            for (int i = 0; i < list.size(); i++) {
                Reward reward = list.get(i);
                BigDecimal rewardNum = rewardMap.get(reward.getRewardUnit());
                // A non-numeric amount string makes the BigDecimal constructor throw, aborting the
                // whole sum.
                BigDecimal bigDecimal = rewardNum == null ? new BigDecimal(reward.getRewardNum()) : rewardNum.add(new BigDecimal(reward.getRewardNum()));
                rewardMap.put(reward.getRewardUnit(), bigDecimal);
            }
        }
        ArrayList<Reward> retList = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> entry : rewardMap.entrySet()) {
            // BigDecimal.toString keeps scale, so 1.50 plus 2.50 is returned as "4.00".
            retList.add(new Reward(entry.getValue().toString(), entry.getKey()));
        }

        return retList;
    }

    public static AdReward getPrimaryAdReward(AdvertDistributeDetails distributeDetails) {
        AdvertTypeData typeData = distributeDetails.getAdvertTypeData();
        return toAdReward(typeData.getRewardOne());
    }

    public static AdReward getSecondaryAdReward(AdvertDistributeDetails distributeDetails) {
        AdvertTypeData typeData = distributeDetails.getAdvertTypeData();
        return toAdReward(typeData.getRewardTwo());
    }

    /**
     * Only the first reward supplies the amount and unit; later rewards with positive amounts are
     * appended to the reward name as "+" amount unit, so [2 coin, 0 gem, 5 card] appends only
     * "+5card". A null or empty list yields a default AdReward.
     */
    public static AdReward toAdReward(List<Reward> rewards) {
        if (CommonUtils.isEmpty(rewards)) {
            return new AdReward();
        }

        Reward reward = rewards.get(0);
        String rewardNum = reward.getRewardNum();
        // An empty amount string counts as 0 instead of failing the parse.
        AdReward adReward = new AdReward(TextUtils.isEmpty(rewardNum) ? 0 : new BigDecimal(rewardNum).floatValue(), reward.getRewardUnit());

        for (int i = 1; i < rewards.size(); i++) {
            Reward extraReward = rewards.get(i);
            if (CommonUtils.isPositiveNumber(extraReward.getRewardNum())) {
                adReward.setRewardName(adReward.getRewardName() + "+" + extraReward.getRewardNum() + extraReward.getRewardUnit());
            }
        }

        return adReward;
    }
}
