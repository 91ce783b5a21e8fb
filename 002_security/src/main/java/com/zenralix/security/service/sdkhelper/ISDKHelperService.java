package com.zenralix.security.service.sdkhelper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;

/**
 * The app's "SDKHelper" service: permission and action lists with their names and default
 * actions, and the HIPS/root switches. Hand-written in the form aidl generates.
 */
public interface ISDKHelperService extends IInterface {
    void registerDefaultActionListener(IDefaultActionListener listener) throws RemoteException;

    void unregisterDefaultActionListener(IDefaultActionListener listener) throws RemoteException;

    void setDefaultAction(int permId, int action) throws RemoteException;

    boolean getHIPSEnabled() throws RemoteException;

    void setHIPSEnabled(boolean enabled) throws RemoteException;

    boolean getROOTEnabled() throws RemoteException;

    void setROOTEnabled(boolean enabled) throws RemoteException;

    List<SDKPermission> getPermissionConfig() throws RemoteException;

    List<SDKAction> getActionConfig() throws RemoteException;

    abstract class Stub extends Binder implements ISDKHelperService {
        static final String DESCRIPTOR = "com.zenralix.security.service.sdkhelper.ISDKHelperService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISDKHelperService asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISDKHelperService)
                return (ISDKHelperService) local;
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
                IDefaultActionListener listener = IDefaultActionListener.Stub.asInterface(data.readStrongBinder());
                registerDefaultActionListener(listener);
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface(DESCRIPTOR);
                IDefaultActionListener listener = IDefaultActionListener.Stub.asInterface(data.readStrongBinder());
                unregisterDefaultActionListener(listener);
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface(DESCRIPTOR);
                int permId = data.readInt();
                int action = data.readInt();
                setDefaultAction(permId, action);
                reply.writeNoException();
                return true;
            }
            case 4: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = getHIPSEnabled();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case 5: {
                data.enforceInterface(DESCRIPTOR);
                boolean enabled = data.readInt() != 0;
                setHIPSEnabled(enabled);
                reply.writeNoException();
                return true;
            }
            case 6: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = getROOTEnabled();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case 7: {
                data.enforceInterface(DESCRIPTOR);
                boolean enabled = data.readInt() != 0;
                setROOTEnabled(enabled);
                reply.writeNoException();
                return true;
            }
            case 8: {
                data.enforceInterface(DESCRIPTOR);
                List<SDKPermission> _result = getPermissionConfig();
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case 9: {
                data.enforceInterface(DESCRIPTOR);
                List<SDKAction> _result = getActionConfig();
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements ISDKHelperService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void registerDefaultActionListener(IDefaultActionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterDefaultActionListener(IDefaultActionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setDefaultAction(int permId, int action) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(permId);
                    _data.writeInt(action);
                    mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean getHIPSEnabled() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setHIPSEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    mRemote.transact(5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean getROOTEnabled() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(6, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setROOTEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    mRemote.transact(7, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<SDKPermission> getPermissionConfig() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(8, _data, _reply, 0);
                    _reply.readException();
                    return _reply.createTypedArrayList(SDKPermission.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<SDKAction> getActionConfig() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(9, _data, _reply, 0);
                    _reply.readException();
                    return _reply.createTypedArrayList(SDKAction.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
