/*
 * Decodes incoming IBackupService calls by code and dispatches them to the subclass's methods. It
 * turns observer binders back into BackupObserver objects and answers the descriptor query.
 */
package com.zenralix.security.service.protocol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of IBackupService. Its transaction codes must agree with BackupServiceProxy.
 */
public abstract class BackupServiceStub extends Binder implements IBackupService {
	public BackupServiceStub() {
		super();
		this.attachInterface(this, "com.zenralix.security.service.backup.IBackupService");
	}

	/**
	 * Returns the local implementation when the binder is in this process and implements
	 * IBackupService; otherwise it wraps the binder in BackupServiceProxy. A null binder gives
	 * null.
	 */
	public static IBackupService asInterface(IBinder binder) {
		if(binder == null) {
			return null;
		}

		IInterface localInterface = binder.queryLocalInterface("com.zenralix.security.service.backup.IBackupService");
		return localInterface == null || !(localInterface instanceof IBackupService) ? new BackupServiceProxy(binder) : (IBackupService)localInterface;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch(code) {
		case 1:
			// Code 1 leaves the switch and is handled after it as backupPackage.
			break;
		case 2: {
			data.enforceInterface("com.zenralix.security.service.backup.IBackupService");
			// Arguments are read in the order the proxy writes them: name, then flags, then the
			// observer binder, which may be null.
			this.restorePackage(data.readString(), data.readInt(), BackupObserverStub.asInterface(data.readStrongBinder()));
			reply.writeNoException();
			return true;
		}
		case 3: {
			data.enforceInterface("com.zenralix.security.service.backup.IBackupService");
			this.scheduleBackup(data.readLong(), data.readInt() != 0);
			reply.writeNoException();
			return true;
		}
		case 1598968902: {
			reply.writeString("com.zenralix.security.service.backup.IBackupService");
			return true;
		}
		default: {
			return super.onTransact(code, data, reply, flags);
		}
		}

		// For code 1 the token is checked here, after leaving the switch, before userName, name,
		// flags and the observer are read.
		data.enforceInterface("com.zenralix.security.service.backup.IBackupService");
		this.backupPackage(data.readString(), data.readString(), data.readInt(), BackupObserverStub.asInterface(data.readStrongBinder()));
		reply.writeNoException();
		return true;
	}
}
