/*
 * Server-side base for INotificationService: a subclass supplies getRecords and
 * cancelNotification, and onTransact decodes incoming parcels into those calls. asInterface
 * returns the service object itself when it lives in the same process. Otherwise it wraps the
 * binder in NotificationServiceProxy.
 */
package com.zenralix.security.service.core.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class NotificationServiceStub extends Binder implements
		INotificationService {

	public static INotificationService asInterface(IBinder binder) {
		if (binder == null)
			return null;
		IInterface local = binder
				.queryLocalInterface("com.zenralix.security.service.core.services.INotificationService");
		if ((local != null) && (local instanceof INotificationService)) {
			return (INotificationService) local;
		}
		return new NotificationServiceProxy(binder);
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		default:
			return super.onTransact(code, data, reply, flags);
		case 1: // getRecords
			// Throws SecurityException if the caller's parcel does not begin with this interface's
			// token.
			data.enforceInterface("com.zenralix.security.service.core.services.INotificationService");
			List list = this.getRecords();
			reply.writeNoException();
			reply.writeTypedList(list);
			return true;
		case 2: // cancelNotification
			data.enforceInterface("com.zenralix.security.service.core.services.INotificationService");
			String packageName = data.readString();
			int id = data.readInt();
			String tag = data.readString();
			// Read order must mirror the proxy's write order: package name, id, tag, then
			// clearable as an int.
			boolean clearable = data.readInt() != 0;
			this.cancelNotification(packageName, id, tag, clearable);
			reply.writeNoException();
			return true;
		// IBinder.INTERFACE_TRANSACTION: replies with the descriptor so callers can ask which
		// interface this binder implements.
		case 1598968902:
			reply.writeString("com.zenralix.security.service.core.services.INotificationService");
			return true;
		}
	}
}
