/*
 * Binder end of a receiver callback. The service transacts TRANSACTION_receive with an optional
 * intent, and onTransact unpacks it and calls receive on the subclass, such as ForwardingReceiver.
 */
package com.zenralix.security.service.manager;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LocalBroadcastReceiverStub extends Binder implements LocalBroadcastReceiverInterface {

    public LocalBroadcastReceiverStub() {
        // Attaching the descriptor lets a caller in the same process reach this object directly,
        // without a transaction.
        this.attachInterface(this, "com.zenralix.security.service.manager.ILocalBroadcastReceiver");
    }

    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.zenralix.security.service.manager.ILocalBroadcastReceiver");
                return true;
            }
            case TRANSACTION_receive: {
                data.enforceInterface("com.zenralix.security.service.manager.ILocalBroadcastReceiver");
                Intent intent = null;
                // A 0 flag means the sender passed no intent, so receive gets null.
                if (data.readInt() != 0) {
                    intent = Intent.CREATOR.createFromParcel(data);
                }
                this.receive(intent);
                reply.writeNoException();
                return true;
            }
            default:
                break;
        }
        // Any other code goes to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

    static final int TRANSACTION_receive = 1;
}
