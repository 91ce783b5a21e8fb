/*
 * Applies a select-all checkbox to every cache item: each SD entry, then each system entry, gets
 * the new checked value. One refresh of the owner follows. No size confirmation is asked here, and
 * both lists must be non-null.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import java.util.Iterator;

final class CacheSelectAllListener implements OnCheckedChangeListener
{
	final AbstractCacheView owner;

	CacheSelectAllListener(AbstractCacheView view) {
		this.owner = view;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		Iterator sdIterator = this.owner.listSDCache.iterator();
		while (true) {
			if (!sdIterator.hasNext()) {
				Iterator sysIterator = this.owner.listSysCache.iterator();
				while (true) {
					if (!sysIterator.hasNext()) {
						// The refresh runs once, after both lists have been fully updated.
						this.owner.notifyDataSetChanged();
						return;
					}
					((RubbishItem) sysIterator.next()).checked = isChecked;
				}
			}
			((RubbishItem) sdIterator.next()).checked = isChecked;
		}
	}
}
