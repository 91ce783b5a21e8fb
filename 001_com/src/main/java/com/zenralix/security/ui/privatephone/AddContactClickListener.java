/*
 * Dialog click handler that switches the private phone screen's tab, passing an intent for
 * ChooseInsertFromActivity with add_to set to 3.
 */
package com.zenralix.security.ui.privatephone;

import android.content.DialogInterface;
import android.content.Intent;

import com.zenralix.security.ui.phone.ChooseInsertFromActivity;

final class AddContactClickListener implements DialogInterface.OnClickListener {

	AddContactClickListener(final ConversationListFragment owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// The host activity must be PrivatePhoneActivity, or the cast on the next line fails.
		Intent i = new Intent(owner.getActivity(), ChooseInsertFromActivity.class).putExtra("add_to", 3);
		((PrivatePhoneActivity) owner.getActivity()).switchTab(2, i);
	}

	final ConversationListFragment owner;
}
