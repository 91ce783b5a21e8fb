/*
 * Client side of EventController. Each call writes the descriptor and arguments into a pooled
 * Parcel, blocks on transact, rethrows any remote exception and then reads the result. Codes 1 to
 * 3 and the write order must match EventControllerStub.onTransact. Both Parcels are recycled in
 * finally, after the return value has been read out.
 */
package com.zenralix.security.service.core.sdk.controllers;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenralix.security.service.core.EventLog;

/**
 * Built only by EventControllerStub.asInterface, for binders that are not local to this process.
 */
final class EventControllerProxy implements EventController {
    private IBinder remote;

    EventControllerProxy(IBinder remote) {
        super();
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * Code 2: one string goes out, and the int the remote method returns comes back.
     */
    @Override
    public final int deleteEvents(String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.sdk.controllers.IEventController");
            data.writeString(name);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            return reply.readInt();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 1: a leading 1 or 0 marks whether an EventLog follows, so null can be sent; the stub
     * checks that marker before it uses EventLog.CREATOR.
     */
    @Override
    public final long insertEvent(EventLog log) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.sdk.controllers.IEventController");
            if(log != null) {
                data.writeInt(1);
                log.writeToParcel(data, 0);
            }
            else {
                data.writeInt(0);
            }

            this.remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readLong();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final EventLog[] queryEvents(String first, String second) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.core.sdk.controllers.IEventController");
            data.writeString(first);
            data.writeString(second);
            this.remote.transact(3, data, reply, 0);
            reply.readException();
            // Null if the remote side returned no array; otherwise each element is rebuilt with
            // EventLog.CREATOR.
            return (EventLog[]) reply.createTypedArray(EventLog.CREATOR);
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }
}
