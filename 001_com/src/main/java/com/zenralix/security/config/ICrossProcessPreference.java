/*
 * Binder contract for a preference store used across processes. It offers typed getters with
 * defaults, getAll, contains, a batched write through putAll, and listener registration.
 * CrossProcessPreferenceStub implements it on the server and CrossProcessPreferenceProxy on the
 * client. Every method may throw RemoteException when the call leaves the process.
 */
package com.zenralix.security.config;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public interface ICrossProcessPreference extends IInterface
{
	public abstract float getFloat(String key, float defValue) throws RemoteException;

	public abstract int getInt(String key, int defValue) throws RemoteException;

	public abstract boolean getBoolean(String key, boolean defValue) throws RemoteException;

	public abstract Map getAll() throws RemoteException;

	/**
	 * The listener is itself a Binder interface, so the store can call back into the process that
	 * registered it.
	 */
	public abstract void registerListener(ISharedPreferenceChangeListener listener) throws RemoteException;

	public abstract boolean contains(String key) throws RemoteException;

	public abstract long getLong(String key, long defValue) throws RemoteException;

	public abstract String getString(String key, String defValue) throws RemoteException;

	public abstract boolean putAll(List values) throws RemoteException;

	public abstract void unregisterListener(ISharedPreferenceChangeListener listener) throws RemoteException;
}
