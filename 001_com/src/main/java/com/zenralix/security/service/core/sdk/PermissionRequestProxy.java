package com.zenralix.security.service.core.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class PermissionRequestProxy implements PermissionRequest {
    private final IBinder remote;

    PermissionRequestProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    private Parcel call(int code, Integer arg) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(PermissionRequestStub.DESCRIPTOR);
            if (arg != null)
                data.writeInt(arg);
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    private String readString(int code) throws RemoteException {
        Parcel reply = call(code, null);
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public String getPackageName() throws RemoteException {
        return readString(1);
    }

    @Override
    public int getCategory() throws RemoteException {
        Parcel reply = call(2, null);
        try {
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public String getLabel() throws RemoteException {
        return readString(3);
    }

    @Override
    public String getDescription() throws RemoteException {
        return readString(4);
    }

    @Override
    public void setResult(int result) throws RemoteException {
        call(5, result).recycle();
    }
}
