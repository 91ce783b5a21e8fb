/*
 * Client side of the loader service. Each method packs its arguments into a pooled Parcel after
 * the interface token, makes a synchronous transact call on the remote binder, rethrows any
 * exception the service reported, reads the result and recycles both parcels in a finally block.
 * The transaction code and the order of writes must match what LoaderServiceStub.onTransact reads
 * for that code, because the stub reads fields back by position. Instances come from
 * LoaderServiceStub.asInterface when the binder does not yield a local LoaderService.
 */
package com.zenralix.security.service.core.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class LoaderServiceProxy implements LoaderService {
    /**
     * Binder of the service; every call goes through it, and asBinder hands it back unchanged.
     */
    private IBinder remote;

    LoaderServiceProxy(IBinder ibinder) {
        remote = ibinder;
    }

    @Override
    public int getVersion() throws RemoteException {
        // The data parcel carries just the interface token, which the stub checks with
        // enforceInterface before calling getVersion; flag 0 makes transact wait for the reply.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.internal.ILoaderService");
            remote.transact(1, data, reply, 0);
            // readException must come before the result is read: it consumes the status header the
            // stub writes with writeNoException, and it rethrows a failure reported by the service
            // instead of returning a meaningless value.
            reply.readException();
            return reply.readInt();
        } finally {
            // The result has already been read when the finally block runs, so recycling both
            // parcels here cannot lose it; a recycled Parcel must not be used again.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int[] getUids() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.internal.ILoaderService");
            remote.transact(2, data, reply, 0);
            reply.readException();
            // createIntArray reads the length prefix written by the stub's writeIntArray, so a
            // null array from the service comes back as null.
            return reply.createIntArray();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int scanFile(String str) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.internal.ILoaderService");
            data.writeString(str);
            // Code 3 pairs with the stub case that reads exactly one string after the token.
            remote.transact(3, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int scanFileWithFlags(String str, int i) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.internal.ILoaderService");
            data.writeString(str);
            data.writeInt(i);
            // Code 4 sends the path, then the flags; the stub reads them in that same order.
            remote.transact(4, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int scanFileEx(String filepath, int extraFilter, boolean normalizeLNK) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.internal.ILoaderService");
            data.writeString(filepath);
            data.writeInt(extraFilter);
            // Booleans travel as 1 or 0 ints. The code here is 8, not the next number in
            // declaration order, and it must stay paired with the stub's case 8, which reads path,
            // filter and flag.
            data.writeInt(normalizeLNK ? 1 : 0);
            remote.transact(8, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int matchPackage(String pkgName, String sharedUserId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.internal.ILoaderService");
            data.writeString(pkgName);
            data.writeString(sharedUserId);
            remote.transact(6, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void unload(String module) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.internal.ILoaderService");
            data.writeString(module);
            // unload returns nothing, yet readException still runs, so a failure inside unload
            // reaches the caller as an exception.
            remote.transact(7, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int scanPackage(String pkgName, String primaryPath,
                           String secondaryNames, String secondaryPaths,
                           int nativeTimestamp, int oatTimestamp) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.internal.ILoaderService");
            data.writeString(pkgName);
            data.writeString(primaryPath);
            data.writeString(secondaryNames);
            data.writeString(secondaryPaths);
            data.writeInt(nativeTimestamp);
            data.writeInt(oatTimestamp);
            // Code 16 sends six fields in this exact order, four strings then two ints. The stub's
            // case 16 reads them into its own variable names, so the names differ but position
            // decides which value lands in which parameter.
            remote.transact(16, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int scanPackageEx(String packageName, String fingerprint,
                             String secondaryName, String secondaryFingerprint,
                             int nativeTimestamp, int oatTimestamp, boolean normalizeLNK) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.internal.ILoaderService");
            data.writeString(packageName);
            data.writeString(fingerprint);
            data.writeString(secondaryName);
            data.writeString(secondaryFingerprint);
            data.writeInt(nativeTimestamp);
            data.writeInt(oatTimestamp);
            data.writeInt(normalizeLNK ? 1 : 0);
            // These are the same six fields as scanPackage plus a trailing 1 or 0 flag, sent under
            // code 5 rather than 16. The two codes are not interchangeable, because the stub reads
            // seven fields for code 5 and six for code 16.
            remote.transact(5, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder getBinder(int loaderId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.internal.ILoaderService");
            data.writeInt(loaderId);
            remote.transact(11, data, reply, 0);
            reply.readException();
            // readStrongBinder yields the binder the stub wrote, which is null when getBinder
            // returned null for that id.
            return reply.readStrongBinder();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void registerBinder(String s, IBinder ibinder) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.internal.ILoaderService");
            data.writeString(s);
            // The binder object itself is written, so the service receives a reference it can
            // call, together with the descriptor string written just before it.
            data.writeStrongBinder(ibinder);
            remote.transact(17, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void setUidList(boolean enableUidChecking, int[] filterList) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.internal.ILoaderService");
            data.writeInt(enableUidChecking ? 1 : 0);
            // The flag goes first and the array second. writeIntArray writes -1 as the length of a
            // null array, and the stub's createIntArray turns that back into null.
            data.writeIntArray(filterList);
            remote.transact(12, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public int queryStatus(int statusType, int mask) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.internal.ILoaderService");
            data.writeInt(statusType);
            data.writeInt(mask);
            // Code 9 sends statusType, then mask, both as plain ints.
            remote.transact(9, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int queryFileType(String parameter) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.internal.ILoaderService");
            data.writeString(parameter);
            remote.transact(10, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void reload() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.internal.ILoaderService");
            // reload sends only the token under code 13 and expects nothing back beyond the
            // exception status.
            remote.transact(13, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int isTrusted(String fullpath) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.internal.ILoaderService");
            data.writeString(fullpath);
            // isTrusted answers with an int rather than a boolean, and the service decides what
            // each value means.
            remote.transact(14, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void setFlags(String dexPath, int flags) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.internal.ILoaderService");
            data.writeString(dexPath);
            data.writeInt(flags);
            // Code 15 carries the path and the new flags. Like the other void calls, it still
            // waits for the reply so that errors surface here.
            remote.transact(15, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

}
