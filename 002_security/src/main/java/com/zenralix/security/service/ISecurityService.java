package com.zenralix.security.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The app's SecurityService binder: hands out its named services ("hips", "SDKHelper").
 */
public interface ISecurityService extends IInterface {
    IBinder getService(String name) throws RemoteException;

    abstract class Stub extends Binder implements ISecurityService {
        static final String DESCRIPTOR = "com.zenralix.security.service.ISecurityService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISecurityService asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISecurityService)
                return (ISecurityService) local;
            return new Proxy(obj);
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
            case 1: {
                data.enforceInterface(DESCRIPTOR);
                String name = data.readString();
                IBinder _result = getService(name);
                reply.writeNoException();
                reply.writeStrongBinder(_result);
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements ISecurityService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public IBinder getService(String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
