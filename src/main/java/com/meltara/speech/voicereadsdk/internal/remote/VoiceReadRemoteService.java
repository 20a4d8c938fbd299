/*
 * A service that hands binders to callers, through which another process passes its remote
 * listener, ad slot, config and report data. showAd copies these into this process's AdManager and
 * EventTracker singletons, but only when running in the remote process. Ad events are then routed
 * through a listener proxy taken from the state holder that setListener writes to.
 */
package com.meltara.speech.voicereadsdk.internal.remote;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.meltara.speech.voicereadsdk.ad.AdManager;
import com.meltara.speech.voicereadsdk.aidl.IVoiceReadRemote;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.ReportDependData;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdRemoteListener;
import com.meltara.speech.voicereadsdk.network2.EventTracker;
import com.meltara.speech.voicereadsdk.remote.RemoteAdBridge;
import com.meltara.speech.voicereadsdk.util.AppInfoUtils;

/**
 * 广告页所在进程的服务：接收宿主进程的广告位、配置、上报数据和回调
 */
public class VoiceReadRemoteService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // A new stub per bind; what it writes lives in process-wide singletons, not in the stub.
        return new VoiceReadRemoteServiceImpl();
    }

    public class VoiceReadRemoteServiceImpl extends IVoiceReadRemote.Stub {

        @Override
        public void setListener(VoiceAdRemoteListener listener) {
            // Kept in a process-wide holder, so it outlives this binder call.
            RemoteAdBridge.VoiceReadStateHolder.INSTANCE.remoteListener = listener;
        }

        @Override
        public void showAd(AdSlot adSlot, VoiceConfig voiceConfig, ReportDependData reportDependData) {
            // 同一进程中这些就是宿主设置的对象本身
            if (!AppInfoUtils.isRemoteProcess(VoiceReadRemoteService.this)) {
                return;
            }
            AdManager manager = AdManager.InstanceHolder.INSTANCE;
            manager.context = getApplicationContext();
            manager.adSlot = adSlot;
            manager.config = voiceConfig;
            manager.adListener = RemoteAdBridge.VoiceReadStateHolder.INSTANCE.createAdListenerProxy();
            EventTracker.Holder.instance.reportDependData = reportDependData;
        }
    }
}
