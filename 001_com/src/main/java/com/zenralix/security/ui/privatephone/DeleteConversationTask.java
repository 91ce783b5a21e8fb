/*
 * Background job that removes one private call-log row, bracketing the work with progress
 * runnables posted to the UI thread. It deletes the row only after Base64Codec.restoreRecord
 * returns true for it; otherwise it records failure in succeeded for the hide runnable to read.
 */
package com.zenralix.security.ui.privatephone;

import com.zenralix.security.service.privatephone.Base64Codec;
import com.zenralix.security.service.privatephone.CallLogColumns;

final class DeleteConversationTask implements Runnable {

	public DeleteConversationTask(final PrivateMessageFragment fragment, final ConversationItem conversation) {
		this.fragment = fragment;
		showRunnable = new DeleteConversationProgressRunnable(this);
		hideRunnable = new DismissProgressRunnable(this);
		this.conversation = conversation;
		// Starts optimistic; only a false result from restoreRecord clears it.
		succeeded = true;
	}

	private Runnable hideRunnable;
	private ConversationItem conversation;
	private Runnable showRunnable;
	final PrivateMessageFragment fragment;
	boolean succeeded;

	public void run() {
		this.fragment.getActivity().runOnUiThread(showRunnable);
		if (Base64Codec.restoreRecord(this.fragment.getActivity(), PrivatePhoneState.getMode(),
		        this.conversation.conversationId, true, false, this.fragment.helper)) {
			String selection = String.format("%1$s=%2$d AND %3$s=%4$d", new Object[] { "uid",
			        PrivatePhoneState.getMode(), "_id", this.conversation.conversationId });
			// The selection omits contact, so uid and _id alone pick the row, for example uid=1
			// AND _id=7.
			this.fragment.getActivity().getContentResolver().delete(CallLogColumns.CONTENT_URI, selection, null);
		} else {
			succeeded = false;
		}
		this.fragment.getActivity().runOnUiThread(hideRunnable);
	}

}
