/*
 * Gives each process one lazily created cache of named service binders. In the service process
 * putBinder fills the store, whose observers are then notified. In any other process putBinder
 * does nothing; the store is instead copied from the ServiceProvider query, once at creation and
 * again on each change the content observer reports. getBinder and getAllBinders read the store in
 * either case.
 */
package com.zenralix.security.service.manager;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;

import com.zenralix.security.LBEApplication;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Observer;

public final class ServiceCache
{

	private static ServiceCache	instance;
	private ContentObserver		observer;
	private ServiceBinderStore	store;
	private boolean				enabled;
	private Context				context;
	
	private ServiceCache()
	{
		observer = new ServiceCacheObserver(this);
		store = new ServiceBinderStore(this);
		enabled = LBEApplication.isServiceProcess();
		context = LBEApplication.getInstance();
		if (!enabled)
		{
			reloadBinders();
			// Registered after the first load and with descendant URIs included, so later provider
			// changes trigger reloadBinders.
			context.getContentResolver().registerContentObserver(
					ServiceProvider.buildUri(context), true, observer);
		}
	}

	public static IBinder getBinder(String name)
	{
		return getInstance().store.getBinder(name);
	}

	public static HashMap getAllBinders()
	{
		return getInstance().store.snapshot();
	}

	public static void putBinder(String name, IBinder binder)
	{
		ServiceCache cache = getInstance();
		if (cache.enabled)
			cache.store.setBinder(name, binder);
	}

	static void registerObserver(Observer observer)
	{
		getInstance().store.addObserver(observer);
	}

	private static ServiceCache getInstance()
	{
		synchronized (ServiceCache.class)
		{
			if (instance == null)
				instance = new ServiceCache();
			return instance;
		}
	}

	final void reloadBinders()
	{
		Cursor cursor = null;
		try
		{
			cursor = context.getContentResolver().query(
					ServiceProvider.buildUri(context), null, null, null, null);
			// The binders arrive as Parcelable IBinderWrapper values in the cursor's extras; the
			// app class loader is needed to unparcel them.
			Bundle bundle = cursor.getExtras();
			bundle.setClassLoader(context.getClassLoader());
			HashMap hashmap = new HashMap();
			String s;
			for (Iterator iterator = bundle.keySet().iterator(); iterator
					.hasNext(); hashmap.put(s, (IBinderWrapper) bundle
					.getParcelable(s)))
				s = (String) iterator.next();

			store.replaceAll(hashmap);
		}
		catch (Exception exception)
		{
			// provider unavailable: keep the current binders
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
	}
}
