/*
 * Confirm handler that deletes every stored private message of one contact within the current
 * PrivatePhoneState mode.
 */
package com.zenralix.security.ui.privatephone;

import android.content.DialogInterface;

import com.zenralix.security.service.privatephone.SmsLogColumns;

final class ContactDeleteListener implements DialogInterface.OnClickListener {

	ContactDeleteListener(final ConversationListFragment owner, final MessageItem item) {
		this.owner = owner;
		this.item = item;
	}

	private final MessageItem item;

	public final void onClick(DialogInterface dialog, int which) {
		// With mode 1 and contactId 42 the selection reads uid=1 AND contact=42; both values are
		// numbers formatted with %d.
		String selection = String.format("%1$s=%2$d AND %3$s=%4$d", new Object[] { "uid", PrivatePhoneState.getMode(),
		        "contact", item.contactId });
		owner.getActivity().getContentResolver().delete(SmsLogColumns.CONTENT_URI, selection, null);
	}

	final ConversationListFragment owner;
}
