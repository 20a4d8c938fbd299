/*
 * Registers GDTAdSdk as a custom network with the mediation framework and reports that SDK's
 * version. On the first initialization request, it starts a new thread that initializes the SDK
 * with the app id from the config, turns personalized recommendations on (0), and then reports
 * init success.
 */
package com.ads.gromore.custom.ylh;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.Map;

public class YlhCustomerConfig extends MediationCustomInitLoader {

    @Override
    public String getNetworkSdkVersion() {
        // 当前广告平台SDK版本
        return SDKStatus.getIntegrationSDKVersion();
    }

    /**
     * 初始化回调
     *
     * @param context
     * @param mediationCustomInitConfig
     */
    @Override
    public void initializeADN(final Context context, MediationCustomInitConfig mediationCustomInitConfig, Map<String, Object> map) {
        // Later requests after init has succeeded do nothing, so the SDK is not initialized twice.
        if (!isInit()) {

            // 初始化
            new Thread(new Runnable() {
                @Override
                public void run() {
                    GDTAdSdk.init(context, mediationCustomInitConfig.getAppId());
                    // 个性化广告推荐 0 开启 1 关闭
                    GlobalSetting.setPersonalizedState(0);

                    // Success is reported right after GDTAdSdk.init returns, on the same
                    // background thread.
                    callInitSuccess();
                }
            }).start();

        }
    }

}
