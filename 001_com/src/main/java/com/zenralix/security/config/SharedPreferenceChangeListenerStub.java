/*
 * Base for listeners that receive change notifications across processes, where a subclass
 * implements onPreferenceChanged. onTransact checks the token, reads the key for code 1 and calls
 * that method. It then writes a no-exception header, which the proxy reads to finish the call.
 * asInterface gives the local object inside this process and a SharedPreferenceChangeListenerProxy
 * elsewhere.
 */
package com.zenralix.security.config;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SharedPreferenceChangeListenerStub extends Binder implements ISharedPreferenceChangeListener
{
	public SharedPreferenceChangeListenerStub()
	{
		// Lets queryLocalInterface return this object, so asInterface in the same process skips
		// the proxy.
		this.attachInterface(this, "com.zenralix.security.config.ISharedPreferenceChangeListener");
	}

	public static ISharedPreferenceChangeListener asInterface(IBinder ibinder)
	{
		if (ibinder == null)
		{
			return null;
		}
		IInterface iinterface = ibinder.queryLocalInterface("com.zenralix.security.config.ISharedPreferenceChangeListener");
		if (iinterface != null && iinterface instanceof ISharedPreferenceChangeListener)
		{
			return (ISharedPreferenceChangeListener) iinterface;
		} else
		{
			return new SharedPreferenceChangeListenerProxy(ibinder);
		}
	}

	@Override
	public IBinder asBinder()
	{
		return this;
	}

	@Override
	public boolean onTransact(int x, Parcel parcel, Parcel result, int flags) throws RemoteException
	{
		switch (x)
		{
			case INTERFACE_TRANSACTION:
				result.writeString("com.zenralix.security.config.ISharedPreferenceChangeListener");
				return true;

			case 1:
			{
				parcel.enforceInterface("com.zenralix.security.config.ISharedPreferenceChangeListener");
				// The key is read exactly as the proxy wrote it and may be null.
				onPreferenceChanged(parcel.readString());
				result.writeNoException();
				return true;
			}
		}

		// Codes not handled above go to Binder's default handling.
		return super.onTransact(x, parcel, result, flags);
	}

}
