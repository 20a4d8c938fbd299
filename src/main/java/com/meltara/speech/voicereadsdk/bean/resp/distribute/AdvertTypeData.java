/*
 * Read-only type-specific data for an advert. Both AdvertDistributeDetails and EasilyTaskData hold
 * it, and JSON conversion carries it between them. It has int flags, tag ids, the strings tamOne
 * and tamTwo each with a Reward list, a tip text and source package names. The int flags are not
 * range-checked and read 0 when absent; lists read null rather than empty, so callers must check
 * before iterating.
 */
package com.meltara.speech.voicereadsdk.bean.resp.distribute;

import com.meltara.speech.voicereadsdk.bean.resp.Reward;

import java.util.List;

public class AdvertTypeData {

    private int checkHasInstall;
    private int taskType;
    private String tagId;
    private String openTagId;
    private int isExperience;
    private int readNoReward;
    private int isReadPlan;
    private int isNew;
    private String tamOne;
    private String tamTwo;
    private List<Reward> rewardOne;
    private List<Reward> rewardTwo;
    private String unInstallTips;
    private List<String> sourcePackageNames;

    public int getCheckHasInstall() {
        return checkHasInstall;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTagId() {
        return tagId;
    }

    public String getOpenTagId() {
        return openTagId;
    }

    public int getIsExperience() {
        return isExperience;
    }

    public int getReadNoReward() {
        return readNoReward;
    }

    public int getIsReadPlan() {
        return isReadPlan;
    }

    public int getIsNew() {
        return isNew;
    }

    public String getTamOne() {
        return tamOne;
    }

    public String getTamTwo() {
        return tamTwo;
    }

    public List<Reward> getRewardOne() {
        return rewardOne;
    }

    public List<Reward> getRewardTwo() {
        return rewardTwo;
    }

    public String getUnInstallTips() {
        return unInstallTips;
    }

    public List<String> getSourcePackageNames() {
        return sourcePackageNames;
    }
}
