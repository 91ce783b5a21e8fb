/*
 * When the clear action is tapped, turns the ListView's checked positions into RubbishItems from
 * the owner's listDatas. If any are found, it reports the click and passes them to onClearCache.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.util.SparseBooleanArray;

import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;

import java.util.ArrayList;

final class RubbishClearListener implements ActionListener {
	final AbstractRubbishView owner;

	RubbishClearListener(AbstractRubbishView view) {
		this.owner = view;
	}

	@Override
	public final void onActionClick(ActionItem action) {
		ArrayList selected = new ArrayList();
		SparseBooleanArray checkedPositions = this.owner.listViewex.getListView().getCheckedItemPositions();
		if (checkedPositions != null) {
			// Keys of the sparse array are list positions and values say whether each is checked.
			// A false entry can be present, so only true values are taken.
			for (int i = 0; i < checkedPositions.size(); i++) {
				if (checkedPositions.valueAt(i)) {
					selected.add((RubbishItem) this.owner.listDatas.get(checkedPositions.keyAt(i)));
				}
			}
		}
		// With no checked positions, or a null array, nothing is reported or cleared.
		if (selected.size() > 0) {
			ReportUtils.sendUserClick(43);
			this.owner.onClearCache(selected);
		}
	}
}
