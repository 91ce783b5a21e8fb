/*
 * Keeps params.checkedItems in step with the list view's check state on each item click and
 * reports the new state to the multi-choice listener.
 */
package com.zenralix.security.ui.widgets;

import android.view.View;
import android.widget.AdapterView;

final class MultiChoiceClickListener implements android.widget.AdapterView.OnItemClickListener {
     final AlertParams params;
    private final AlertController.RecycleListView listView;
	private final AlertController controller;

	MultiChoiceClickListener(AlertParams alertparams,
			AlertController.RecycleListView recyclelistview, AlertController alertcontroller) {
		params = alertparams;
		listView = recyclelistview;
		controller = alertcontroller;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int pos, long id) {
		// ListView toggles the row before calling onItemClick, so isItemChecked gives the state
		// after this click.
		if (params.checkedItems != null)
			params.checkedItems[pos] = listView.isItemChecked(pos);
		params.multiChoiceListener.onClick(controller.dialogInterface, pos,
				listView.isItemChecked(pos));
	}
}
