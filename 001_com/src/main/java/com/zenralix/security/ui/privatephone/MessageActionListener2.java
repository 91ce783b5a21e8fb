/*
 * Handles the chosen entry of a message row's action list: 0 dials the sender, 1 hands off to
 * ConversationListFragment.confirmConversationAction, 2 deletes the message on a new thread.
 */
package com.zenralix.security.ui.privatephone;

import android.content.DialogInterface;

import com.zenralix.security.service.phone.EditorHost;

final class MessageActionListener2 implements DialogInterface.OnClickListener {

	MessageActionListener2(final ConversationListFragment owner, final MessageItem item) {
		this.owner = owner;
		this.item = item;
	}

	private final MessageItem item;

	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			EditorHost.callNumber(owner.getActivity(), item.phoneNumber);
			break;
		case 1:
			ConversationListFragment.confirmConversationAction(owner, item);
			break;
		case 2:
			// The work runs off the UI thread; DeleteMessageTask posts its own progress updates.
			new Thread(new DeleteMessageTask(owner, item)).start();
			break;
		}
	}

	final ConversationListFragment owner;
}
