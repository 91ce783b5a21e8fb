/*
 * Handles a tap in the shortcut dialog grid. It builds an ActionItem from the tapped pair's first
 * value for the slot index fixed at construction, then dismisses shortcutDialog whatever the
 * outcome.
 */
package com.zenralix.security.ui.desktop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class ToggleItemClickListener implements AdapterView.OnItemClickListener {
	final DesktopMenuFragment owner;
	private final PairLevelAdapter adapter;
	private final int index;
	
	ToggleItemClickListener(DesktopMenuFragment owner, PairLevelAdapter adapter, int index) {
		this.owner = owner;
		this.adapter = adapter;
		this.index = index;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ActionItem item = new ActionItem((Integer) adapter.getPair(position).first, index);
		// The item enters the provider only if insertToggle returns true. Otherwise a short
		// storage-full toast shows.
		if (owner.serviceClient.insertToggle(item)) {
		    owner.itemProvider.setItem(index, item);
		} else {
			Toast.makeText(owner.getActivity(), com.zenralix.security.R.string.storage_too_full, 0).show();
		}
		owner.shortcutDialog.dismiss();
	}
}
