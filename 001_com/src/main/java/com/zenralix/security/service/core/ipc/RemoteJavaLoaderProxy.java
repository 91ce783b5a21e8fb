/*
 * Client side of the remote Java loader. Each call sends only the interface token under its code,
 * rethrows any reported exception, reads the reply and recycles both parcels.
 */
package com.zenralix.security.service.core.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

final class RemoteJavaLoaderProxy implements RemoteJavaLoader {
    private IBinder remote;

    RemoteJavaLoaderProxy(IBinder ibinder) {
        remote = ibinder;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public List getLoaders() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.internal.IRemoteJavaLoader");
            // Code 2 is getLoaders and code 1 is getLoaderVersion, matching the stub's switch.
            remote.transact(2, data, reply, 0);
            reply.readException();
            // readArrayList unmarshals each element with this class's class loader, so any
            // Parcelable element type must be loadable from it; the list comes back raw and
            // untyped.
            ArrayList arraylist = reply.readArrayList(getClass()
                    .getClassLoader());
            return arraylist;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int getLoaderVersion() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.internal.IRemoteJavaLoader");
            remote.transact(1, data, reply, 0);
            reply.readException();
            int i = reply.readInt();
            return i;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
