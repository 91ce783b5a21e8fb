package com.zenralix.security.service.privatephone;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Telephony.Sms.Conversations;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.phone.call.TextCall;
import com.zenralix.security.service.phone.call.TimedCall;
import com.zenralix.security.service.phone.filter.PhoneFilter;
import com.zenralix.security.ui.home.HomeActivity;
import com.zenralix.security.utility.crypto.TokenCipher;

/**
 * Recognises numbers stored as private contacts, records their calls and texts in the private
 * encrypted logs, and removes the matching entries from the system logs.
 */
public final class PrivateCallBlocker extends PhoneFilter
{
	/**
	 * Delay of 1500 ms before the system call log is searched, so the system has time to write its
	 * own entry first.
	 */
	private final int delayMillis = 1500;
	private Handler handler;
	public PrivateCallBlocker(Context context)
	{
		super(context);
		
		// Bound to the looper of the constructing thread, so posted cleaners run there.
		handler = new Handler();
	}
	
	// Looks up the private contact whose decrypted number matches the given one.
	private BlockRecord findBlockRecord(String number)
	{
		Cursor cursor = null;
		
		PhoneNumberUtil matcher = PhoneNumberUtil.getInstance();
		
		// Any exception on any row, including a failed decrypt, makes the whole lookup return
		// null.
		try
		{
			TokenCipher cipher = PrivateCrypto.getCipher();
			// Numbers are stored encrypted, so rows cannot be matched in SQL. Every uid 1 row is
			// decrypted and compared in turn.
			cursor = this.context.getContentResolver().query
			(
				ContactColumns.CONTENT_URI, null, "uid = " + 1, null, null
			);
			int contactId = cursor.getColumnIndex("_id");
			int uid = cursor.getColumnIndex("uid");
			int blockType = cursor.getColumnIndex("block_type");
			int _number = cursor.getColumnIndex("number");
			while(cursor.moveToNext())
			{
				String _trNumber = new String(cipher.decrypt(cursor.getBlob(_number)));
				PhoneNumberUtil.MatchType matchResult = matcher.isNumberMatch(number, _trNumber);
				// The first row matching exactly or by national number wins, and later rows are
				// not checked.
				if(matchResult == PhoneNumberUtil.MatchType.EXACT_MATCH || matchResult == PhoneNumberUtil.MatchType.NSN_MATCH)
				{
					BlockRecord record = new BlockRecord(this);
					record.contactId = cursor.getLong(contactId);
					record.uid = cursor.getLong(uid);
					record.blockType = cursor.getInt(blockType);
					record.number = _trNumber;
					
					return record;
				}
			}
			
			return null;
		}
		catch (Exception localException)
		{
		}
		finally
		{
			if(cursor != null)
			{
				cursor.close();
			}
		}
		
		return null;
	}
	
	/**
	 * Returns true only when the insert returned a uri. An exception after the insert, such as in
	 * the notification step, still returns false.
	 */
	private boolean saveCallLog(long uid, long contactId, TimedCall paramTimedCall)
	{
		TokenCipher cipher = PrivateCrypto.getCipher();
		
		Uri uri = null;
		try
		{
			ContentValues values = new ContentValues();
			values.put("contact", contactId);
			values.put("date", paramTimedCall.getTimestamp());
			// Hang time minus start, clamped at zero. For example, timestamp 1000 and hang time
			// 900 store 0, not -100.
			long duration = paramTimedCall.getHangTime() - paramTimedCall.getTimestamp();
			if(duration < 0)
			{
				duration = 0;
			}
			
			values.put("duration", duration);
			values.put("phone_number", cipher.encrypt(paramTimedCall.getRawNumber().getBytes()));
			values.put("read", false);
			values.put("sim_index", paramTimedCall.getSlot());
			// Direction 2 stores 2. Other directions store 1 when duration is positive and 3 when
			// it is zero.
			values.put
			(
				"block_type", 
				(paramTimedCall.getDirection() == 2) ? 2 : (duration > 0) ? 1 : 3
			);
			
			values.put("uid", uid);
			uri = this.context.getContentResolver().insert(CallLogColumns.CONTENT_URI, values);
			// Notifies only for direction 1 calls that never connected, and only when private
			// notifications are enabled.
			if
			(
				paramTimedCall.getDirection() == 1
				&& paramTimedCall.getConnectTime() == 0
				&& SettingsStore.getBoolean2("private_notification")
			)
			{
				if(SettingsStore.getBoolean2("private_notification_vibrate"))
				{
					Vibrator vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
					vibrator.vibrate(300);
				}
				
				int iconId = 0;
				if(SettingsStore.getInt2("private_call_icon") == 0)
				{
					iconId = R.drawable.box_icon;
				}
				else
				{
					iconId = R.drawable.file_icon;
				}
				
				String subject = SettingsStore.getString2("private_notification_text");
				NotificationManager manager = (NotificationManager) this.context.getSystemService("notification");
				Notification notification = new Notification(iconId, null, System.currentTimeMillis());
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notification.setLatestEventInfo
				(
					this.context, subject, null,
					PendingIntent.getActivity(this.context, 0, new Intent(this.context, HomeActivity.class), PendingIntent.FLAG_IMMUTABLE)
				);
				
				// Calls use id 16 and texts use id 15, so each replaces its own earlier notice
				// rather than stacking.
				manager.notify(null, 16, notification);
			}
		}
		catch (Exception localException)
		{
			return false;
		}
		
		if(uri != null)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Same return rule as saveCallLog. Body and number are encrypted with the cipher used to read
	 * contacts.
	 */
	private boolean saveSms(long uid, long contactId, TextCall paramTextCall)
	{
		TokenCipher cipher = PrivateCrypto.getCipher();
		
		Uri uri = null;
		try
		{
			ContentValues values = new ContentValues();
			values.put("body", cipher.encrypt(paramTextCall.getText().getBytes()));
			values.put("contact", contactId);
			values.put("date", paramTextCall.getTimestamp());
			values.put("phone_number", cipher.encrypt(paramTextCall.getRawNumber().getBytes()));
			values.put("read", false);
			values.put("sim_index", paramTextCall.getSlot());
			// Direction 1 stores type 1. Every other direction stores 2.
			values.put("type", (paramTextCall.getDirection() == 1) ? 1 : 2);
			values.put("uid", uid);
			uri = this.context.getContentResolver().insert(SmsLogColumns.CONTENT_URI, values);
			if (paramTextCall.getDirection() == 1 && SettingsStore.getBoolean2("private_notification"))
			{
				Uri ringUri = Uri.parse(SettingsStore.getString2("private_message_ring"));
				Ringtone ringtone = RingtoneManager.getRingtone(this.context, ringUri);
				if(ringtone != null)
				{
					ringtone.play();
				}
				
				if(SettingsStore.getBoolean2("private_notification_vibrate"))
				{
					Vibrator vibrator = (Vibrator) this.context.getSystemService("vibrator");
					vibrator.vibrate(300);
				}
				
				int iconId = 0;
				if(SettingsStore.getInt2("private_message_icon") == 0)
				{
					iconId = R.drawable.message_icon;
				}
				else
				{
					iconId = R.drawable.file_icon;
				}
				
				String subject = SettingsStore.getString2("private_notification_text");
				NotificationManager manager = (NotificationManager)this.context.getSystemService("notification");
				Notification notification = new Notification(iconId, null, System.currentTimeMillis());
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notification.setLatestEventInfo(this.context, subject, null, PendingIntent.getActivity(this.context, 0, new Intent(this.context, HomeActivity.class), PendingIntent.FLAG_IMMUTABLE));
					
				manager.notify(null, 15, notification);
			}
		}
		catch (Exception localException)
		{
			return false;
		}
		
		if(uri != null)
		{
			return true;
		}
		
		return false;
	}
	  
	/**
	 * The contact lookup runs only when paramBoolean is set and the call is valid. Later states
	 * rely on the uid, contact_id and block_type keys cached in the call data.
	 */
	@Override
	public final boolean filter(TimedCall call, boolean paramBoolean)
	{
		if(paramBoolean && !call.isInvalid())
		{
			BlockRecord blockRecord = findBlockRecord(call.getRawNumber());
			if(blockRecord != null)
			{
				call.getData().putLong("uid", blockRecord.uid);
				call.getData().putLong("contact_id", blockRecord.contactId);
				call.getData().putInt("block_type", blockRecord.blockType);
			}
		}
		
		boolean filtered = false;
		if(call.getData().containsKey("contact_id"))
		{
			if(call.getDirection() == 1)
			{
				// State 0 marks block_finish and writes the private log. The system log cleaner is
				// posted only if that write succeeded.
				if(call.getState() == 0)
				{
					call.getData().putBoolean("block_finish", true);
					if(saveCallLog(call.getData().getLong("uid"), call.getData().getLong("contact_id"), call))
					{
						// Remove the call from the system call log once it has been written there.
						this.handler.postDelayed(new CallLogCleaner(this, call), delayMillis);
					}
					
					filtered = true;
				}
				else if(call.getState() == 2)
				{
					// In state 2 the call is claimed only when the contact's block_type is 1.
					if(call.getData().getInt("block_type") == 1)
					{
						filtered = true;
					}
				}
				else if(call.getState() == 4)
				{
					filtered = true;
				}
			}
			else if(call.getDirection() == 2 && call.getState() == 4)
			{
				if(saveCallLog(call.getData().getLong("uid"), call.getData().getLong("contact_id"), call))
				{
					this.handler.postDelayed(new CallLogCleaner(this, call), delayMillis);
				}

				filtered = true;
			}
		}
		
		return filtered;
	}

	/**
	 * A matched text is saved at once. The method returns true whenever the data holds contact_id.
	 */
	@Override
	public final boolean filter(TextCall call, boolean paramBoolean)
	{
		if(paramBoolean && !call.isInvalid())
		{
			BlockRecord blockRecord = findBlockRecord(call.getRawNumber());
			if(blockRecord != null)
			{
				call.getData().putLong("uid", blockRecord.uid);
				call.getData().putLong("contact_id", blockRecord.contactId);
				call.getData().putInt("block_type", blockRecord.blockType);
				if(saveSms(blockRecord.uid, blockRecord.contactId, call))
				{
					if 
					(
						call != null && call.getRawNumber() != null
						&& !TextUtils.equals(call.getRawNumber(), "")
					)
					{
						// Remove the matching conversation from the system SMS store.
						long threadId = -1;
						Cursor cursor = null;
						PhoneNumberUtil matcher = PhoneNumberUtil.getInstance();
						String[] projection = new String[] 
						{
							Conversations._ID, Conversations.ADDRESS
						};
						
						try
						{
							// Sorted newest first, so only the most recent matching thread is
							// deleted.
							cursor = this.context.getContentResolver().query
							(
								Conversations.CONTENT_URI, projection, null, null, "date DESC"
							);
							if(cursor != null && cursor.getCount() > 0)
							{
								while(cursor.moveToNext())
								{
									PhoneNumberUtil.MatchType result = matcher.isNumberMatch
									(
										call.getRawNumber(), cursor.getString(1)
									);
									
									if(result == PhoneNumberUtil.MatchType.EXACT_MATCH || result == PhoneNumberUtil.MatchType.NSN_MATCH)
									{
										threadId = cursor.getLong(0);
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

						// -1 means no thread matched or the query failed. Exceptions from delete
						// are not caught here.
						if(threadId != -1)
						{
							this.context.getContentResolver().delete
							(
								Conversations.CONTENT_URI, "_id = ?", new String[]
								{
									String.valueOf(threadId)
								}
							);
						}

					}
				}
			}
		}
		
		if(call.getData().containsKey("contact_id"))
		{
			return true;
		}
		
		return false;
	}
}
