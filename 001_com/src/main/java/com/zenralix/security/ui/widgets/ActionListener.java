package com.zenralix.security.ui.widgets;

/**
 * Called when an ActionItem (title bar action or bottom bar tab) is clicked.
 */
public interface ActionListener {
	void onActionClick(ActionItem item);
}
