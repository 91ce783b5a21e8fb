package com.zenralix.security.service.privacy;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenralix.security.service.core.sdk.SDKMessage;

/** Caller side of HIPSStatusListener: code 1 with a presence flag, then the message. */
final class HIPSStatusListenerProxy implements HIPSStatusListener {
    private final IBinder remote;

    HIPSStatusListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onMessage(SDKMessage sdkmessage) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.privacy.IHIPSStatusListener");
            if (sdkmessage != null) {
                data.writeInt(1);
                sdkmessage.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
