package com.zenralix.security.service.core.services;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Codes are setPackageState 1, setComponentState 2, addToken 3, removeProcess 4, addTokenForUser
 * 5, removeTokenForUser 6, checkIntent 7, movePackage 8. They differ from the declaration order.
 */
public interface IRootOperation extends IInterface {

	public abstract void setComponentState(int userId,
			ComponentName componentName, int state, int flags)
			throws RemoteException;

	public abstract void setPackageState(int userId, String packageName,
			int state, int flags) throws RemoteException;

	public abstract void removeProcess(String packageName)
			throws RemoteException;

	public abstract void addToken(String token, IBinder val)
			throws RemoteException;

	public abstract void addTokenForUser(String token, IBinder val, int userId)
			throws RemoteException;

	/**
	 * Either argument may be null; each is sent with a leading presence int.
	 */
	public abstract boolean checkIntent(Intent intent, ComponentName caller)
			throws RemoteException;

	public abstract void removeTokenForUser(String token, IBinder val,
			int userId) throws RemoteException;

	/** Code 8: moves an installed package (PackageManager.MOVE_* flags); the observer gets the result. */
	public abstract void movePackage(String packageName,
			android.content.pm.IPackageMoveObserver observer, int flags) throws RemoteException;

}
