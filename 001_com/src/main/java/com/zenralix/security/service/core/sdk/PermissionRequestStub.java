package com.zenralix.security.service.core.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PermissionRequestStub extends Binder implements PermissionRequest {
    static final String DESCRIPTOR = "com.zenralix.security.service.core.sdk.IPermissionRequest";

    public PermissionRequestStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static PermissionRequest asInterface(IBinder binder) {
        if (binder == null)
            return null;
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof PermissionRequest)
            return (PermissionRequest) local;
        return new PermissionRequestProxy(binder);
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
            String name = getPackageName();
            reply.writeNoException();
            reply.writeString(name);
            return true;
        case 2:
            data.enforceInterface(DESCRIPTOR);
            int category = getCategory();
            reply.writeNoException();
            reply.writeInt(category);
            return true;
        case 3:
            data.enforceInterface(DESCRIPTOR);
            String label = getLabel();
            reply.writeNoException();
            reply.writeString(label);
            return true;
        case 4:
            data.enforceInterface(DESCRIPTOR);
            String description = getDescription();
            reply.writeNoException();
            reply.writeString(description);
            return true;
        case 5:
            data.enforceInterface(DESCRIPTOR);
            setResult(data.readInt());
            reply.writeNoException();
            return true;
        default:
            return super.onTransact(code, data, reply, flags);
        }
    }
}
