package com.zenralix.security.ui.widgets;

import android.view.View;

/**
 * Passes a click on the row's content to the listener as a click on the row itself, so the
 * listener reads the row's tag.
 */
final class ContentClickListenerWrapper implements View.OnClickListener {
	final ListItemEx item;
	final View.OnClickListener listener;

	ContentClickListenerWrapper(ListItemEx listItemEx, View.OnClickListener l) {
		item = listItemEx;
		listener = l;
	}

	@Override
	public final void onClick(View view) {
		listener.onClick(item);
	}
}
