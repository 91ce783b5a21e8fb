package com.zenralix.security.ui.widgets;

/**
 * Told when the toggle or switch button of a GenericListItem changes.
 */
public interface OnButtonCheckedChangeListener {
	void onCheckedChanged(boolean checked);
}
