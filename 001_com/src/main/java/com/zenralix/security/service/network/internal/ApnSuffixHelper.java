package com.zenralix.security.service.network.internal;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Turns APNs off by appending a suffix to their apn and type values, and back on by stripping it.
 */
public final class ApnSuffixHelper
{
	private static final Uri currentApnUri = Uri.parse("content://telephony/carriers/current");
	private static final String[] uidProjection = { "_id", "apn", "type" };

	/**
	 * state true strips the suffix; false strips any existing suffix and then appends it, so it
	 * never doubles. A null value stays null when enabling and becomes the bare suffix when
	 * disabling.
	 */
	private static String toggleSecSuffix(String value, boolean state)
	{
		if(value == null)
		{
			return state ? value : "_lbe_sec";
		}

		if(value.endsWith("_lbe_sec"))
		{
			value = value.substring(0, value.length() - "_lbe_sec".length());
		}
		if(!state)
		{
			value += "_lbe_sec";
		}
		return value;
	}

	private static boolean isMmsType(String value)
	{
		return value != null && value.toLowerCase().endsWith("mms");
	}

	public static void updateApnSuffixes(Context context, boolean state)
	{
		ContentResolver resolver = context.getContentResolver();
		ContentValues contentValues = new ContentValues();
		Cursor cursor = null;
		String[] selectionArgs = new String[1];
		try
		{
			cursor = resolver.query(currentApnUri, uidProjection, null, null, null);
			int idColumn = cursor.getColumnIndex("_id");
			int apnColumn = cursor.getColumnIndex("apn");
			int typeColumn = cursor.getColumnIndex("type");
			for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
			{
				String type = cursor.getString(typeColumn);
				// When disabling, MMS APNs are left untouched so MMS keeps working.
				if(!state && isMmsType(type))
				{
					continue;
				}
				// The values and selection array are reused; every row overwrites both keys before
				// its update.
				selectionArgs[0] = String.valueOf(cursor.getInt(idColumn));
				contentValues.put("apn", toggleSecSuffix(cursor.getString(apnColumn), state));
				contentValues.put("type", toggleSecSuffix(type, state));
				resolver.update(currentApnUri, contentValues, "_id=?", selectionArgs);
			}
		}
		catch(Throwable e)
		{
		}
		finally
		{
			if(cursor != null)
			{
				cursor.close();
			}
		}
	}

	/**
	 * Any query failure leaves the counters at zero, so the result is false.
	 */
	public static boolean needsApnSuffixUpdate(Context context)
	{
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = null;
		boolean result = false;
		int mmsApns = 0;
		try
		{
			cursor = resolver.query(currentApnUri, uidProjection, null, null, null);
			int typeColumn = cursor.getColumnIndex("type");
			for(cursor.moveToNext(); !cursor.isAfterLast(); cursor.moveToNext())
			{
				String type = cursor.getString(typeColumn);
				// an APN that already carries the suffix means no update is needed
				if(type != null && type.endsWith("_lbe_sec"))
				{
					result = true;
					break;
				}
				if(!isMmsType(type))
				{
					++mmsApns;
				}
			}
		}
		catch(Throwable e)
		{
		}
		finally
		{
			if(cursor != null)
			{
				cursor.close();
			}
		}
		return mmsApns != 0 && !result;
	}
}
