/*
 * Passes a call when the device shows earlier contact with its number: an outgoing call-log entry
 * that matches it, or a message thread for it that holds a non-inbox SMS. Otherwise it defers to
 * the next filter and never blocks. Both checks run for every call, and their outcomes are written
 * into the call's data as has_recent_call and has_recent_message. Any provider error is printed
 * and treated as no contact.
 */
package com.zenralix.security.service.phone.fw.filter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony.MmsSms;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.zenralix.security.service.phone.call.DataCall;
import com.zenralix.security.service.phone.call.PhoneCall;
import com.zenralix.security.service.phone.call.TextCall;
import com.zenralix.security.service.phone.call.TimedCall;

public final class RecentContactFilter extends Filter {

	private FilterResult filterRecent(PhoneCall call) {
		// Both lookups run before the test instead of short-circuiting, so both flags are stored
		// even when the first check is true.
		boolean recentCall = hasRecentCall(call);
		boolean recentMessage = hasRecentMessage(call);
		call.getData().putBoolean("has_recent_call",
				recentCall);
		call.getData().putBoolean(
				"has_recent_message", recentMessage);
		if (recentCall || recentMessage)
			return FilterResult.SHOULDPASS;
		else
			return FilterResult.CONTINUEFILTER;
	}

	// Whether the thread holds any message that was not received (type 1 is the inbox).
	private boolean hasThreadMessages(long threadId) {
		// For thread 7 this builds "thread_id=7 AND type!=1".
		String s = String
				.format(
						"%1$s=%2$d AND %3$s!=%4$d",
						new Object[] { "thread_id",
								Long.valueOf(threadId),
								"type", Integer.valueOf(1) });
		Cursor cursor = null;
		try {
			cursor = context
					.getContentResolver()
					.query(
							android.provider.Telephony.Sms.CONTENT_URI,
							null, s, null, null);
			// A null cursor throws here and lands in the catch, which gives false.
			if (cursor.getCount() > 0)
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return false;
	}

	private boolean hasRecentCall(PhoneCall call) {
		Cursor cursor = null;
		PhoneNumberUtil matcher = PhoneNumberUtil.getInstance();
		try {
			// The number is URI-encoded into the filter path. The query has no date condition, so
			// any matching outgoing call in the log counts.
			android.net.Uri uri = android.net.Uri
					.withAppendedPath(
							android.provider.CallLog.Calls.CONTENT_FILTER_URI,
							android.net.Uri.encode(call
									.getRawNumber()));

			// only outgoing calls
			cursor = context
					.getContentResolver()
					.query(
							uri,
							new String[] { "_id", "number" },
							"type = 2", null, null);
			int columnIndex = cursor
					.getColumnIndex("number");
			String phoneNumber;
			PhoneNumberUtil.MatchType match;
			while (cursor.moveToNext()) {
				phoneNumber = cursor.getString(columnIndex);
				// The provider's filtering is rechecked with libphonenumber. Only EXACT_MATCH or
				// NSN_MATCH counts, so weaker results such as SHORT_NSN_MATCH are rejected.
				match = matcher.isNumberMatch(call.getRawNumber(), phoneNumber);
				if (match == PhoneNumberUtil.MatchType.EXACT_MATCH || match == PhoneNumberUtil.MatchType.NSN_MATCH)
					return true;
			}

		} catch (Exception e1) {
			e1.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return false;
	}

	private boolean hasRecentMessage(PhoneCall call) {
		Cursor cursor = null;
		try {
			boolean b = false;
			Uri uri = Uri.withAppendedPath(MmsSms.CONTENT_FILTER_BYPHONE_URI,
					call.getRawNumber());
			cursor = context.getContentResolver().query(uri, new String[] { "thread_id" }, null, null, null);
			int columnIndex = cursor.getColumnIndex("thread_id");
			// Walks the threads for the number and stops at the first one that hasThreadMessages
			// accepts; b stays false if none does.
			do {
				if (!cursor.moveToNext())
					break;
				long threadId = cursor.getLong(columnIndex);
				if (hasThreadMessages(threadId)) {
					b = true;
					break;
				}
			} while (true);
			return b;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();

		}
		return false;
	}

	@Override
	public final FilterResult filter(TimedCall data) {
		return filterRecent((PhoneCall) data);
	}

	@Override
	public final FilterResult filter(DataCall data) {
		return filterRecent((PhoneCall) data);
	}

	@Override
	public final FilterResult filter(TextCall data) {
		return filterRecent((PhoneCall) data);
	}

	public RecentContactFilter(Context context) {
		super(context, 32);
	}
}
