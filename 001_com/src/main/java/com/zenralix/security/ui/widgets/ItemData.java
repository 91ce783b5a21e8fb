package com.zenralix.security.ui.widgets;

import android.graphics.drawable.Drawable;

/**
 * Icon and text of a list container's loading or empty screen, bound by ItemHolder.
 */
final class ItemData {
	final AbsListViewContainer container;
	Drawable icon;
	CharSequence title;

	ItemData(AbsListViewContainer absListViewContainer, byte unused) {
		container = absListViewContainer;
	}
}
