package com.zenralix.security.service.privatephone;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import com.zenralix.security.keyguard.data.KeyguardContract;
import com.zenralix.security.keyguard.data.LockRecord;
import com.zenralix.security.keyguard.data.PrivateKeyguardContract;

// Copies the private password record into the keyguard store whenever it changes.
public final class KeyguardObserver extends ContentObserver
{
	private Context context;

	public KeyguardObserver(Context context, Handler handler)
	{
		super(handler);
		
		this.context = context;
	}

	/**
	 * Mirrors private password row 1 into keyguard row 1. Any exception, including a null or empty
	 * cursor, abandons the copy without reporting it.
	 */
	@Override
	public final void onChange(boolean paramBoolean)
	{
		super.onChange(paramBoolean);
		ContentResolver resolver = this.context.getContentResolver();
		Cursor cursor = null;
		try
		{
			cursor = resolver.query
			(
				PrivateKeyguardContract.privatePasswordUri, null, "_id=1", null, null
			);
			
			cursor.moveToFirst();
			
			LockRecord record = new LockRecord(cursor);

			// Delete runs before insert so only one row with id 1 exists. If the insert then
			// fails, no row remains.
			resolver.delete(KeyguardContract.keyguardUri, "_id=1", null);
			resolver.insert
			(
				record.buildUri(KeyguardContract.keyguardUri), record.toContentValues()
			);
		}
		catch(Exception localException)
		{
			return;
		}
		finally
		{
			if(cursor != null)
			{
				cursor.close();
			}
		}
	}
}
