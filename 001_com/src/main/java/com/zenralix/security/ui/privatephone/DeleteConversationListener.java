/*
 * Confirm handler that deletes one call-log row, matched by mode, contact and row id together.
 */
package com.zenralix.security.ui.privatephone;

import android.content.DialogInterface;

import com.zenralix.security.service.privatephone.CallLogColumns;

final class DeleteConversationListener implements DialogInterface.OnClickListener {

	DeleteConversationListener(final PrivateMessageFragment fragment, final ConversationItem conversation) {
		this.fragment = fragment;
		this.conversation = conversation;
	}

	final PrivateMessageFragment fragment;
	private final ConversationItem conversation;

	public final void onClick(DialogInterface dialog, int which) {
		// Mode 1, contact 42 and row 7 give uid=1 AND contact=42 AND _id=7; all three must match
		// for the row to be removed.
		String selection = String.format("%1$s=%2$d AND %3$s=%4$d AND %5$s=%6$d", new Object[] { "uid",
		        PrivatePhoneState.getMode(), "contact", this.conversation.contactId, "_id",
		        this.conversation.conversationId });
		this.fragment.getActivity().getContentResolver().delete(CallLogColumns.CONTENT_URI, selection, null);
	}

}
