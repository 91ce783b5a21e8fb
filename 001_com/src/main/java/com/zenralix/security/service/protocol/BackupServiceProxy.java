/*
 * Wraps a remote IBackupService binder. Each call writes the interface token and its arguments
 * into a pooled Parcel, transacts synchronously, rethrows any remote exception and recycles both
 * parcels in finally.
 */
package com.zenralix.security.service.protocol;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sending side of IBackupService: backupPackage uses code 1, restorePackage 2 and scheduleBackup
 * 3.
 */
final class BackupServiceProxy implements IBackupService {
	private IBinder binder;

	BackupServiceProxy(IBinder remote) {
		super();
		this.binder = remote;
	}

	@Override
	public IBinder asBinder() {
		return this.binder;
	}

	@Override
	public final void restorePackage(String name, int flags, BackupObserver observer) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.zenralix.security.service.backup.IBackupService");
			data.writeString(name);
			data.writeInt(flags);
			// A null observer is sent as a null binder, which BackupObserverStub.asInterface on
			// the receiving side turns back into null. Otherwise the observer's binder lets the
			// remote side call it.
			IBinder observerBinder = observer != null ? observer.asBinder() : null;
			data.writeStrongBinder(observerBinder);
			this.binder.transact(2, data, reply, 0);
			reply.readException();
		}
		finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final void backupPackage(String userName, String name, int flags, BackupObserver observer) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.zenralix.security.service.backup.IBackupService");
			// userName goes before name, and BackupServiceStub reads the two strings in this same
			// order.
			data.writeString(userName);
			data.writeString(name);
			data.writeInt(flags);
			IBinder observerBinder = observer != null ? observer.asBinder() : null;
			data.writeStrongBinder(observerBinder);
			this.binder.transact(1, data, reply, 0);
			reply.readException();
		}
		finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final void scheduleBackup(long delay, boolean force) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.zenralix.security.service.backup.IBackupService");
			data.writeLong(delay);
			// force travels as 1 or 0 after the long delay; any nonzero value reads back as true.
			data.writeInt(force ? 1 : 0);
			this.binder.transact(3, data, reply, 0);
			reply.readException();
		}
		finally {
			reply.recycle();
			data.recycle();
		}
	}
}
