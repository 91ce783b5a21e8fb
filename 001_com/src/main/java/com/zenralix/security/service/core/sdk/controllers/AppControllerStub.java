/*
 * Server half of the same interface: a Binder that subclasses extend by implementing the
 * IPolicyService methods, which onTransact calls after unpacking each incoming Parcel. asInterface
 * is the entry point for clients. It returns the implementation itself when the binder lives in
 * this process and otherwise wraps the binder in AppControllerProxy. Each numbered case must read
 * arguments in the order AppControllerProxy writes them. It must also call writeNoException before
 * writing any result, because the proxy calls readException before it reads a value.
 */
package com.zenralix.security.service.core.sdk.controllers;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public abstract class AppControllerStub extends Binder implements IPolicyService {
    /**
     * Registers this object under the descriptor so that queryLocalInterface in asInterface can
     * find it for callers in the same process.
     */
    public AppControllerStub() {
        this.attachInterface(this, "com.zenralix.security.service.core.sdk.controllers.IAppController");
    }

    /**
     * A null binder gives null. A local object implementing IPolicyService is returned as is, so
     * same-process calls skip marshalling. Any other binder is wrapped in a new proxy.
     */
    public static IPolicyService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.zenralix.security.service.core.sdk.controllers.IAppController");
        if (local != null && local instanceof IPolicyService) {
            return (IPolicyService) local;
        }
        return new AppControllerProxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Handles one incoming transaction and returns true when this class handles the code; each
     * case reads the arguments, calls the abstract method and writes the reply.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1: {
                // Throws if the caller's token does not match this descriptor, before any argument
                // is read.
                data.enforceInterface("com.zenralix.security.service.core.sdk.controllers.IAppController");
                boolean trusted = this.isTrusted(data.readString());
                reply.writeNoException();
                reply.writeInt(trusted ? 1 : 0);
                return true;
            }
            case 2: {
                data.enforceInterface("com.zenralix.security.service.core.sdk.controllers.IAppController");
                boolean blocked = this.isBlocked(data.readString());
                reply.writeNoException();
                reply.writeInt(blocked ? 1 : 0);
                return true;
            }
            case 3: {
                data.enforceInterface("com.zenralix.security.service.core.sdk.controllers.IAppController");
                boolean allowed = this.isAllowed(data.readString());
                reply.writeNoException();
                reply.writeInt(allowed ? 1 : 0);
                return true;
            }
            case 4: {
                data.enforceInterface("com.zenralix.security.service.core.sdk.controllers.IAppController");
                // Java evaluates arguments left to right, so the first readInt is offset and the
                // second is count, matching the proxy's writes.
                List records = this.queryRecords(data.readInt(), data.readInt());
                reply.writeNoException();
                reply.writeList(records);
                return true;
            }
            case 5: {
                data.enforceInterface("com.zenralix.security.service.core.sdk.controllers.IAppController");
                this.removeRecord(data.readString());
                reply.writeNoException();
                return true;
            }
            case 6: {
                data.enforceInterface("com.zenralix.security.service.core.sdk.controllers.IAppController");
                byte[] result = this.loadPolicy(data.readString());
                reply.writeNoException();
                reply.writeByteArray(result);
                return true;
            }
            case 7: {
                data.enforceInterface("com.zenralix.security.service.core.sdk.controllers.IAppController");
                byte[] result = this.loadRules(data.readString());
                reply.writeNoException();
                reply.writeByteArray(result);
                return true;
            }
            case 8: {
                data.enforceInterface("com.zenralix.security.service.core.sdk.controllers.IAppController");
                String name = data.readString();
                // createByteArray gives null when the proxy wrote a null array, so the
                // implementation can receive null bytes.
                byte[] bytes = data.createByteArray();
                // Any nonzero int decodes as true, which matches the proxy's 1/0 encoding.
                boolean flag = data.readInt() != 0;
                // The three trailing readInt calls fill first, second and third in that order.
                this.storeRecord(name, bytes, flag, data.readInt(), data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            }
            case 9: {
                data.enforceInterface("com.zenralix.security.service.core.sdk.controllers.IAppController");
                // Reads the names, then mode, then flags, mirroring the proxy's write order for
                // code 9.
                Map states = this.fetchStatesWithFlags(data.createStringArray(), data.readInt(), data.createIntArray());
                reply.writeNoException();
                // writeMap writes each entry with writeValue, so keys and values must be types
                // Parcel can write.
                reply.writeMap(states);
                return true;
            }
            case 10: {
                data.enforceInterface("com.zenralix.security.service.core.sdk.controllers.IAppController");
                byte[] result = this.loadProfile(data.readString());
                reply.writeNoException();
                reply.writeByteArray(result);
                return true;
            }
            case 11: {
                data.enforceInterface("com.zenralix.security.service.core.sdk.controllers.IAppController");
                String name = data.readString();
                byte[] bytes = data.createByteArray();
                boolean flag = data.readInt() != 0;
                // The three long arrays are read in parameter order, and each is null if the
                // client sent null.
                this.storeRecordTimes(name, bytes, flag, data.createLongArray(), data.createLongArray(), data.createLongArray());
                reply.writeNoException();
                return true;
            }
            case 12: {
                data.enforceInterface("com.zenralix.security.service.core.sdk.controllers.IAppController");
                Map states = this.fetchStates(data.createStringArray());
                reply.writeNoException();
                reply.writeMap(states);
                return true;
            }
            case 13: {
                data.enforceInterface("com.zenralix.security.service.core.sdk.controllers.IAppController");
                byte[] result = this.loadLog(data.readString());
                reply.writeNoException();
                reply.writeByteArray(result);
                return true;
            }
            case 14: {
                data.enforceInterface("com.zenralix.security.service.core.sdk.controllers.IAppController");
                String name = data.readString();
                byte[] bytes = data.createByteArray();
                boolean flag = data.readInt() != 0;
                this.storeRecordDetail(name, bytes, flag, data.createIntArray(), data.createIntArray(), data.createStringArray(), data.createStringArray());
                reply.writeNoException();
                return true;
            }
            case 15: {
                data.enforceInterface("com.zenralix.security.service.core.sdk.controllers.IAppController");
                Map counts = this.fetchCounts(data.createStringArray());
                reply.writeNoException();
                reply.writeMap(counts);
                return true;
            }
            case 16: {
                data.enforceInterface("com.zenralix.security.service.core.sdk.controllers.IAppController");
                // Elements are rebuilt with AdwareBatchInfo.CREATOR, the counterpart of the
                // proxy's writeTypedArray.
                this.submitBatch((AdwareBatchInfo[]) data.createTypedArray(AdwareBatchInfo.CREATOR));
                reply.writeNoException();
                return true;
            }
            case 17: {
                data.enforceInterface("com.zenralix.security.service.core.sdk.controllers.IAppController");
                byte[] result = this.loadState(data.readString());
                reply.writeNoException();
                reply.writeByteArray(result);
                return true;
            }
            case 18: {
                data.enforceInterface("com.zenralix.security.service.core.sdk.controllers.IAppController");
                byte[] result = this.getKeyBytes();
                reply.writeNoException();
                reply.writeByteArray(result);
                return true;
            }
            case 19: {
                data.enforceInterface("com.zenralix.security.service.core.sdk.controllers.IAppController");
                // List elements are resolved with this class's loader, and a null list from the
                // client arrives as null.
                this.storeBatch(data.readLong(), data.readArrayList(this.getClass().getClassLoader()));
                reply.writeNoException();
                return true;
            }
            // IBinder.INTERFACE_TRANSACTION
            case 1598968902: {
                // Answers the framework's descriptor query without enforceInterface, since this
                // transaction carries no token.
                reply.writeString("com.zenralix.security.service.core.sdk.controllers.IAppController");
                return true;
            }
            default: {
                // Binder handles its own reserved codes here and reports any other code as not
                // handled.
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
