package com.zenralix.security.service.core.ipc2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenralix.security.service.core.policy.HipsController;

public abstract class LoaderServiceExStub extends Binder implements LoaderServiceEx {
    static final String DESCRIPTOR = "com.zenralix.security.service.core.ipc2.LoaderServiceEx";

    public LoaderServiceExStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static LoaderServiceEx asInterface(IBinder binder) {
        if (binder == null)
            return null;
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof LoaderServiceEx)
            return (LoaderServiceEx) local;
        return new LoaderServiceExProxy(binder);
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
        if (code < 1 || code > 5)
            return super.onTransact(code, data, reply, flags);
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
        case 1:
            int v = getVersion();
            reply.writeNoException();
            reply.writeInt(v);
            return true;
        case 2:
            int s = getState();
            reply.writeNoException();
            reply.writeInt(s);
            return true;
        case 3:
            int c = getCount();
            reply.writeNoException();
            reply.writeInt(c);
            return true;
        case 4:
            String id = data.readString();
            int version = data.readInt();
            HipsController controller = com.zenralix.security.service.core.policy.HipsControllerStub.asInterface(data.readStrongBinder());
            int r = registerCallback(id, version, controller);
            reply.writeNoException();
            reply.writeInt(r);
            return true;
        default:
            String name = getName();
            reply.writeNoException();
            reply.writeString(name);
            return true;
        }
    }
}
