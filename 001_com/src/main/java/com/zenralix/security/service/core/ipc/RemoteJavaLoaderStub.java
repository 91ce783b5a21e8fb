/*
 * Service side of the remote Java loader: asInterface hands clients a local object or a
 * RemoteJavaLoaderProxy, and onTransact checks the interface token and then maps code 1 to
 * getLoaderVersion and code 2 to getLoaders.
 */
package com.zenralix.security.service.core.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class RemoteJavaLoaderStub extends Binder implements RemoteJavaLoader {
    public static RemoteJavaLoader asInterface(IBinder ibinder) {
        if (ibinder == null) {
            return null;
        }
        IInterface iinterface = ibinder
                .queryLocalInterface("com.zenralix.security.service.core.internal.IRemoteJavaLoader");
        if (iinterface != null && iinterface instanceof RemoteJavaLoader) {
            return (RemoteJavaLoader) iinterface;
        }
        return new RemoteJavaLoaderProxy(ibinder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            default:
                return super.onTransact(code, data, reply, flags);

            // 0x5f4e5446 is IBinder.INTERFACE_TRANSACTION; it answers with the descriptor alone,
            // without a no-exception header.
            case 0x5f4e5446:
                reply.writeString("com.zenralix.security.service.core.internal.IRemoteJavaLoader");
                return true;

            case 1:
                data.enforceInterface("com.zenralix.security.service.core.internal.IRemoteJavaLoader");
                int version = getLoaderVersion();
                reply.writeNoException();
                reply.writeInt(version);
                return true;

            case 2:
                data.enforceInterface("com.zenralix.security.service.core.internal.IRemoteJavaLoader");
                List list = getLoaders();
                reply.writeNoException();
                // writeList writes each element with Parcel.writeValue, so every element must be a
                // type Parcel can write, or the call throws; the proxy reads the list back with
                // readArrayList.
                reply.writeList(list);
                return true;
        }
    }
}
