package com.zenralix.security.service.sdkhelper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Told when the default action of a permission changes.
 */
public interface IDefaultActionListener extends IInterface {
    void OnDefaultActionChanged(int permId, int action) throws RemoteException;

    abstract class Stub extends Binder implements IDefaultActionListener {
        static final String DESCRIPTOR = "com.zenralix.security.service.sdkhelper.IDefaultActionListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDefaultActionListener asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDefaultActionListener)
                return (IDefaultActionListener) local;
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
                int permId = data.readInt();
                int action = data.readInt();
                OnDefaultActionChanged(permId, action);
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements IDefaultActionListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void OnDefaultActionChanged(int permId, int action) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(permId);
                    _data.writeInt(action);
                    mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
