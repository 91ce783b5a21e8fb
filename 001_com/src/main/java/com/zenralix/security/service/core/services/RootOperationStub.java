/*
 * Server-side base for IRootOperation: a subclass implements the eight operations, and onTransact
 * decodes each incoming parcel by code, calls the matching method and writes the reply.
 * asInterface returns the local object when the binder lives in this process and otherwise wraps
 * it in RootOperationProxy, so callers use one interface either way. Each case must read arguments
 * in exactly the order the proxy wrote them.
 */
package com.zenralix.security.service.core.services;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RootOperationStub extends Binder implements
		IRootOperation {

	/**
	 * A null binder gives null, and the instanceof check keeps a local object of another type from
	 * being cast.
	 */
	public static IRootOperation asInterface(IBinder binder) {
		if (binder == null)
			return null;
		IInterface local = binder
				.queryLocalInterface("com.zenralix.security.service.core.services.IRootOperation");
		if ((local != null) && (local instanceof IRootOperation)) {
			return (IRootOperation) local;
		}
		return new RootOperationProxy(binder);
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		default:
			// Unknown codes go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		case 1: // setPackageState
			// enforceInterface throws SecurityException when the parcel's token is not this
			// descriptor, before any argument is read.
			data.enforceInterface("com.zenralix.security.service.core.services.IRootOperation");
			int userId = data.readInt();
			String packageName = data.readString();
			int state = data.readInt();
			int flags0 = data.readInt();
			this.setPackageState(userId, packageName, state, flags0);
			reply.writeNoException();
			return true;
		case 2: // setComponentState
			data.enforceInterface("com.zenralix.security.service.core.services.IRootOperation");
			int userId2 = data.readInt();
			ComponentName cn;
			// Presence flag: non-zero means a ComponentName follows, while zero leaves cn null
			// without reading more.
			if (data.readInt() != 0) {
				cn = ComponentName.CREATOR.createFromParcel(data);
			} else {
				cn = null;
			}
			int state2 = data.readInt();
			int flags2 = data.readInt();
			this.setComponentState(userId2, cn, state2, flags2);
			reply.writeNoException();
			return true;
		case 3: // addToken
			data.enforceInterface("com.zenralix.security.service.core.services.IRootOperation");
			String token = data.readString();
			// Receives the caller's binder reference as written by writeStrongBinder.
			IBinder val = data.readStrongBinder();
			this.addToken(token, val);
			reply.writeNoException();
			return true;
		case 4: // removeProcess
			data.enforceInterface("com.zenralix.security.service.core.services.IRootOperation");
			String packageName2 = data.readString();
			this.removeProcess(packageName2);
			reply.writeNoException();
			return true;
		case 5: // addTokenForUser
			data.enforceInterface("com.zenralix.security.service.core.services.IRootOperation");
			String token3 = data.readString();
			IBinder val3 = data.readStrongBinder();
			int userId3 = data.readInt();
			this.addTokenForUser(token3, val3, userId3);
			reply.writeNoException();
			return true;
		case 6: // removeTokenForUser
			data.enforceInterface("com.zenralix.security.service.core.services.IRootOperation");
			String token4 = data.readString();
			IBinder val4 = data.readStrongBinder();
			int userId4 = data.readInt();
			this.removeTokenForUser(token4, val4, userId4);
			reply.writeNoException();
			return true;
		case 7: // checkIntent
			data.enforceInterface("com.zenralix.security.service.core.services.IRootOperation");
			Intent intent;
			if (data.readInt() != 0) {
				intent = Intent.CREATOR.createFromParcel(data);
			} else {
				intent = null;
			}
			ComponentName caller;
			if (data.readInt() != 0) {
				caller = ComponentName.CREATOR.createFromParcel(data);
			} else {
				caller = null;
			}
			boolean result = this.checkIntent(intent, caller);
			reply.writeNoException();
			// The result goes after the no-exception marker as 1 or 0, and RootOperationProxy
			// reads it in that order.
			reply.writeInt(result ? 0x1 : 0x0);
			return true;
		case 8: // movePackage
			data.enforceInterface("com.zenralix.security.service.core.services.IRootOperation");
			String packageName8 = data.readString();
			// A null binder yields a null observer.
			android.content.pm.IPackageMoveObserver observer = android.content.pm.IPackageMoveObserver.Stub
					.asInterface(data.readStrongBinder());
			// Java evaluates arguments left to right, so flags is read after the package name and
			// observer, matching the proxy's write order.
			this.movePackage(packageName8, observer, data.readInt());
			reply.writeNoException();
			return true;
		// IBinder.INTERFACE_TRANSACTION: answers with the descriptor string.
		case 1598968902:
			reply.writeString("com.zenralix.security.service.core.services.IRootOperation");
			return true;
		}
	}
}
