package com.zenralix.security.ui.widgets;

import android.widget.ListView;

/**
 * Lets a dialog's caller adjust the list view before the dialog shows it.
 */
public interface ItemSelectionListener {
	void onPrepareListView(ListView listView);
}
