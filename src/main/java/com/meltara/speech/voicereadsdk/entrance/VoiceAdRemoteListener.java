/*
 * Carries ad callbacks across processes over Binder. A receiver wraps an IBinder with
 * Stub.asInterface, which gives the local object within the same process and a Proxy otherwise.
 * The Proxy writes the interface token and the arguments into a Parcel and transacts with a
 * numeric code. On the other side, the Stub's onTransact checks the token, reads the arguments in
 * the same order and calls the abstract method. Each call blocks until the reply arrives and
 * rethrows any exception written into it.
 */
package com.meltara.speech.voicereadsdk.entrance;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of the ad callbacks sent back across processes. Codes: 1 show, 2 close, 3 error,
 * 4 reward verify.
 */
public interface VoiceAdRemoteListener extends IInterface {

    /**
     * The proxy writes this as the token and the stub checks it, so both processes must use the
     * same string.
     */
    String DESCRIPTOR = "com.meltara.speech.voicereadsdk.entrance.VoiceAdRemoteListener";

    void onAdShow() throws RemoteException;

    void onAdClose() throws RemoteException;

    void onAdError(int code) throws RemoteException;

    void onRewardVerify(String trackId, String logId, String rewardName) throws RemoteException;

    abstract class Stub extends Binder implements VoiceAdRemoteListener {

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
            // returns it.
            attachInterface(this, DESCRIPTOR);
        }

        public static VoiceAdRemoteListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Within one process the binder is the Stub itself, so calls skip parceling entirely.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof VoiceAdRemoteListener) {
                return (VoiceAdRemoteListener) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside 1 to 4 go to Binder's default handling.
            if (code < 1 || code > 4) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws if the incoming parcel doesn't start with the same token.
            data.enforceInterface(DESCRIPTOR);
            if (code == 1) {
                onAdShow();
            } else if (code == 2) {
                onAdClose();
            } else if (code == 3) {
                onAdError(data.readInt());
            } else {
                // Reads in the order the proxy writes: track id, log id, reward name.
                onRewardVerify(data.readString(), data.readString(), data.readString());
            }
            // Lets the proxy's readException return normally.
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements VoiceAdRemoteListener {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onAdShow() throws RemoteException {
                call(1, Parcel.obtain());
            }

            @Override
            public void onAdClose() throws RemoteException {
                call(2, Parcel.obtain());
            }

            @Override
            public void onAdError(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(code);
                transact(3, data);
            }

            @Override
            public void onRewardVerify(String trackId, String logId, String rewardName) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(trackId);
                data.writeString(logId);
                data.writeString(rewardName);
                transact(4, data);
            }

            private void call(int code, Parcel data) throws RemoteException {
                data.writeInterfaceToken(DESCRIPTOR);
                transact(code, data);
            }

            private void transact(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    // Flag 0 makes this a two-way call that waits for the stub's reply.
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels are recycled even if transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
