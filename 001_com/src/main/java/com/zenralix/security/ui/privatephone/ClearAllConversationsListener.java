/*
 * Confirm handler that clears the private call log by deleting through the content resolver.
 */
package com.zenralix.security.ui.privatephone;

import android.content.DialogInterface;

import com.zenralix.security.service.privatephone.CallLogColumns;

final class ClearAllConversationsListener implements DialogInterface.OnClickListener {

	ClearAllConversationsListener(final PrivateMessageFragment fragment) {
		this.fragment = fragment;
	}

	final PrivateMessageFragment fragment;

	public final void onClick(DialogInterface dialog, int which) {
		// Selection and arguments are null, so no uid or contact filter is passed to the provider.
		this.fragment.getActivity().getContentResolver().delete(CallLogColumns.CONTENT_URI, null, null);
	}

}
