package com.zenralix.security.service.core.ipc2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SystemServerStub extends Binder implements SystemServer {
    static final String DESCRIPTOR = "com.zenralix.security.service.core.ipc2.SystemServer";

    public SystemServerStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static SystemServer asInterface(IBinder binder) {
        if (binder == null)
            return null;
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof SystemServer)
            return (SystemServer) local;
        return new SystemServerProxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
        case INTERFACE_TRANSACTION:
            reply.writeString(DESCRIPTOR);
            return true;
        case 1:
            data.enforceInterface(DESCRIPTOR);
            int v = getVersion();
            reply.writeNoException();
            reply.writeInt(v);
            return true;
        case 2:
            data.enforceInterface(DESCRIPTOR);
            int r = queryValue(data.readString(), data.readInt());
            reply.writeNoException();
            reply.writeInt(r);
            return true;
        case 3:
            data.enforceInterface(DESCRIPTOR);
            IBinder service = getService(data.readInt());
            reply.writeNoException();
            reply.writeStrongBinder(service);
            return true;
        default:
            return super.onTransact(code, data, reply, flags);
        }
    }
}
