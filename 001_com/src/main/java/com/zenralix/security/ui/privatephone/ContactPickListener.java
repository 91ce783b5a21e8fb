/*
 * Dialog list handler that maps the chosen name to a contact id and opens
 * PrivateConversationActivity for it.
 */
package com.zenralix.security.ui.privatephone;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.HashMap;

final class ContactPickListener implements DialogInterface.OnClickListener {

	ContactPickListener(final ConversationListFragment owner, final HashMap contacts, final String[] names) {
		this.owner = owner;
		this.contacts = contacts;
		this.names = names;
	}

	private final HashMap contacts;
	private final String[] names;

	public final void onClick(DialogInterface dialog, int which) {
		// names and contacts must agree: index which picks names[which], whose value in contacts
		// is the id; a name without an entry opens nothing.
		Long contactId = (Long) contacts.get(names[which]);
		if (contactId != null)
			owner.startActivity(new Intent(owner.getActivity(), PrivateConversationActivity.class).putExtra("contact",
			        contactId));
	}

	final ConversationListFragment owner;
}
