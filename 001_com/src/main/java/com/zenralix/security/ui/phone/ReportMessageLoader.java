/*
 * Background job that collects SMS inbox messages from senders that are not saved contacts. It
 * posts ShowLoadingTask to the UI thread and walks the inbox. Each thread's address is looked up
 * once in the contacts, and messages from threads with no match are kept. At the end it posts
 * PostLoadTask, which hands messages to the activity.
 */
package com.zenralix.security.ui.phone;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.Telephony.Sms.Inbox;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

final class ReportMessageLoader implements Runnable
{
	/**
	 * Both tasks are built once in the constructor and posted at the start and end of run.
	 */
	private Runnable hideLoadingTask;
	final ReportMessageActivity activity;
	List messages;
	/**
	 * Checked on every row; when it is true the loop stops, and what was collected so far is still
	 * posted.
	 */
	private boolean cancelled;
	
	public ReportMessageLoader(ReportMessageActivity activity)
	{
		this.activity = activity;
		this.showLoadingTask = new ShowLoadingTask(this);
		this.hideLoadingTask = new PostLoadTask(this);
		messages = new ArrayList();
		cancelled = false;
	}
	
	private Runnable showLoadingTask;
	
	public final void run()
	{
		this.activity.runOnUiThread(showLoadingTask);
		
		// Remembers per thread whether the sender is a known contact
		SparseBooleanArray contactMap = new SparseBooleanArray();
		Cursor messageCursor = this.activity.getContentResolver().query(Inbox.CONTENT_URI, null, null, null, null);
		while (messageCursor.moveToNext() && !cancelled)
		{
			int threadId = messageCursor.getInt(messageCursor.getColumnIndex("thread_id"));
			String address = messageCursor.getString(messageCursor.getColumnIndex("address"));
			// Only the first message of a thread triggers a contact lookup; later messages reuse
			// the answer stored under the thread id.
			if (contactMap.indexOfKey(threadId) < 0)
			{
				String encodedNumber = Uri.encode(address);
				// An empty address stores no entry, so the next message in the same thread retries
				// the lookup.
				if (encodedNumber == null || encodedNumber.length() <= 0)
				{
					continue;
				}
				Uri contactUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, encodedNumber);
				Cursor contactCursor = this.activity.getContentResolver().query(contactUri, null, null, null, null);
				// If the lookup cursor is null nothing is stored, and get below returns false, so
				// the message is treated as coming from a non-contact.
				if (contactCursor != null)
				{
					contactMap.put(threadId, contactCursor.getCount() > 0);
					contactCursor.close();
				}
			}
			// Example: thread 7 from a number with no contact match stores false, so this message
			// and every later one in thread 7 is kept.
			if (!contactMap.get(threadId))
			{
				InboxMessage message = new InboxMessage((byte) 0);
				message.address = address;
				message.body = messageCursor.getString(messageCursor.getColumnIndex("body"));
				message.date = messageCursor.getLong(messageCursor.getColumnIndex("date"));
				message.threadId = threadId;
				message.id = messageCursor.getInt(messageCursor.getColumnIndex("_id"));
				messages.add(message);
			}
		}
		messageCursor.close();
		
		// This is posted after a cancelled loop too.
		this.activity.runOnUiThread(hideLoadingTask);
	}
}
