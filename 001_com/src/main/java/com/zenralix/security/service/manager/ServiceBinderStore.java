/*
 * Holds the name-to-binder map, each binder in an IBinderWrapper, behind one lock that every
 * accessor takes. setBinder notifies observers only when a name gets a different binder object,
 * while replaceAll swaps the whole map without notifying; snapshot hands out a shallow copy.
 */
package com.zenralix.security.service.manager;

import android.os.IBinder;

import java.util.HashMap;
import java.util.Observable;

final class ServiceBinderStore extends Observable
{
	final ServiceCache	owner;
	private HashMap		binderWrappers	= new HashMap();

	public ServiceBinderStore(ServiceCache cache)
	{
		super();
		owner = cache;
	}

	final IBinder getBinder(String key)
	{
		synchronized (binderWrappers)
		{
			IBinderWrapper iBinderWrapper = (IBinderWrapper) binderWrappers
					.get(key);
			if (iBinderWrapper == null)
				return null;
			else
				return iBinderWrapper.getBinder();
		}
	}

	final HashMap snapshot()
	{
		HashMap map;
		synchronized (binderWrappers)
		{
			map = new HashMap(binderWrappers);
		}
		return map;
	}

	final void setBinder(String key, IBinder binder)
	{
		synchronized (binderWrappers)
		{
			IBinderWrapper wrapper = (IBinderWrapper) binderWrappers.get(key);
			// Compared by identity: storing the same binder object again changes nothing and
			// notifies no one.
			if (wrapper != null && wrapper.getBinder() == binder)
				return;
			binderWrappers.put(key, new IBinderWrapper(binder));
		}
		// Observable only notifies once marked changed; ServiceProvider then tells other processes.
		setChanged();
		notifyObservers();
	}

	final void replaceAll(HashMap map)
	{
		synchronized (binderWrappers)
		{
			binderWrappers.clear();
			binderWrappers.putAll(map);
		}
	}
}
