/*
 * Client half of a Binder interface. Each method packs its arguments into a pooled Parcel, sends
 * it under a fixed transaction code and unpacks the reply. The codes and the order of writes must
 * match AppControllerStub.onTransact case by case, because the stub reads fields back in exactly
 * this order and has no names to resync on. Every call writes the descriptor first, blocks on
 * transact until the reply arrives, rethrows any remote exception through readException and
 * recycles both Parcels in finally. AppControllerStub.asInterface builds instances when the binder
 * is not local to this process.
 */
package com.zenralix.security.service.core.sdk.controllers;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

/**
 * Package-private and final, so other code gets one only through AppControllerStub.asInterface,
 * typed as IPolicyService.
 */
final class AppControllerProxy implements IPolicyService {
    /**
     * Binder handle for the service side; every transact goes through it, and asBinder hands it
     * back unchanged.
     */
    private IBinder remote;

    /**
     * There is no null check here; asInterface builds this only after it has rejected a null
     * binder.
     */
    AppControllerProxy(IBinder remote) {
        super();
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * Code 19: the id is written as a long and the list with writeList, whose elements must be
     * types Parcel can write; the stub reads the list back with its own class loader.
     */
    @Override
    public final void storeBatch(long id, List items) throws RemoteException {
        // Both Parcels come from the system pool and must each be recycled once; the finally block
        // does this even when transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The descriptor token goes first so the stub's enforceInterface can check it before
            // any argument is read.
            data.writeInterfaceToken("com.zenralix.security.service.core.sdk.controllers.IAppController");
            data.writeLong(id);
            data.writeList(items);
            // Flags 0 makes this a two-way call: the thread blocks until the remote method returns
            // and the reply is filled.
            this.remote.transact(19, data, reply, 0);
            // Rethrows an exception the remote side recorded in the reply; after the stub's
            // writeNoException it returns normally and leaves the read position at the first
            // result.
            reply.readException();
        }
        finally {
            // The reply is recycled before data, and neither is touched after this point.
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 8: the boolean travels as an int, 1 for true and 0 for false, followed by first, second
     * and third; flag=true with 5, 6, 7 is sent as 1, 5, 6, 7 after the name and bytes.
     */
    @Override
    public final void storeRecord(String name, byte[] bytes, boolean flag, int first, int second, int third) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.sdk.controllers.IAppController");
            data.writeString(name);
            // A null array is written as length -1, and the stub's createByteArray turns that back
            // into null, so null and empty stay distinct.
            data.writeByteArray(bytes);
            data.writeInt(flag ? 1 : 0);
            data.writeInt(first);
            data.writeInt(second);
            data.writeInt(third);
            this.remote.transact(8, data, reply, 0);
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 14: two int arrays, then two String arrays, follow the shared name, bytes and flag
     * prefix; swapping any of these writes would hand arrays to the wrong stub parameters.
     */
    @Override
    public final void storeRecordDetail(String name, byte[] bytes, boolean flag, int[] firstInts, int[] secondInts, String[] firstStrings, String[] secondStrings) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.sdk.controllers.IAppController");
            data.writeString(name);
            data.writeByteArray(bytes);
            data.writeInt(flag ? 1 : 0);
            data.writeIntArray(firstInts);
            data.writeIntArray(secondInts);
            data.writeStringArray(firstStrings);
            data.writeStringArray(secondStrings);
            this.remote.transact(14, data, reply, 0);
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 11: same prefix as storeRecord, then three long arrays, each length-prefixed so any of
     * them may be null or empty.
     */
    @Override
    public final void storeRecordTimes(String name, byte[] bytes, boolean flag, long[] first, long[] second, long[] third) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.sdk.controllers.IAppController");
            data.writeString(name);
            data.writeByteArray(bytes);
            data.writeInt(flag ? 1 : 0);
            data.writeLongArray(first);
            data.writeLongArray(second);
            data.writeLongArray(third);
            this.remote.transact(11, data, reply, 0);
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 16: writeTypedArray writes the length and then each element's own fields with no class
     * name, so the stub rebuilds them with AdwareBatchInfo.CREATOR; flag 0 marks them as call
     * arguments.
     */
    @Override
    public final void submitBatch(AdwareBatchInfo[] infos) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.sdk.controllers.IAppController");
            data.writeTypedArray(infos, 0);
            this.remote.transact(16, data, reply, 0);
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 6: the result is copied out by createByteArray and is null if the remote side returned
     * null.
     */
    @Override
    public final byte[] loadPolicy(String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.sdk.controllers.IAppController");
            data.writeString(name);
            this.remote.transact(6, data, reply, 0);
            reply.readException();
            // The return expression is evaluated before finally runs, so the bytes are already
            // copied when the reply is recycled.
            return reply.createByteArray();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final byte[] loadState(String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.sdk.controllers.IAppController");
            data.writeString(name);
            this.remote.transact(17, data, reply, 0);
            reply.readException();
            return reply.createByteArray();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 1: the stub writes the boolean as 1 or 0, and any nonzero int reads back as true.
     */
    @Override
    public final boolean isTrusted(String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.sdk.controllers.IAppController");
            data.writeString(name);
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final byte[] loadRules(String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.sdk.controllers.IAppController");
            data.writeString(name);
            this.remote.transact(7, data, reply, 0);
            reply.readException();
            return reply.createByteArray();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean isBlocked(String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.sdk.controllers.IAppController");
            data.writeString(name);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean isAllowed(String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.sdk.controllers.IAppController");
            data.writeString(name);
            this.remote.transact(3, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final byte[] loadProfile(String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.sdk.controllers.IAppController");
            data.writeString(name);
            this.remote.transact(10, data, reply, 0);
            reply.readException();
            return reply.createByteArray();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final byte[] loadLog(String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.sdk.controllers.IAppController");
            data.writeString(name);
            this.remote.transact(13, data, reply, 0);
            reply.readException();
            return reply.createByteArray();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 18 sends only the descriptor, since there is no argument to write.
     */
    @Override
    public final byte[] getKeyBytes() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.sdk.controllers.IAppController");
            this.remote.transact(18, data, reply, 0);
            reply.readException();
            return reply.createByteArray();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 12: the map is rebuilt with this class's loader so values of app-defined Parcelable
     * types can be resolved.
     */
    @Override
    public final Map fetchStates(String[] names) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.sdk.controllers.IAppController");
            data.writeStringArray(names);
            this.remote.transact(12, data, reply, 0);
            reply.readException();
            return reply.readHashMap(this.getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 9: the name array, the mode int and the flags array are written in that order to match
     * the stub's argument list.
     */
    @Override
    public final Map fetchStatesWithFlags(String[] names, int mode, int[] flags) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.sdk.controllers.IAppController");
            data.writeStringArray(names);
            data.writeInt(mode);
            data.writeIntArray(flags);
            this.remote.transact(9, data, reply, 0);
            reply.readException();
            return reply.readHashMap(this.getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final Map fetchCounts(String[] names) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.sdk.controllers.IAppController");
            data.writeStringArray(names);
            this.remote.transact(15, data, reply, 0);
            reply.readException();
            return reply.readHashMap(this.getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 5 returns nothing, but the call still waits for the reply so that a remote exception
     * surfaces here.
     */
    @Override
    public final void removeRecord(String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.sdk.controllers.IAppController");
            data.writeString(name);
            this.remote.transact(5, data, reply, 0);
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 4: offset is written before count, and the stub reads them back in the same order.
     */
    @Override
    public final List queryRecords(int offset, int count) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.sdk.controllers.IAppController");
            data.writeInt(offset);
            data.writeInt(count);
            this.remote.transact(4, data, reply, 0);
            reply.readException();
            // readArrayList resolves the elements with this class's loader; a null list from the
            // remote side reads back as null.
            return reply.readArrayList(this.getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }
}
