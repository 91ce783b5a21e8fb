/*
 * Sending side of the observer callbacks. Each method writes the interface token and then its
 * arguments into a pooled Parcel, calls transact on the remote binder with its own code, and
 * rethrows any exception the remote side reported. The codes are onProgress 1, onUpdate 2,
 * onResult 3 and onFinished 4, and they must match BackupObserverStub.onTransact.
 */
package com.zenralix.security.service.protocol;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class BackupObserverProxy implements BackupObserver {
	private IBinder binder;

	BackupObserverProxy(IBinder remote) {
		super();
		this.binder = remote;
	}

	@Override
	public IBinder asBinder() {
		return this.binder;
	}

	@Override
	public final void onFinished(boolean success) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data
					.writeInterfaceToken("com.zenralix.security.service.backup.IBackupObserver");
			int arg1;
			// Booleans travel as ints, 1 for true and 0 for false; the stub reads any nonzero
			// value as true.
			if (success) {
				arg1 = 1;
			} else {
				arg1 = 0;
			}

			data.writeInt(arg1);
			// Flags 0 makes this a blocking call that waits for the reply parcel.
			this.binder.transact(4, data, reply, 0);
			reply.readException();
		} finally {
			// Both parcels go back to the pool even when transact or readException throws.
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final void onProgress(int integral, int partial) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data
					.writeInterfaceToken("com.zenralix.security.service.backup.IBackupObserver");
			// integral is written before partial, and the stub reads them in that order.
			data.writeInt(integral);
			data.writeInt(partial);
			this.binder.transact(1, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final void onResult(boolean success, String name) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data
					.writeInterfaceToken("com.zenralix.security.service.backup.IBackupObserver");
			int arg1;
			if (success) {
				arg1 = 1;
			} else {
				arg1 = 0;
			}

			data.writeInt(arg1);
			data.writeString(name);
			this.binder.transact(3, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final void onUpdate(int integral, int partial) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data
					.writeInterfaceToken("com.zenralix.security.service.backup.IBackupObserver");
			data.writeInt(integral);
			data.writeInt(partial);
			this.binder.transact(2, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
