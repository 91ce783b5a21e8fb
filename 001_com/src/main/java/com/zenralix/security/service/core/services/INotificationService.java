/*
 * Binder contract for reading notification records and cancelling one notification;
 * NotificationServiceStub and NotificationServiceProxy carry its calls between processes.
 */
package com.zenralix.security.service.core.services;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface INotificationService extends IInterface {

	public abstract void cancelNotification(String packageName, int id, String tag,
			boolean clearable) throws RemoteException;

	public abstract List getRecords() throws RemoteException;

}
