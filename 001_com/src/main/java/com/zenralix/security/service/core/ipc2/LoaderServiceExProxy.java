package com.zenralix.security.service.core.ipc2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenralix.security.service.core.policy.HipsController;

final class LoaderServiceExProxy implements LoaderServiceEx {
    private final IBinder remote;

    LoaderServiceExProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    private Parcel call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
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

    private Parcel start() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(LoaderServiceExStub.DESCRIPTOR);
        return data;
    }

    private int readInt(Parcel reply) {
        try {
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public int getVersion() throws RemoteException {
        return readInt(call(1, start()));
    }

    @Override
    public int getState() throws RemoteException {
        return readInt(call(2, start()));
    }

    @Override
    public int getCount() throws RemoteException {
        return readInt(call(3, start()));
    }

    @Override
    public int registerCallback(String clientId, int version, HipsController controller) throws RemoteException {
        Parcel data = start();
        data.writeString(clientId);
        data.writeInt(version);
        data.writeStrongBinder(controller != null ? controller.asBinder() : null);
        return readInt(call(4, data));
    }

    @Override
    public String getName() throws RemoteException {
        Parcel reply = call(5, start());
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }
}
