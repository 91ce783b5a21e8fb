package com.zenralix.security.service.manager;

import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.Map;

/**
 * Cursor of ServiceProvider: one row per registered name, and the binders themselves in the
 * extras, each name mapped to its IBinderWrapper (ServiceCache.reloadBinders reads the extras).
 */
final class ServiceCursor extends MatrixCursor
{
	private final Bundle extras = new Bundle();

	ServiceCursor(Map binders)
	{
		super(new String[] { "name" });
		for (Iterator i = binders.entrySet().iterator(); i.hasNext(); )
		{
			Map.Entry entry = (Map.Entry) i.next();
			addRow(new Object[] { entry.getKey() });
			extras.putParcelable((String) entry.getKey(), (Parcelable) entry.getValue());
		}
	}

	@Override
	public Bundle getExtras()
	{
		return extras;
	}
}
