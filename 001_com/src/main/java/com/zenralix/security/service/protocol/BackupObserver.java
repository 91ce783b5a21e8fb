/*
 * Binder callback interface with four notifications, implemented remotely by BackupObserverProxy
 * and locally by BackupObserverStub subclasses.
 */
package com.zenralix.security.service.protocol;

import android.os.IInterface;
import android.os.RemoteException;

public interface BackupObserver extends IInterface {
	void onFinished(boolean success) throws RemoteException;

	void onProgress(int integral, int partial) throws RemoteException;

	void onResult(boolean success, String name) throws RemoteException;

	void onUpdate(int integral, int partial) throws RemoteException;
}
