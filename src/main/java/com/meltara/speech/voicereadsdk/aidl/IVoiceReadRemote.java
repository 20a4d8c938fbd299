/*
 * Defines a Binder interface for driving voice-read ads across processes: one call registers a
 * callback listener and the other asks the service to show an ad with a slot, voice settings and
 * reporting data. Callers obtain an implementation from Stub.asInterface, which returns the local
 * object in the same process or a Proxy that packs arguments into a Parcel and sends transaction
 * codes 1 and 3. On the receiving side Stub.onTransact unpacks those codes, storing or clearing
 * the listener in the shared RemoteAdBridge.VoiceReadStateHolder singleton and forwarding showAd
 * to the service implementation.
 */
package com.meltara.speech.voicereadsdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.ReportDependData;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdRemoteListener;
import com.meltara.speech.voicereadsdk.internal.remote.VoiceReadRemoteService;
import com.meltara.speech.voicereadsdk.remote.RemoteAdBridge;

public interface IVoiceReadRemote extends IInterface {

    void setListener(VoiceAdRemoteListener voiceAdRemoteListener) throws RemoteException;

    void showAd(AdSlot adSlot, VoiceConfig voiceConfig, ReportDependData reportDependData) throws RemoteException;

    abstract class Stub extends Binder implements IVoiceReadRemote {

        public Stub() {
            // Registering this object under the descriptor is what lets queryLocalInterface in
            // asInterface return it directly when caller and service share a process.
            attachInterface(this, "com.meltara.speech.voicereadsdk.IVoiceReadRemoteService");
        }

        public static IVoiceReadRemote asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A non-null local interface means the binder lives in this process, so calls skip
            // parceling; otherwise every call goes through a Proxy over the binder.
            IInterface local = binder.queryLocalInterface("com.meltara.speech.voicereadsdk.IVoiceReadRemoteService");
            if (local instanceof IVoiceReadRemote) {
                return (IVoiceReadRemote) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            IVoiceReadRemote service;
            switch (code) {
                case 1:
                    data.enforceInterface("com.meltara.speech.voicereadsdk.IVoiceReadRemoteService");
                    // Code 1 does not call setListener on this object; the unwrapped listener goes
                    // straight into the shared state holder, replacing any earlier one.
                    VoiceAdRemoteListener voiceAdRemoteListener = VoiceAdRemoteListener.Stub.asInterface(data.readStrongBinder());
                    RemoteAdBridge.VoiceReadStateHolder.INSTANCE.remoteListener = voiceAdRemoteListener;
                    break;
                case 2:
                    data.enforceInterface("com.meltara.speech.voicereadsdk.IVoiceReadRemoteService");
                    // 读取传入的监听后清除当前监听
                    VoiceAdRemoteListener.Stub.asInterface(data.readStrongBinder());
                    RemoteAdBridge.VoiceReadStateHolder.INSTANCE.remoteListener = null;
                    break;
                case 3:
                    data.enforceInterface("com.meltara.speech.voicereadsdk.IVoiceReadRemoteService");
                    // This cast requires the concrete stub to be a
                    // VoiceReadRemoteService.VoiceReadRemoteServiceImpl; any other subclass
                    // receiving code 3 would throw ClassCastException.
                    service = ((VoiceReadRemoteService.VoiceReadRemoteServiceImpl) this);
                    // Java evaluates arguments left to right, so the reads consume flag and body
                    // for AdSlot, then VoiceConfig, then ReportDependData, matching the order
                    // Proxy.showAd writes them; a 0 flag yields null for that argument.
                    service.showAd(data.readInt() != 0 ? AdSlot.CREATOR.createFromParcel(data) : null,
                            data.readInt() != 0 ? VoiceConfig.CREATOR.createFromParcel(data) : null,
                            data.readInt() != 0 ? ReportDependData.CREATOR.createFromParcel(data) : null);
                    break;
                case INTERFACE_TRANSACTION: // 1598968902
                    // The interface query answers with the descriptor alone and returns without
                    // the no-exception header written for the other codes.
                    reply.writeString("com.meltara.speech.voicereadsdk.IVoiceReadRemoteService");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            // This header is what lets the caller's reply.readException return normally after
            // codes 1 to 3.
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements IVoiceReadRemote {

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }


            @Override
            public void showAd(AdSlot adSlot, VoiceConfig voiceConfig, ReportDependData reportDepend) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must equal the descriptor checked by enforceInterface on the
                    // receiving side, or the transaction is rejected.
                    data.writeInterfaceToken("com.meltara.speech.voicereadsdk.IVoiceReadRemoteService");

                    // Each argument is written as a 1/0 presence flag followed, when present, by
                    // its fields, so null travels as a single 0.
                    if (adSlot != null) {
                        data.writeInt(1);
                        adSlot.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    if (voiceConfig != null) {
                        data.writeInt(1);
                        voiceConfig.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    if (reportDepend != null) {
                        data.writeInt(1);
                        reportDepend.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // Flags 0 makes this a blocking call; readException then rethrows any
                    // exception the service wrote into the reply.
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void setListener(VoiceAdRemoteListener voiceAdRemoteListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.meltara.speech.voicereadsdk.IVoiceReadRemoteService");
                    // voiceAdRemoteListener must be non-null, since asBinder is called on it
                    // directly.
                    data.writeStrongBinder(voiceAdRemoteListener.asBinder());
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }
}
