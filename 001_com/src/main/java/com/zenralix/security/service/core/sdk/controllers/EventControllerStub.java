/*
 * Server side of EventController: subclasses implement the three methods. onTransact unpacks each
 * call, invokes the matching method and writes writeNoException followed by the result.
 * asInterface gives same-process callers the implementation itself and wraps other binders in
 * EventControllerProxy. For each code, reads must follow the proxy's write order.
 */
package com.zenralix.security.service.core.sdk.controllers;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenralix.security.service.core.EventLog;

public abstract class EventControllerStub extends Binder implements EventController {
    public EventControllerStub() {
        super();
        // Registering the descriptor here is what lets queryLocalInterface in asInterface return
        // this object directly.
        this.attachInterface(this, "com.zenralix.security.service.core.sdk.controllers.IEventController");
    }

    public static EventController asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.zenralix.security.service.core.sdk.controllers.IEventController");
        if (local != null && local instanceof EventController) {
            return (EventController) local;
        }
        return new EventControllerProxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1: {
                data.enforceInterface("com.zenralix.security.service.core.sdk.controllers.IEventController");
                EventLog log;
                // A zero marker means the client passed null, so insertEvent receives null instead
                // of an object read from bytes that were never written.
                if (data.readInt() != 0) {
                    log = (EventLog) EventLog.CREATOR.createFromParcel(data);
                }
                else {
                    log = null;
                }
                long id = this.insertEvent(log);
                reply.writeNoException();
                reply.writeLong(id);
                return true;
            }
            case 2: {
                data.enforceInterface("com.zenralix.security.service.core.sdk.controllers.IEventController");
                int type = this.deleteEvents(data.readString());
                reply.writeNoException();
                reply.writeInt(type);
                return true;
            }
            case 3: {
                data.enforceInterface("com.zenralix.security.service.core.sdk.controllers.IEventController");
                // Left-to-right argument evaluation makes the first readString the first argument
                // and the second readString the second.
                EventLog[] logs = this.queryEvents(data.readString(), data.readString());
                reply.writeNoException();
                // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which tells each EventLog's
                // writeToParcel it is being written as a return value; a null array is written as
                // length -1.
                reply.writeTypedArray(logs, 1);
                return true;
            }
            // IBinder.INTERFACE_TRANSACTION
            case 1598968902: {
                // Answers the descriptor query with no token check, since this transaction carries
                // none.
                reply.writeString("com.zenralix.security.service.core.sdk.controllers.IEventController");
                return true;
            }
            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
