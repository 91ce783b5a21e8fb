/*
 * Server-side base for ICrossProcessPreference, where a subclass supplies the preference logic.
 * onTransact checks the token, decodes each incoming code's arguments and calls the matching
 * abstract method. It then writes a no-exception header and the result in the layout
 * CrossProcessPreferenceProxy expects. asInterface returns the object itself when it lives in the
 * same process, so those calls skip marshalling; otherwise it returns a proxy.
 */
package com.zenralix.security.config;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public abstract class CrossProcessPreferenceStub extends Binder implements ICrossProcessPreference
{
	public CrossProcessPreferenceStub()
	{
		// Registering the descriptor lets queryLocalInterface on this binder return this object
		// inside its own process.
		this.attachInterface(this, "com.zenralix.security.config.ICrossProcessPreference");
	}

	public static ICrossProcessPreference asInterface(IBinder ibinder)
	{
		if (ibinder == null)
		{
			return null;
		}
		IInterface iinterface = ibinder.queryLocalInterface("com.zenralix.security.config.ICrossProcessPreference");
		if (iinterface != null && iinterface instanceof ICrossProcessPreference)
		{
			return (ICrossProcessPreference) iinterface;
		} else
		{
			return new CrossProcessPreferenceProxy(ibinder);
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
			// Answers the framework's descriptor query with the same string the proxy writes as
			// its token.
			case INTERFACE_TRANSACTION:
				result.writeString("com.zenralix.security.config.ICrossProcessPreference");
				return true;

			case 1:
			{
				// enforceInterface throws a SecurityException if the caller's token names a
				// different interface.
				parcel.enforceInterface("com.zenralix.security.config.ICrossProcessPreference");
				// List elements are rebuilt with this class's loader, and the boolean result goes
				// back as 1 or 0.
				boolean x1 = putAll(parcel.readArrayList(getClass().getClassLoader()));
				result.writeNoException();
				result.writeInt(x1 ? 1 : 0);
				return true;
			}

			case 2:
			{
				parcel.enforceInterface("com.zenralix.security.config.ICrossProcessPreference");
				Map values = getAll();
				result.writeNoException();
				result.writeMap(values);
				return true;
			}

			case 3:
			{
				parcel.enforceInterface("com.zenralix.security.config.ICrossProcessPreference");
				// Java evaluates arguments left to right, so the key is read before the default,
				// matching the proxy's write order.
				boolean x1 = getBoolean(parcel.readString(), parcel.readInt() != 0);
				result.writeNoException();
				result.writeInt(x1 ? 1 : 0);
				return true;
			}

			case 4:
			{
				parcel.enforceInterface("com.zenralix.security.config.ICrossProcessPreference");
				float x1 = getFloat(parcel.readString(), parcel.readFloat());
				result.writeNoException();
				result.writeFloat(x1);
				return true;
			}

			case 5:
			{
				parcel.enforceInterface("com.zenralix.security.config.ICrossProcessPreference");
				int x1 = getInt(parcel.readString(), parcel.readInt());
				result.writeNoException();
				result.writeInt(x1);
				return true;
			}

			case 6:
			{
				parcel.enforceInterface("com.zenralix.security.config.ICrossProcessPreference");
				long x1 = getLong(parcel.readString(), parcel.readLong());
				result.writeNoException();
				result.writeLong(x1);
				return true;
			}

			case 7:
			{
				parcel.enforceInterface("com.zenralix.security.config.ICrossProcessPreference");
				String x1 = getString(parcel.readString(), parcel.readString());
				result.writeNoException();
				result.writeString(x1);
				return true;
			}

			case 8:
			{
				parcel.enforceInterface("com.zenralix.security.config.ICrossProcessPreference");
				boolean x1 = contains(parcel.readString());
				result.writeNoException();
				result.writeInt(x1 ? 1 : 0);
				return true;
			}

			case 9:
			{
				parcel.enforceInterface("com.zenralix.security.config.ICrossProcessPreference");
				// The incoming binder is wrapped as a listener proxy, or gives the local object if
				// it is in this process; a null binder yields null.
				unregisterListener(SharedPreferenceChangeListenerStub.asInterface(parcel.readStrongBinder()));
				result.writeNoException();
				return true;
			}

			case 10:
			{
				parcel.enforceInterface("com.zenralix.security.config.ICrossProcessPreference");
				registerListener(SharedPreferenceChangeListenerStub.asInterface(parcel.readStrongBinder()));
				result.writeNoException();
				return true;
			}
		}

		// Codes not handled above go to Binder's default handling.
		return super.onTransact(x, parcel, result, flags);
	}

}
