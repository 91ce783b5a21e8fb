/*
 * Service end of the broadcast binder. A subclass supplies register, unregister, send, sendOrdered
 * and deliver. onTransact unpacks each incoming call, runs it, and writes the result in the layout
 * LocalBroadcastManagerProxy expects. asInterface returns the object itself when caller and
 * service share a process, and a proxy otherwise.
 */
package com.zenralix.security.service.manager;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LocalBroadcastManagerStub extends Binder implements LocalBroadcastManagerInterface, IInterface {

    public LocalBroadcastManagerStub() {
        // Attaching the descriptor lets queryLocalInterface find this object from the same
        // process, so in-process callers skip parcelling entirely.
        this.attachInterface(this, "com.zenralix.security.service.manager.ILocalBroadcastManager");
    }

    public static LocalBroadcastManagerInterface asInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null)
            return null;
        IInterface i = iBinder.queryLocalInterface("com.zenralix.security.service.manager.ILocalBroadcastManager");
        if (i != null && i instanceof LocalBroadcastManagerInterface) {
            return (LocalBroadcastManagerInterface) i;
        }
        return new LocalBroadcastManagerProxy(iBinder);
    }

    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
        switch (code) {
            // Answers the framework's descriptor query without enforcing a token.
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.zenralix.security.service.manager.ILocalBroadcastManager");
                return true;
            }

            case TRANSACTION_register: {
                // Rejects a call whose token does not match this descriptor by throwing
                // SecurityException before any argument is read.
                data.enforceInterface("com.zenralix.security.service.manager.ILocalBroadcastManager");
                Intent intent = this.register(data.readStrongBinder(), data.readString());
                reply.writeNoException();
                if (intent != null) {
                    reply.writeInt(1);
                    // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE, which marks the intent as a return
                    // value.
                    intent.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }

            case TRANSACTION_send: {
                data.enforceInterface("com.zenralix.security.service.manager.ILocalBroadcastManager");
                Intent intent = null;
                // Reads the presence flag written by the proxy; a 0 leaves the intent null, and
                // null is then passed to send.
                if (data.readInt() != 0) {
                    intent = Intent.CREATOR.createFromParcel(data);
                }
                boolean b = this.send(intent);
                reply.writeNoException();
                reply.writeInt(b ? 1 : 0);
                return true;
            }

            case TRANSACTION_sendOrdered: {
                data.enforceInterface("com.zenralix.security.service.manager.ILocalBroadcastManager");
                Intent intent = null;
                if (data.readInt() != 0) {
                    intent = Intent.CREATOR.createFromParcel(data);
                }
                boolean b = this.sendOrdered(intent);
                reply.writeNoException();
                reply.writeInt(b ? 1 : 0);
                return true;
            }

            case TRANSACTION_deliver: {
                data.enforceInterface("com.zenralix.security.service.manager.ILocalBroadcastManager");
                Intent intent = null;
                if (data.readInt() != 0) {
                    intent = Intent.CREATOR.createFromParcel(data);
                }
                this.deliver(intent);
                reply.writeNoException();
                return true;
            }

            case TRANSACTION_unregister: {
                data.enforceInterface("com.zenralix.security.service.manager.ILocalBroadcastManager");
                // Unregister writes nothing beyond the no-exception marker.
                this.unregister(data.readStrongBinder());
                reply.writeNoException();
                return true;
            }
            default:
                break;
        }
        // Unknown codes fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flag);
    }

    /**
     * These codes are shared with the proxy; changing them on one side only makes calls land on
     * the wrong method.
     */
    static final int TRANSACTION_register   = 1;
    static final int TRANSACTION_send       = 2;
    static final int TRANSACTION_sendOrdered = 3;
    static final int TRANSACTION_deliver = 4;
    static final int TRANSACTION_unregister = 5;
}
