/*
 * Bottom-bar action that ends the owner's locking state. Clearing isLocking lets the auto-block
 * adapter report its groups again; the bar is then hidden and the list refreshed.
 */
package com.zenralix.security.ui.optimize.fragments;

import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;

final class AutoBlockUnlockListener implements ActionListener
{
	final AbstractAutoBlockView owner;

	AutoBlockUnlockListener(AbstractAutoBlockView view) {
		this.owner = view;
	}

	@Override
	public final void onActionClick(ActionItem action) {
		this.owner.isLocking = false;
		this.owner.bottomBar.hideBarAnimated();
		this.owner.notifyDataSetChanged();
	}
}
