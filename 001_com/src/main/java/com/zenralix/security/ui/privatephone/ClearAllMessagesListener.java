/*
 * Confirm handler that deletes private messages through the content resolver at
 * SmsLogColumns.CONTENT_URI.
 */
package com.zenralix.security.ui.privatephone;

import android.content.DialogInterface;

import com.zenralix.security.service.privatephone.SmsLogColumns;

final class ClearAllMessagesListener implements DialogInterface.OnClickListener {

	ClearAllMessagesListener(final ConversationListFragment owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// With a null selection no uid filter is sent, unlike the per-contact delete.
		owner.getActivity().getContentResolver().delete(SmsLogColumns.CONTENT_URI, null, null);
	}

	final ConversationListFragment owner;
}
