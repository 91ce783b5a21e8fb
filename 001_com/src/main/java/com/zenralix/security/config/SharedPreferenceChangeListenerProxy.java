/*
 * Client-side proxy that sends onPreferenceChanged(key) to a listener in another process as
 * transaction code 1. SharedPreferenceChangeListenerStub decodes that code on the receiving side.
 */
package com.zenralix.security.config;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class SharedPreferenceChangeListenerProxy implements ISharedPreferenceChangeListener
{
	private IBinder mRemote;

	SharedPreferenceChangeListenerProxy(IBinder ibinder1)
	{
		mRemote = ibinder1;
	}

	@Override
	public IBinder asBinder()
	{
		return mRemote;
	}

	@Override
	public void onPreferenceChanged(String key) throws RemoteException
	{
		Parcel parcel = Parcel.obtain();
		Parcel parcel1 = Parcel.obtain();
		try
		{
			parcel.writeInterfaceToken("com.zenralix.security.config.ISharedPreferenceChangeListener");
			parcel.writeString(key);
			// Flags 0 make the call blocking, and readException rethrows anything the listener's
			// process reported.
			mRemote.transact(1, parcel, parcel1, 0);
			parcel1.readException();
		}
		finally
		{
			parcel1.recycle();
			parcel.recycle();
		}
	}
}
