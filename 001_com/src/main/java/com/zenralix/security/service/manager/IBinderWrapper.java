package com.zenralix.security.service.manager;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder of one binder, so a binder can travel in the cursor extras of ServiceProvider.
 */
public final class IBinderWrapper implements Parcelable
{
	public static final Parcelable.Creator CREATOR = new BinderWrapperCreator();

	IBinder binder;

	IBinderWrapper()
	{
	}

	IBinderWrapper(IBinder binder)
	{
		this.binder = binder;
	}

	final IBinder getBinder()
	{
		return binder;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeStrongBinder(binder);
	}
}
