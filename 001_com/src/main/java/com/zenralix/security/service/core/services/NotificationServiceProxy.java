/*
 * Client-side INotificationService that packs each call into a Parcel, sends it on the remote
 * binder with the stub's transaction code and unpacks the reply. Every call writes the interface
 * token first and rethrows any exception the service recorded. Each one recycles both parcels in
 * finally, even when the call throws.
 */
package com.zenralix.security.service.core.services;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

final class NotificationServiceProxy implements INotificationService {
	private IBinder remote;

	NotificationServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public final void cancelNotification(String packageName, int id,
			String tag, boolean clearable) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.zenralix.security.service.core.services.INotificationService");
			data.writeString(packageName);
			data.writeInt(id);
			data.writeString(tag);
			// The boolean travels as an int, and the stub treats any non-zero value as true.
			data.writeInt(clearable ? 0x1 : 0x0);
			this.remote.transact(2, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final IBinder asBinder() {
		return this.remote;
	}

	@Override
	public final List getRecords() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.zenralix.security.service.core.services.INotificationService");
			this.remote.transact(1, data, reply, 0);
			reply.readException();
			// Yields null if the service returned a null list, because writeTypedList marks null
			// with a length of -1.
			return reply
					.createTypedArrayList(NotificationRecord.CREATOR);
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
