/*
 * Handles a tap in the appDialog grid. It turns the tapped pair's first value into a FeatureItem
 * for the slot index fixed at construction, then closes the dialog whether or not the item was
 * saved.
 */
package com.zenralix.security.ui.desktop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class PageItemClickListener implements AdapterView.OnItemClickListener {
	final DesktopMenuFragment owner;
	private final PairIconAdapter adapter;
	private final int index;
	
	PageItemClickListener(DesktopMenuFragment owner, PairIconAdapter adapter, int index) {
		this.owner = owner;
		this.adapter = adapter;
		this.index = index;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FeatureItem item = new FeatureItem((Integer) adapter.getPair(position).first, index);
		// The provider slot changes only if insertToggle returns true. On false a short
		// storage-full toast shows instead, since 0 is Toast.LENGTH_SHORT.
		if (owner.serviceClient.insertToggle(item)) {
		    owner.itemProvider.setItem(index, item);
		} else {
			Toast.makeText(owner.getActivity(), com.zenralix.security.R.string.storage_too_full, 0).show();
		}
		owner.appDialog.dismiss();
	}
}
