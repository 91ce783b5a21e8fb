/*
 * Background job for deleting one private message: it posts the progress dialog, calls
 * Base64Codec.restoreRecord for the message, deletes the SMS row only if that returns true, then
 * posts HideProgressRunnable, which toasts success or failure from succeeded.
 */
package com.zenralix.security.ui.privatephone;

import com.zenralix.security.service.privatephone.Base64Codec;
import com.zenralix.security.service.privatephone.SmsLogColumns;

final class DeleteMessageTask implements Runnable {

	public DeleteMessageTask(final ConversationListFragment owner, final MessageItem item) {
		showRunnable = new ShowProgressRunnable(this);
		hideRunnable = new HideProgressRunnable(this);
		this.item = item;
		succeeded = true;
		this.owner = owner;
	}

	private Runnable showRunnable;
	private Runnable hideRunnable;
	private MessageItem item;
	boolean succeeded;
	final ConversationListFragment owner;

	public final void run() {
		this.owner.getActivity().runOnUiThread(showRunnable);
		if (Base64Codec.restoreRecord(this.owner.getActivity(), PrivatePhoneState.getMode(), this.item.messageId, false,
		        true, this.owner.contactHelper)) {
			String selection = String.format("%1$s=%2$d AND %3$s=%4$d", new Object[] { "uid",
			        PrivatePhoneState.getMode(), "_id", this.item.messageId });
			// With mode 1 and message 7 the selection is uid=1 AND _id=7.
			this.owner.getActivity().getContentResolver().delete(SmsLogColumns.CONTENT_URI, selection, null);
		} else {
			this.succeeded = false;
		}
		// Posted last, after succeeded is settled, so the toast reflects the outcome.
		this.owner.getActivity().runOnUiThread(hideRunnable);
	}

}
