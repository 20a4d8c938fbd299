/*
 * Links this process to a remote ad service through Android service binding.
 * RemoteServiceConnection stores the bound IVoiceReadRemote in its enclosing bridge and, when
 * given a Call, registers the listener and starts the ad; disconnecting clears the stored service.
 * In the other direction, AdListenerStub turns binder callbacks into VoiceAdListener calls, and
 * createAdListenerProxy builds a VoiceAdListener that forwards each call to remoteListener by
 * reflection.
 */
package com.meltara.speech.voicereadsdk.remote;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.meltara.speech.voicereadsdk.aidl.IVoiceReadRemote;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdRemoteListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 广告桥接类，用于跨进程转发广告回调。
 */
public class RemoteAdBridge {

    public RemoteAdBridge() {
    }

    /**
     * 单例类持有者
     */
    public static class VoiceReadStateHolder {
        public static final RemoteAdBridge INSTANCE = new RemoteAdBridge();
    }

    /**
     * Null before the first connection and again after a disconnect; it is set each time the
     * service connects.
     */
    public IVoiceReadRemote service;

    /**
     * Read on every proxy call, so it can be set or replaced after the proxy has been created.
     */
    public VoiceAdRemoteListener remoteListener;

    /**
     * 创建广告回调代理，调用转发到实际传入的 {@link #remoteListener}
     */
    public VoiceAdListener createAdListenerProxy() {
        return (VoiceAdListener) Proxy.newProxyInstance(VoiceAdListener.class.getClassLoader(), new Class[]{VoiceAdListener.class}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                try {
                    // Object methods such as toString and equals run on this handler rather than
                    // on the listener, so they never reach remoteListener.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }

                    // 如果 VoiceAdRemoteListener 已定义此方法，则调用 VoiceAdRemoteListener 的对应方法
                    VoiceAdRemoteListener listener = remoteListener;
                    // Matches the method by name and parameter types on the listener's runtime
                    // class. A null listener, a missing method or a failing call all end with null
                    // being returned.
                    if (listener != null) {
                        return listener.getClass()
                                .getMethod(method.getName(), method.getParameterTypes())
                                .invoke(listener, args);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        });
    }

    public static class AdListenerStub extends VoiceAdRemoteListener.Stub {

        public VoiceAdListener listener;

        public AdListenerStub(VoiceAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdError(int code) {
            listener.onAdError(code);
        }

        @Override
        public void onAdShow() {
            listener.onAdShow();
        }

        @Override
        public void onAdClose() {
            listener.onAdClose();
        }

        @Override
        public void onRewardVerify(String trackId, String logId, String rewardName) {
            listener.onRewardVerify(trackId, logId, rewardName);
        }
    }

    public class RemoteServiceConnection implements ServiceConnection {

        public ServiceCallback callback;

        public RemoteServiceConnection() {

        }

        public RemoteServiceConnection(ServiceCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            RemoteAdBridge.this.service = IVoiceReadRemote.Stub.asInterface(service);

            try {
                ServiceCallback serviceCallback = callback;
                // The callback must be a Call, because it is cast before register is called. With
                // no callback, only the service is stored.
                if (serviceCallback != null) {
                    ((Call) serviceCallback).register(RemoteAdBridge.this.service);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            RemoteAdBridge.this.service = null;
        }
    }

    public interface ServiceCallback {

    }

}
