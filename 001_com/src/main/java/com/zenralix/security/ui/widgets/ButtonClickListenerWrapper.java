package com.zenralix.security.ui.widgets;

import android.view.View;

/**
 * Passes a click on one of the row's views to the listener as a click on the row itself, so the
 * listener reads the row's tag.
 */
final class ButtonClickListenerWrapper implements View.OnClickListener {
	final GenericListItem item;
	final View.OnClickListener listener;

	ButtonClickListenerWrapper(GenericListItem genericListItem, View.OnClickListener l) {
		item = genericListItem;
		listener = l;
	}

	@Override
	public final void onClick(View view) {
		listener.onClick(item);
	}
}
