/*
 * Binder service interface with three calls: backupPackage and restorePackage, which both take an
 * observer for callbacks, and scheduleBackup, which takes a delay and a force flag.
 */
package com.zenralix.security.service.protocol;

import android.os.IInterface;
import android.os.RemoteException;

public interface IBackupService extends IInterface {
	void restorePackage(String name, int flags, BackupObserver observer) throws RemoteException;

	void backupPackage(String userName, String name, int flags, BackupObserver observer) throws RemoteException;

	void scheduleBackup(long delay, boolean force) throws RemoteException;
}
