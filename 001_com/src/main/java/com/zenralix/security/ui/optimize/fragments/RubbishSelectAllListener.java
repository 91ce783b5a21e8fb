/*
 * Applies a select-all checkbox by setting the ListView's checked state for positions 0 to
 * listDatas.size() − 1, then updating the owner's bottom bar. For example, three items set
 * positions 0, 1 and 2.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class RubbishSelectAllListener implements OnCheckedChangeListener
{
	final AbstractRubbishView owner;

	RubbishSelectAllListener(AbstractRubbishView view) {
		this.owner = view;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		int i = 0;
		while (true) {
			if (i >= this.owner.listDatas.size()) {
				this.owner.updateBottomBar();
				return;
			}
			this.owner.listViewex.getListView().setItemChecked(i, isChecked);

			i++;
		}
	}
}
