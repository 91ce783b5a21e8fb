/*
 * Click handler for a call-log row that opens an action list titled with the contact's name,
 * falling back to the phone number, and passes the choice to ConversationActionListener.
 */
package com.zenralix.security.ui.privatephone;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.DialogBuilder;

final class ConversationClickListener implements OnClickListener {

	ConversationClickListener(final PrivateMessageFragment fragment ) {
		this.fragment = fragment;
	}

	final PrivateMessageFragment fragment;

	public final void onClick(View view) {
		ConversationItem conversation = (ConversationItem) view.getTag();
		// contacts maps contact ids to names and is filled when the fragment's loader finishes.
		String contactName = (String) this.fragment.contacts.get(conversation.contactId);
		if (TextUtils.isEmpty(contactName)) {
			contactName = conversation.phoneNumber;
		}
		DialogBuilder builder = new DialogBuilder(this.fragment.getActivity()).setMessage(contactName)
		        .setItems(R.array.conversation_actions, new ConversationActionListener(this.fragment, conversation));
		builder.create().show();
	}
}
