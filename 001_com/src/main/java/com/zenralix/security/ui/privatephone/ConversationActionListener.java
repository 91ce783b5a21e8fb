package com.zenralix.security.ui.privatephone;

import android.content.DialogInterface;
import android.content.Intent;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.DialogBuilder;

/**
 * Handles the chosen entry of a call-log row's action list: open the contact's conversation,
 * confirm and delete the row, or delete it on a background thread.
 */
final class ConversationActionListener implements DialogInterface.OnClickListener {

	ConversationActionListener(final PrivateMessageFragment fragment, final ConversationItem conversation) {
		this.fragment = fragment;
		this.conversation = conversation;
	}

	final PrivateMessageFragment fragment;
	private final ConversationItem conversation;

	public final void onClick(DialogInterface dialog, int which) {
		// Index 0 opens, 1 asks for confirmation before DeleteConversationListener runs, 2 starts
		// DeleteConversationTask off the UI thread; other indexes do nothing.
		switch (which) {
		case 0:
			this.fragment.startActivity(new Intent(this.fragment.getActivity(), PrivateConversationActivity.class)
			        .putExtra("contact", this.conversation.contactId));
			break;
		case 1:
			DialogBuilder builder = new DialogBuilder(this.fragment.getActivity())
			        .setMessage(R.string.delete_all_messages_message).setTitle(2131232194)
			        .setPositiveButton(17039370, new DeleteConversationListener(fragment, this.conversation))
			        .setNegativeButton(17039360, null);
			builder.create().show();
			break;
		case 2:
			// The task posts its own progress show and hide steps to the UI thread.
			new Thread(new DeleteConversationTask(this.fragment, this.conversation)).start();
		}
	}

}
