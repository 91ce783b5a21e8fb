/*
 * Long-click handler for message rows that opens the conversation options for the row's
 * MessageItem.
 */
package com.zenralix.security.ui.privatephone;

import android.view.View;
import android.view.View.OnLongClickListener;

final class ContentLongClickListener implements OnLongClickListener {

	ContentLongClickListener(final ConversationListFragment owner) {
		this.owner = owner;
	}

	final ConversationListFragment owner;

	public final boolean onLongClick(View view) {
		final MessageItem info = (MessageItem) view.getTag();
		ConversationListFragment.showConversationOptions(owner, info);
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}

}
