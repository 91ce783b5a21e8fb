/*
 * Binder callback through which a preference store in another process reports the key that
 * changed.
 */
package com.zenralix.security.config;

import android.os.IInterface;
import android.os.RemoteException;

public interface ISharedPreferenceChangeListener extends IInterface
{
	public abstract void onPreferenceChanged(String key) throws RemoteException;
}
