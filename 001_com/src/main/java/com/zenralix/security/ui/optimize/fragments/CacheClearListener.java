/*
 * Collects the checked cache entries when the clear action is tapped and hands them to the owner's
 * onClearCache. SD entries are gathered first as whole RubbishItems. System entries follow as
 * package names only. Nothing is reported or cleared when neither list has a checked entry.
 */
package com.zenralix.security.ui.optimize.fragments;

import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;

import java.util.ArrayList;
import java.util.Iterator;

final class CacheClearListener implements ActionListener
{
	final AbstractCacheView owner;

	CacheClearListener(AbstractCacheView view) {
		this.owner = view;
	}

	@Override
	public final void onActionClick(ActionItem action) {
		ArrayList sysPackages = new ArrayList();
		ArrayList sdItems = new ArrayList();
		// listSDCache and listSysCache must both be non-null when this action fires, since each is
		// iterated without a check.
		Iterator sdIterator = this.owner.listSDCache.iterator();
		while (true) {
			if (!sdIterator.hasNext()) {
				Iterator sysIterator = this.owner.listSysCache.iterator();
				while (true) {
					if (!sysIterator.hasNext()) {
						// Reporting and clearing happen only when at least one entry in either
						// list is checked. For example, one SD item and no system items gives 0 +
						// 1 > 0.
						if (sysPackages.size() + sdItems.size() > 0) {
							ReportUtils.sendUserClick(43);
							this.owner.onClearCache(sysPackages, sdItems);
						}
						return;
					}
					RubbishItem sysItem = (RubbishItem) sysIterator.next();
					// System caches reach onClearCache as package names, while SD entries are
					// passed as full items.
					if (sysItem.checked)
						sysPackages.add(sysItem.pkgName);
				}
			}
			RubbishItem sdItem = (RubbishItem) sdIterator.next();
			if (sdItem.checked)
				sdItems.add(sdItem);
		}
	}
}
