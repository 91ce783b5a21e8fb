/*
 * Loads the toggle slots off the UI thread and binds them to the fragment's app grid. The first
 * bind creates a DesktopAdapter and makes the fragment the click listener; later runs only replace
 * the items. When the "toggles_inited" flag is unset, it first saves one ActionItem for every pair
 * from listAll and then sets the flag, so this seeding runs once.
 */
package com.zenralix.security.ui.desktop;

import android.util.Pair;
import android.view.View;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.utility.BackgroundTask;

import java.util.ArrayList;
import java.util.List;

final class ToggleListTask extends BackgroundTask {
	final DesktopMenuFragment owner;
	
	private ToggleListTask(DesktopMenuFragment owner) {
		this.owner = owner;
	}
	
	/**
	 * The byte argument is ignored. It only tells this package-visible constructor apart from the
	 * private one.
	 */
	ToggleListTask(DesktopMenuFragment owner, byte marker) {
		this(owner);
	}
	
	@Override
	protected final void onPrepare() {
		super.onPrepare();
		owner.appGrid.setVisibility(View.GONE);
		owner.loadingBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected final void onResult(Object result) {
		List itemList = (List) result;
		super.onResult(itemList);
		owner.loadingBar.setVisibility(View.GONE);
		owner.appGrid.setVisibility(View.VISIBLE);
		if (owner.appGrid.getAdapter() == null) {
			owner.itemProvider = new DesktopAdapter(getActivity(), itemList);
			owner.loadingBar.setVisibility(View.GONE);
		    owner.appGrid.setVisibility(View.VISIBLE);
			owner.appGrid.setAdapter(owner.itemProvider);
			owner.appGrid.setOnItemClickListener(owner);
		} else {
			owner.itemProvider.setItems(itemList);
		}
		// When owner.task is set, DesktopMenuFragment.access$2500 runs after the grid already
		// holds the loaded items.
		if (owner.task != null) {
			DesktopMenuFragment.access$2500(owner);
		}
	}
	
	@Override
	protected final Object doInBackground() {
		// On first run, store the default toggles in their listed order
		if (!SettingsStore.getBoolean2("toggles_inited")) {
			List pairs = ActionItem.listAll();
			int size = pairs.size();
			List toggleList = new ArrayList(size);
			
			int index = 0;
			while (index < size)
			{
				// For example, three listed pairs give ActionItems for slots 0, 1 and 2, each
				// built from its pair's first value.
				toggleList.add(new ActionItem(((Integer) ((Pair) pairs.get(index)).first).intValue(), index));
				index++;
			}
			owner.serviceClient.saveToggles(toggleList);
			SettingsStore.setBoolean("toggles_inited", true);
		}
		return owner.serviceClient.loadToggleSlots();
	}
}
