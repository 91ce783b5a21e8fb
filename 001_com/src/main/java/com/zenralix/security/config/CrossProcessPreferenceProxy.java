/*
 * Client side of the ICrossProcessPreference Binder interface. Each method writes the interface
 * token and its arguments into a pooled Parcel, then makes a blocking transact with a fixed code.
 * That code and the argument order must match the switch in CrossProcessPreferenceStub.onTransact
 * exactly. The method then rethrows any exception the server reported and reads the reply. Codes 1
 * to 10 map to putAll, getAll, getBoolean, getFloat, getInt, getLong, getString, contains,
 * unregisterListener and registerListener.
 */
package com.zenralix.security.config;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

final class CrossProcessPreferenceProxy implements ICrossProcessPreference
{
	/**
	 * The server binder, returned unchanged by asBinder so it can be passed on or compared.
	 */
	private IBinder mRemote;

	CrossProcessPreferenceProxy(IBinder ibinder)
	{
		mRemote = ibinder;
	}

	@Override
	public IBinder asBinder()
	{
		return mRemote;
	}

	@Override
	public boolean putAll(List values) throws RemoteException
	{
		Parcel parcel;
		Parcel result;
		parcel = Parcel.obtain();
		result = Parcel.obtain();
		boolean bResult;
		try
		{
			// The stub checks this descriptor with enforceInterface, so it must be identical on
			// both sides.
			parcel.writeInterfaceToken("com.zenralix.security.config.ICrossProcessPreference");
			parcel.writeList(values);
			// Flags 0 make this a two-way call that blocks the calling thread until the stub has
			// written its reply.
			mRemote.transact(1, parcel, result, 0);
			// The stub writes a no-exception header before the value, so this must be read first;
			// it rethrows a remote exception here.
			result.readException();
			// Booleans cross as ints: the stub writes 1 or 0, and any nonzero value counts as
			// true.
			bResult = result.readInt() != 0;
		}
		finally
		{
			// Recycling in finally hands both Parcels back to the pool even when transact or
			// readException throws.
			result.recycle();
			parcel.recycle();
		}
		return bResult;
	}

	@Override
	public Map getAll() throws RemoteException
	{
		Parcel parcel;
		Parcel result;
		parcel = Parcel.obtain();
		result = Parcel.obtain();
		Map values = null;
		try
		{
			parcel.writeInterfaceToken("com.zenralix.security.config.ICrossProcessPreference");
			mRemote.transact(2, parcel, result, 0);
			result.readException();
			// Map values are unmarshalled with this class's loader, which must be able to resolve
			// any Parcelable types the server put in.
			values = result.readHashMap(getClass().getClassLoader());
		}
		finally
		{
			result.recycle();
			parcel.recycle();
		}
		return values;
	}

	@Override
	public boolean getBoolean(String key, boolean defValue) throws RemoteException
	{
		Parcel parcel;
		Parcel result;
		parcel = Parcel.obtain();
		result = Parcel.obtain();
		boolean bResult;
		try
		{
			parcel.writeInterfaceToken("com.zenralix.security.config.ICrossProcessPreference");
			parcel.writeString(key);
			// Encoded as 1 or 0 because the stub decodes it with readInt() != 0.
			parcel.writeInt(defValue ? 1 : 0);
			mRemote.transact(3, parcel, result, 0);
			result.readException();
			bResult = result.readInt() != 0;
		}
		finally
		{
			result.recycle();
			parcel.recycle();
		}

		return bResult;
	}

	@Override
	public float getFloat(String key, float defValue) throws RemoteException
	{
		Parcel parcel;
		Parcel result;
		parcel = Parcel.obtain();
		result = Parcel.obtain();
		float fResult;
		try
		{
			parcel.writeInterfaceToken("com.zenralix.security.config.ICrossProcessPreference");
			parcel.writeString(key);
			// Key first, then default: the stub reads them in this same order with readString then
			// readFloat.
			parcel.writeFloat(defValue);
			mRemote.transact(4, parcel, result, 0);
			result.readException();
			fResult = result.readFloat();
		}
		finally
		{
			result.recycle();
			parcel.recycle();
		}
		return fResult;
	}

	@Override
	public int getInt(String key, int defValue) throws RemoteException
	{
		Parcel parcel;
		Parcel result;
		parcel = Parcel.obtain();
		result = Parcel.obtain();
		int nResult;
		try
		{
			parcel.writeInterfaceToken("com.zenralix.security.config.ICrossProcessPreference");
			parcel.writeString(key);
			parcel.writeInt(defValue);
			mRemote.transact(5, parcel, result, 0);
			result.readException();
			nResult = result.readInt();
		}
		finally
		{
			result.recycle();
			parcel.recycle();
		}
		return nResult;
	}

	@Override
	public long getLong(String key, long defValue) throws RemoteException
	{
		Parcel parcel;
		Parcel result;
		parcel = Parcel.obtain();
		result = Parcel.obtain();
		long nResult;
		try
		{
			parcel.writeInterfaceToken("com.zenralix.security.config.ICrossProcessPreference");
			parcel.writeString(key);
			parcel.writeLong(defValue);
			mRemote.transact(6, parcel, result, 0);
			result.readException();
			nResult = result.readLong();
		}
		finally
		{
			result.recycle();
			parcel.recycle();
		}
		return nResult;
	}

	@Override
	public String getString(String key, String defValue) throws RemoteException
	{
		Parcel parcel;
		Parcel result;
		parcel = Parcel.obtain();
		result = Parcel.obtain();
		String nResult;
		try
		{
			parcel.writeInterfaceToken("com.zenralix.security.config.ICrossProcessPreference");
			parcel.writeString(key);
			// writeString accepts null, so a null default crosses intact and a null reply comes
			// back as null.
			parcel.writeString(defValue);
			mRemote.transact(7, parcel, result, 0);
			result.readException();
			nResult = result.readString();
		}
		finally
		{
			result.recycle();
			parcel.recycle();
		}
		return nResult;
	}

	@Override
	public boolean contains(String key) throws RemoteException
	{
		Parcel parcel;
		Parcel result;
		parcel = Parcel.obtain();
		result = Parcel.obtain();
		boolean nResult;
		try
		{
			parcel.writeInterfaceToken("com.zenralix.security.config.ICrossProcessPreference");
			parcel.writeString(key);
			mRemote.transact(8, parcel, result, 0);
			result.readException();
			nResult = result.readInt() != 0;
		}
		finally
		{
			result.recycle();
			parcel.recycle();
		}
		return nResult;
	}

	@Override
	public void unregisterListener(ISharedPreferenceChangeListener listener) throws RemoteException
	{
		Parcel parcel = Parcel.obtain();
		Parcel parcel1 = Parcel.obtain();
		try
		{
			parcel.writeInterfaceToken("com.zenralix.security.config.ICrossProcessPreference");
			// A null listener goes as a null binder, which the stub's asInterface turns back into
			// null.
			parcel.writeStrongBinder(listener != null ? listener.asBinder() : null);
			mRemote.transact(9, parcel, parcel1, 0);
			parcel1.readException();
		}
		finally
		{
			parcel1.recycle();
			parcel.recycle();
		}
	}

	@Override
	public void registerListener(ISharedPreferenceChangeListener listener) throws RemoteException
	{
		Parcel parcel = Parcel.obtain();
		Parcel parcel1 = Parcel.obtain();
		try
		{
			parcel.writeInterfaceToken("com.zenralix.security.config.ICrossProcessPreference");
			parcel.writeStrongBinder(listener != null ? listener.asBinder() : null);
			// Same body as unregisterListener except for code 10, which the stub routes to
			// registerListener.
			mRemote.transact(10, parcel, parcel1, 0);
			parcel1.readException();
		}
		finally
		{
			parcel1.recycle();
			parcel.recycle();
		}
	}
}
