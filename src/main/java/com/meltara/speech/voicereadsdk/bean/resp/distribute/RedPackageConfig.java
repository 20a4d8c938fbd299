/*
 * Read-only config block that AdvertDistributeDetails holds as readPackageConfig. It combines int
 * switches and an auto-open delay with a slogan and its voice url. It also nests blocks for tip
 * texts, page texts, the close button, the microphone prompt and the quit dialog. The switches are
 * ints rather than booleans, so readers compare numbers. Any nested block the reply omits is null
 * and needs a check before use.
 */
package com.meltara.speech.voicereadsdk.bean.resp.distribute;

import com.meltara.speech.voicereadsdk.bean.resp.MicPermission;
import com.meltara.speech.voicereadsdk.bean.resp.landing.GlobalQuitDialogConfig;

public class RedPackageConfig {

    private int isShow;
    private int redPackageType;
    private int autoOpenSecond;
    private int guideTipsIsShow;
    private int quitDialogIsShow;
    private String sloganVoiceUrl;
    private String slogan;
    private RedPackageTipsConfig redPackageTipsConfig;
    private SingleAdTextBean pageTipsConfig;
    private CloseButtonConfig closeButtonConfig;
    private MicPermission micPermissionConfig;
    private GlobalQuitDialogConfig quitDialogConfig;

    public int getIsShow() {
        return isShow;
    }

    public int getRedPackageType() {
        return redPackageType;
    }

    public int getAutoOpenSecond() {
        return autoOpenSecond;
    }

    public int getGuideTipsIsShow() {
        return guideTipsIsShow;
    }

    public int getQuitDialogIsShow() {
        return quitDialogIsShow;
    }

    public String getSloganVoiceUrl() {
        return sloganVoiceUrl;
    }

    public String getSlogan() {
        return slogan;
    }

    public RedPackageTipsConfig getRedPackageTipsConfig() {
        return redPackageTipsConfig;
    }

    public SingleAdTextBean getPageTipsConfig() {
        return pageTipsConfig;
    }

    public CloseButtonConfig getCloseButtonConfig() {
        return closeButtonConfig;
    }

    public MicPermission getMicPermissionConfig() {
        return micPermissionConfig;
    }

    public GlobalQuitDialogConfig getQuitDialogConfig() {
        return quitDialogConfig;
    }
}
