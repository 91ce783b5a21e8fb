package com.zenralix.security.ui.widgets;

import android.view.View;

/**
 * Passes a long click on the row to the listener as a long click on the row itself.
 */
final class LongClickListenerWrapper implements View.OnLongClickListener {
	final GenericListItem item;
	final View.OnLongClickListener listener;

	LongClickListenerWrapper(GenericListItem genericListItem, View.OnLongClickListener l) {
		item = genericListItem;
		listener = l;
	}

	@Override
	public final boolean onLongClick(View view) {
		return listener.onLongClick(item);
	}
}
