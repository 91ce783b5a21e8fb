package com.zenralix.security.service.privatephone;

import android.database.Cursor;
import android.provider.CallLog;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.zenralix.security.service.phone.call.TimedCall;

// Deletes the most recent system call log entry matching the blocked call's number.
final class CallLogCleaner implements Runnable
{
	final PrivateCallBlocker owner;
	private TimedCall call;
	
	public CallLogCleaner(PrivateCallBlocker owner, TimedCall paramTimedCall)
	{
		this.owner = owner;
		this.call = paramTimedCall;
	}
	
	@Override
	public final void run()
	{
		// A null or empty number has nothing to match, so no query is made.
		if(this.call == null)
		{
			return;
		}
		
		if (this.call == null || this.call.getRawNumber() == null || this.call.getRawNumber().equals(""))
		{
			return;
		}
		
		Cursor cursor = null;
		int callLogId = -1;
		PhoneNumberUtil matcher = PhoneNumberUtil.getInstance();
		String[] projection = new String[] 
		{
			CallLog.Calls.NUMBER, CallLog.Calls._ID
		};
		
		try
		{
			// Sorted newest first, so only the most recent matching entry is deleted, once.
			cursor = this.owner.context.getContentResolver().query
			(
				CallLog.Calls.CONTENT_URI, projection, null, null, "date DESC"
			);
			if (cursor != null && cursor.getCount() > 0)
			{
				while(cursor.moveToNext())
				{
					PhoneNumberUtil.MatchType result = matcher.isNumberMatch
					(
						this.call.getRawNumber(), cursor.getString(0)
					);
					
					if(result == PhoneNumberUtil.MatchType.EXACT_MATCH || result == PhoneNumberUtil.MatchType.NSN_MATCH)
					{
						callLogId = cursor.getInt(1);
						break;
					}
				}
			}
		}
		catch(Exception localException)
		{
			localException.printStackTrace();
		}
		finally
		{
			if(cursor != null)
			{
				cursor.close();
			}
		}
		
		if(callLogId != -1)
		{
			this.owner.context.getContentResolver().delete
			(
				CallLog.Calls.CONTENT_URI, "_id = ?", new String[] 
				{
					String.valueOf(callLogId)
				}
			);
		}
	}
}
