/*
 * Applies a select-all checkbox to residual items. Every item in the owner's listDatas gets the
 * new checked value, then the owner is refreshed once. No size confirmation is asked, and
 * listDatas must be non-null.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import java.util.Iterator;

final class ResidualSelectAllListener implements OnCheckedChangeListener
{
	final AbstractResidualView owner;

	ResidualSelectAllListener(AbstractResidualView view) {
		this.owner = view;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		Iterator iterator = this.owner.listDatas.iterator();
		while (true) {
			if (!iterator.hasNext()) {
				this.owner.notifyDataSetChanged();
				return;
			}
			((RubbishItem) iterator.next()).checked = isChecked;
		}
	}
}
