package com.zenralix.security.ui.widgets;

import android.view.View;

/**
 * Passes a long click on the row's content to the listener as a long click on the row itself.
 */
final class ContentLongClickListenerWrapper implements View.OnLongClickListener {
	final ListItemEx item;
	final View.OnLongClickListener listener;

	ContentLongClickListenerWrapper(ListItemEx listItemEx, View.OnLongClickListener l) {
		item = listItemEx;
		listener = l;
	}

	@Override
	public final boolean onLongClick(View view) {
		return listener.onLongClick(item);
	}
}
