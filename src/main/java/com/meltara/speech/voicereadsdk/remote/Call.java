/*
 * Registers the AdManager's listener and ad request with a newly bound remote service.
 */
package com.meltara.speech.voicereadsdk.remote;

import android.os.RemoteException;

import com.meltara.speech.voicereadsdk.ad.AdManager;
import com.meltara.speech.voicereadsdk.aidl.IVoiceReadRemote;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.network2.EventTracker;

public class Call implements RemoteAdBridge.ServiceCallback {
    /**
     * The listener is wrapped in an AdListenerStub and set before showAd, so it is in place before
     * the ad request is sent. A RemoteException from either call propagates to the caller.
     */
    public void register(IVoiceReadRemote service) throws RemoteException {
        AdManager adManager = AdManager.InstanceHolder.INSTANCE;
        VoiceAdListener listener = adManager.adListener;

        // 绑定服务后，设置回调并传入广告配置
        service.setListener(new RemoteAdBridge.AdListenerStub(listener));
        service.showAd(adManager.getAdSlot(), adManager.config, EventTracker.Holder.instance.reportDependData);
    }

    public Call(RemoteAdBridge adBridge) {

    }
}
