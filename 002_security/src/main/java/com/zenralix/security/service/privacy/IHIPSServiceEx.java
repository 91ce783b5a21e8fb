package com.zenralix.security.service.privacy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zenralix.security.bean.EventLogEx;
import com.zenralix.security.bean.PackageEx;
import com.zenralix.security.bean.SigRecord;
import java.util.List;

/**
 * The app's "hips" service as seen by other apps: their packages, permission actions, trust and
 * event log. Hand-written in the form aidl generates; codes follow the declaration order.
 */
public interface IHIPSServiceEx extends IInterface {
    int getAppCount(PackageFilterEx filter) throws RemoteException;

    List<PackageEx> queryApp(PackageFilterEx filter) throws RemoteException;

    PackageEx queryAppByName(String pkg) throws RemoteException;

    void setAppTrust(String pkg, boolean trust) throws RemoteException;

    void setAppPermission(String pkg, int permId, int action) throws RemoteException;

    PackageEx getDefaultPermission(String pkg) throws RemoteException;

    void deleteLogEx(EventFilterEx filter) throws RemoteException;

    int getLogCountEx(EventFilterEx filter) throws RemoteException;

    List<EventLogEx> queryLogEx(EventFilterEx filter, String orderBy, boolean ascending) throws RemoteException;

    void addAppPermission(String pkg, int type) throws RemoteException;

    long getIncrementalSignatureRecordsVersion() throws RemoteException;

    List<SigRecord> getIncrementalSignatureRecords() throws RemoteException;

    PackageEx addInstalledApp(String pkg) throws RemoteException;

    PackageEx addAPKFile(String path) throws RemoteException;

    String[] queryAppRecord(boolean present, boolean configured, int mask) throws RemoteException;

    void updateIncrementalSignatureRecords(int version, List<SigRecord> sigs) throws RemoteException;

    abstract class Stub extends Binder implements IHIPSServiceEx {
        static final String DESCRIPTOR = "com.zenralix.security.service.privacy.IHIPSServiceEx";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IHIPSServiceEx asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IHIPSServiceEx)
                return (IHIPSServiceEx) local;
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
                PackageFilterEx filter = (data.readInt() != 0 ? PackageFilterEx.CREATOR.createFromParcel(data) : null);
                int _result = getAppCount(filter);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case 2: {
                data.enforceInterface(DESCRIPTOR);
                PackageFilterEx filter = (data.readInt() != 0 ? PackageFilterEx.CREATOR.createFromParcel(data) : null);
                List<PackageEx> _result = queryApp(filter);
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case 3: {
                data.enforceInterface(DESCRIPTOR);
                String pkg = data.readString();
                PackageEx _result = queryAppByName(pkg);
                reply.writeNoException();
                if (_result != null) { reply.writeInt(1); _result.writeToParcel(reply, 0); } else { reply.writeInt(0); }
                return true;
            }
            case 4: {
                data.enforceInterface(DESCRIPTOR);
                String pkg = data.readString();
                boolean trust = data.readInt() != 0;
                setAppTrust(pkg, trust);
                reply.writeNoException();
                return true;
            }
            case 5: {
                data.enforceInterface(DESCRIPTOR);
                String pkg = data.readString();
                int permId = data.readInt();
                int action = data.readInt();
                setAppPermission(pkg, permId, action);
                reply.writeNoException();
                return true;
            }
            case 6: {
                data.enforceInterface(DESCRIPTOR);
                String pkg = data.readString();
                PackageEx _result = getDefaultPermission(pkg);
                reply.writeNoException();
                if (_result != null) { reply.writeInt(1); _result.writeToParcel(reply, 0); } else { reply.writeInt(0); }
                return true;
            }
            case 7: {
                data.enforceInterface(DESCRIPTOR);
                EventFilterEx filter = (data.readInt() != 0 ? EventFilterEx.CREATOR.createFromParcel(data) : null);
                deleteLogEx(filter);
                reply.writeNoException();
                return true;
            }
            case 8: {
                data.enforceInterface(DESCRIPTOR);
                EventFilterEx filter = (data.readInt() != 0 ? EventFilterEx.CREATOR.createFromParcel(data) : null);
                int _result = getLogCountEx(filter);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case 9: {
                data.enforceInterface(DESCRIPTOR);
                EventFilterEx filter = (data.readInt() != 0 ? EventFilterEx.CREATOR.createFromParcel(data) : null);
                String orderBy = data.readString();
                boolean ascending = data.readInt() != 0;
                List<EventLogEx> _result = queryLogEx(filter, orderBy, ascending);
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case 10: {
                data.enforceInterface(DESCRIPTOR);
                String pkg = data.readString();
                int type = data.readInt();
                addAppPermission(pkg, type);
                reply.writeNoException();
                return true;
            }
            case 11: {
                data.enforceInterface(DESCRIPTOR);
                long _result = getIncrementalSignatureRecordsVersion();
                reply.writeNoException();
                reply.writeLong(_result);
                return true;
            }
            case 12: {
                data.enforceInterface(DESCRIPTOR);
                List<SigRecord> _result = getIncrementalSignatureRecords();
                reply.writeNoException();
                reply.writeTypedList(_result);
                return true;
            }
            case 13: {
                data.enforceInterface(DESCRIPTOR);
                String pkg = data.readString();
                PackageEx _result = addInstalledApp(pkg);
                reply.writeNoException();
                if (_result != null) { reply.writeInt(1); _result.writeToParcel(reply, 0); } else { reply.writeInt(0); }
                return true;
            }
            case 14: {
                data.enforceInterface(DESCRIPTOR);
                String path = data.readString();
                PackageEx _result = addAPKFile(path);
                reply.writeNoException();
                if (_result != null) { reply.writeInt(1); _result.writeToParcel(reply, 0); } else { reply.writeInt(0); }
                return true;
            }
            case 15: {
                data.enforceInterface(DESCRIPTOR);
                boolean present = data.readInt() != 0;
                boolean configured = data.readInt() != 0;
                int mask = data.readInt();
                String[] _result = queryAppRecord(present, configured, mask);
                reply.writeNoException();
                reply.writeStringArray(_result);
                return true;
            }
            case 16: {
                data.enforceInterface(DESCRIPTOR);
                int version = data.readInt();
                List<SigRecord> sigs = data.createTypedArrayList(SigRecord.CREATOR);
                updateIncrementalSignatureRecords(version, sigs);
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements IHIPSServiceEx {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int getAppCount(PackageFilterEx filter) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (filter != null) { _data.writeInt(1); filter.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<PackageEx> queryApp(PackageFilterEx filter) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (filter != null) { _data.writeInt(1); filter.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    return _reply.createTypedArrayList(PackageEx.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public PackageEx queryAppByName(String pkg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    return (_reply.readInt() != 0 ? PackageEx.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAppTrust(String pkg, boolean trust) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeInt(trust ? 1 : 0);
                    mRemote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAppPermission(String pkg, int permId, int action) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeInt(permId);
                    _data.writeInt(action);
                    mRemote.transact(5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public PackageEx getDefaultPermission(String pkg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    mRemote.transact(6, _data, _reply, 0);
                    _reply.readException();
                    return (_reply.readInt() != 0 ? PackageEx.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void deleteLogEx(EventFilterEx filter) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (filter != null) { _data.writeInt(1); filter.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    mRemote.transact(7, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getLogCountEx(EventFilterEx filter) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (filter != null) { _data.writeInt(1); filter.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    mRemote.transact(8, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<EventLogEx> queryLogEx(EventFilterEx filter, String orderBy, boolean ascending) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (filter != null) { _data.writeInt(1); filter.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    _data.writeString(orderBy);
                    _data.writeInt(ascending ? 1 : 0);
                    mRemote.transact(9, _data, _reply, 0);
                    _reply.readException();
                    return _reply.createTypedArrayList(EventLogEx.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addAppPermission(String pkg, int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeInt(type);
                    mRemote.transact(10, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long getIncrementalSignatureRecordsVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(11, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<SigRecord> getIncrementalSignatureRecords() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(12, _data, _reply, 0);
                    _reply.readException();
                    return _reply.createTypedArrayList(SigRecord.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public PackageEx addInstalledApp(String pkg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    mRemote.transact(13, _data, _reply, 0);
                    _reply.readException();
                    return (_reply.readInt() != 0 ? PackageEx.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public PackageEx addAPKFile(String path) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(path);
                    mRemote.transact(14, _data, _reply, 0);
                    _reply.readException();
                    return (_reply.readInt() != 0 ? PackageEx.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String[] queryAppRecord(boolean present, boolean configured, int mask) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(present ? 1 : 0);
                    _data.writeInt(configured ? 1 : 0);
                    _data.writeInt(mask);
                    mRemote.transact(15, _data, _reply, 0);
                    _reply.readException();
                    return _reply.createStringArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateIncrementalSignatureRecords(int version, List<SigRecord> sigs) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(version);
                    _data.writeTypedList(sigs);
                    mRemote.transact(16, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
