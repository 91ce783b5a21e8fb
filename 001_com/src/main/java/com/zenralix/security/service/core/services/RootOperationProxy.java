/*
 * Client-side IRootOperation that turns each call into a binder transaction on the remote object.
 * Each method writes the interface token and its arguments in the order RootOperationStub reads
 * them, then sends them with a fixed code, from setPackageState 1 to movePackage 8. It rethrows
 * any exception the service reported and recycles both parcels in finally so they go back to the
 * pool even on failure. Only checkIntent reads a result back.
 */
package com.zenralix.security.service.core.services;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class RootOperationProxy implements IRootOperation {
	private IBinder remote;

	RootOperationProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public final IBinder asBinder() {
		return this.remote;
	}

	@Override
	public final void addToken(String token, IBinder val)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.zenralix.security.service.core.services.IRootOperation");
			data.writeString(token);
			// The IBinder is written as a binder reference; the stub reads it back with
			// readStrongBinder in the same position.
			data.writeStrongBinder(val);
			this.remote.transact(3, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final void addTokenForUser(String token, IBinder val, int userId)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.zenralix.security.service.core.services.IRootOperation");
			data.writeString(token);
			data.writeStrongBinder(val);
			data.writeInt(userId);
			// Code 5, and removeTokenForUser uses code 6 with the same token, binder and user id
			// layout.
			this.remote.transact(5, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final boolean checkIntent(Intent intent, ComponentName caller)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.zenralix.security.service.core.services.IRootOperation");
			// Nullable parcelables are prefixed with a presence int, either 1 followed by the
			// object or just 0 for null, which the stub turns back into null.
			if (intent != null) {
				data.writeInt(0x1);
				intent.writeToParcel(data, 0x0);
			} else {
				data.writeInt(0x0);
			}
			if (caller != null) {
				data.writeInt(0x1);
				caller.writeToParcel(data, 0x0);
			} else {
				data.writeInt(0x0);
			}
			// Example: a null intent with a set caller sends 0, then 1, then the caller's fields.
			this.remote.transact(7, data, reply, 0);
			reply.readException();
			// The stub writes the boolean as 1 or 0 after the no-exception marker, so
			// readException must run first.
			boolean result = reply.readInt() != 0;
			return result;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final void movePackage(String packageName,
			android.content.pm.IPackageMoveObserver observer, int flags) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.zenralix.security.service.core.services.IRootOperation");
			data.writeString(packageName);
			// Only the observer's binder crosses processes, and null is written as a null binder;
			// the stub rebuilds the observer with IPackageMoveObserver.Stub.asInterface.
			data.writeStrongBinder(observer != null ? observer.asBinder() : null);
			data.writeInt(flags);
			// flags follows the binder, and the stub reads it last.
			this.remote.transact(8, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final void removeProcess(String packageName) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.zenralix.security.service.core.services.IRootOperation");
			data.writeString(packageName);
			// Code 4 carries only the package name.
			this.remote.transact(4, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final void removeTokenForUser(String token, IBinder val, int userId)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.zenralix.security.service.core.services.IRootOperation");
			data.writeString(token);
			data.writeStrongBinder(val);
			data.writeInt(userId);
			// Code 6 uses the same layout as addTokenForUser: token, binder, user id.
			this.remote.transact(6, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final void setComponentState(int userId, ComponentName componentName,
			int state, int flags) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.zenralix.security.service.core.services.IRootOperation");
			// The user id is written before the component, matching case 2 of RootOperationStub.
			data.writeInt(userId);
			if (componentName != null) {
				data.writeInt(0x1);
				componentName.writeToParcel(data, 0x0);
			} else {
				data.writeInt(0x0);
			}
			data.writeInt(state);
			data.writeInt(flags);
			// Code 2, although setComponentState is declared first in IRootOperation.
			this.remote.transact(2, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final void setPackageState(int userId, String packageName, int state,
			int flags) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.zenralix.security.service.core.services.IRootOperation");
			data.writeInt(userId);
			data.writeString(packageName);
			data.writeInt(state);
			data.writeInt(flags);
			// Code 1; the argument order is user id, package name, state, flags.
			this.remote.transact(1, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
