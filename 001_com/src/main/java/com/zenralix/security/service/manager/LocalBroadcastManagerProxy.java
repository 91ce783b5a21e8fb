/*
 * Client end of the broadcast service binder. Each method writes the interface token and its
 * arguments into a pooled Parcel and calls transact with the matching code from
 * LocalBroadcastManagerStub. It then rethrows any remote exception through readException and reads
 * the result. The argument order, and the 1/0 presence flag before each Intent, must match
 * onTransact in the stub exactly, or the other side misreads the stream.
 */
package com.zenralix.security.service.manager;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class LocalBroadcastManagerProxy implements LocalBroadcastManagerInterface {

    private IBinder binder;

    LocalBroadcastManagerProxy(IBinder binder) {
        this.binder = binder;
    }

    public final Intent register(IBinder receiver, String action) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Intent intent = null;
        try {
            // The token must equal the descriptor the stub enforces; if it differs,
            // enforceInterface throws on the service side.
            data.writeInterfaceToken("com.zenralix.security.service.manager.ILocalBroadcastManager");
            data.writeStrongBinder(receiver);
            data.writeString(action);
            this.binder.transact(LocalBroadcastManagerStub.TRANSACTION_register, data, reply, 0);
            // This throws if the service wrote an exception instead of writeNoException, so the
            // result is read only after a successful call.
            reply.readException();
            // A leading 0 means the service returned no Intent, and then null is returned.
            if (reply.readInt() != 0) {
                intent = Intent.CREATOR.createFromParcel(reply);

            }
        } finally {
            // Both parcels go back to the pool even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
        return intent;
    }

    public final void unregister(IBinder receiver) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.manager.ILocalBroadcastManager");
            data.writeStrongBinder(receiver);
            binder.transact(LocalBroadcastManagerStub.TRANSACTION_unregister, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }

    }

    public final boolean send(Intent intent) throws RemoteException {
        boolean b = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.manager.ILocalBroadcastManager");
            // A null intent is sent as a lone 0 flag, so the stub passes null through instead of
            // unparcelling an Intent.
            if (intent != null) {
                data.writeInt(1);
                intent.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            this.binder.transact(LocalBroadcastManagerStub.TRANSACTION_send, data, reply, 0);
            reply.readException();
            // Any nonzero int written by the stub counts as true.
            b = reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
        return b;
    }

    /**
     * Returns the remote binder itself, which is the object RemoteBroadcastManager links its death
     * recipient to.
     */
    public final IBinder asBinder() {
        return this.binder;
    }

    public final boolean sendOrdered(Intent intent) throws RemoteException {
        boolean b = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.manager.ILocalBroadcastManager");
            if (intent != null) {
                data.writeInt(1);
                intent.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            this.binder.transact(LocalBroadcastManagerStub.TRANSACTION_sendOrdered, data, reply, 0);
            reply.readException();
            b = reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
        return b;
    }

    public final void deliver(Intent intent) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.manager.ILocalBroadcastManager");
            if (intent != null) {
                data.writeInt(1);
                intent.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // No result is read back, only a possible exception.
            this.binder.transact(LocalBroadcastManagerStub.TRANSACTION_deliver, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

}
