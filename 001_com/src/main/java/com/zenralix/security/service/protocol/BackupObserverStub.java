/*
 * Receiving side of the observer callbacks: a subclass supplies the four methods, and onTransact
 * decodes each incoming call by its transaction code, reading arguments in the order
 * BackupObserverProxy writes them.
 */
package com.zenralix.security.service.protocol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BackupObserverStub extends Binder implements
		BackupObserver {
	public BackupObserverStub() {
		super();
		// Registering this object under the descriptor lets queryLocalInterface in the same
		// process hand it back directly.
		this
				.attachInterface(this,
						"com.zenralix.security.service.backup.IBackupObserver");
	}

	public static BackupObserver asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}

		IInterface localInterface = binder
				.queryLocalInterface("com.zenralix.security.service.backup.IBackupObserver");
		// A local BackupObserver is returned as is, so in-process calls skip parceling; anything
		// else is wrapped in a proxy. A null binder gives null.
		return (localInterface == null || !((localInterface instanceof BackupObserver))) ? new BackupObserverProxy(
				binder) : ((BackupObserver) localInterface);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		case 1:
			data
					.enforceInterface("com.zenralix.security.service.backup.IBackupObserver");
			this.onProgress(data.readInt(), data.readInt());
			reply.writeNoException();
			return true;
		case 2:
			data
					.enforceInterface("com.zenralix.security.service.backup.IBackupObserver");
			this.onUpdate(data.readInt(), data.readInt());
			reply.writeNoException();
			return true;
		case 3: {
			data
					.enforceInterface("com.zenralix.security.service.backup.IBackupObserver");
			boolean result;
			// Any nonzero int counts as true, so both 1 and 5 give true.
			if (data.readInt() != 0) {
				result = true;
			} else {
				result = false;
			}

			this.onResult(result, data.readString());
			reply.writeNoException();
			return true;
		}
		case 4: {
			data
					.enforceInterface("com.zenralix.security.service.backup.IBackupObserver");
			boolean success;
			if (data.readInt() != 0) {
				success = true;
			} else {
				success = false;
			}

			this.onFinished(success);
			reply.writeNoException();
			return true;
		}
		// IBinder.INTERFACE_TRANSACTION: replies with the descriptor without checking a token.
		case 1598968902:
			reply.writeString("com.zenralix.security.service.backup.IBackupObserver");
			return true;
		default:
			return super.onTransact(code, data, reply, flags);
		}
	}
}
