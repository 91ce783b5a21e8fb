/*
 * Handles taps on residual rows. Checking an item larger than 30 MB first opens a confirmation
 * dialog, whose positive button toggles it. Any other tap toggles the checked flag at once and
 * refreshes the owner.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zenralix.security.ui.widgets.DialogBuilder;

final class ResidualItemClickListener implements OnItemClickListener
{
	final AbstractResidualView owner;

	ResidualItemClickListener(AbstractResidualView view) {
		this.owner = view;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		RubbishItem item = this.owner.listAdapter.getItemData(position);
		// The item is null only when the owner's listDatas is null.
		if (item == null)
			return;
		// Selecting an item larger than 30 MB asks for confirmation first
		if ((!item.checked) && (((RubbishItem) this.owner.listDatas.get(position)).size > 31457280L)) {
			// The size is read from listDatas at the same position, the item getItemData returned.
			// The threshold is 30 × 1024 × 1024 = 31457280 bytes with a strict comparison, and
			// unchecking never asks.
			new DialogBuilder(this.owner.getContext()).setMessage(2131232519).setTitle(2131232532).setPositiveButton(17039370, new ResidualDialogListener(this,
					item)).setNegativeButton(17039360, null).create().show();
		} else {
			item.checked = (!item.checked);
			this.owner.notifyDataSetChanged();
		}
	}
}
