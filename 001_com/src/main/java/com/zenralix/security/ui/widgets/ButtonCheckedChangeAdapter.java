package com.zenralix.security.ui.widgets;

import android.widget.CompoundButton;

/**
 * Hands a GenericListItem button's new state to its OnButtonCheckedChangeListener.
 */
final class ButtonCheckedChangeAdapter implements CompoundButton.OnCheckedChangeListener {
	final GenericListItem item;
	final OnButtonCheckedChangeListener listener;

	ButtonCheckedChangeAdapter(GenericListItem genericListItem, OnButtonCheckedChangeListener l) {
		item = genericListItem;
		listener = l;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		listener.onCheckedChanged(checked);
	}
}
