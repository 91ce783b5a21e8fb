/*
 * When the clear action is tapped, gathers every checked residual item in list order. If any are
 * found, it reports the click and passes them to the owner's onClearCache; with no selection
 * nothing happens.
 */
package com.zenralix.security.ui.optimize.fragments;

import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;

import java.util.ArrayList;
import java.util.Iterator;

final class ResidualClearListener implements ActionListener
{
	final AbstractResidualView owner;

	ResidualClearListener(AbstractResidualView view) {
		this.owner = view;
	}

	@Override
	public final void onActionClick(ActionItem action) {
		ArrayList selected = new ArrayList();
		// listDatas must be non-null here, since it is iterated without a check.
		Iterator iterator = this.owner.listDatas.iterator();
		while (true) {
			if (!iterator.hasNext()) {
				if (selected.size() > 0) {
					ReportUtils.sendUserClick(43);
					this.owner.onClearCache(selected);
				}
				return;
			}
			RubbishItem item = (RubbishItem) iterator.next();
			if (item.checked) {
				selected.add(item);
			}
		}
	}
}
