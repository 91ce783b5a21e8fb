package com.zenralix.security.ui.widgets;

import android.widget.CompoundButton;

/**
 * Gives the row's toggle the row's tag before the listener runs, so the listener finds its item
 * through button.getTag().
 */
final class CheckedChangeListenerWrapper implements CompoundButton.OnCheckedChangeListener {
	final ListItemEx item;
	final CompoundButton.OnCheckedChangeListener listener;

	CheckedChangeListenerWrapper(ListItemEx listItemEx, CompoundButton.OnCheckedChangeListener l) {
		item = listItemEx;
		listener = l;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		button.setTag(item.getTag());
		listener.onCheckedChanged(button, checked);
	}
}
