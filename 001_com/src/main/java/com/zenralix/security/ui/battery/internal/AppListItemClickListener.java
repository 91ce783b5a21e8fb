/*
 * Toggles the tapped app's package name in the shared checked map, then updates entry item 3's
 * check mark and redraws the list.
 */
package com.zenralix.security.ui.battery.internal;

import android.view.View;
import android.widget.AdapterView;

final class AppListItemClickListener implements AdapterView.OnItemClickListener {

	final TriggerExceptionItems exceptionItems;

	AppListItemClickListener(TriggerExceptionItems def) {
		exceptionItems = def;
	}

	public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
		// Without a map there is nothing to toggle, so the tap is ignored.
		if (exceptionItems.checkedApksMap == null) {
			return;
		}
		com.zenralix.security.utility.AppPackageFile apk = (com.zenralix.security.utility.AppPackageFile) exceptionItems.allApks.get(position);
		if (exceptionItems.checkedApksMap.containsKey(apk.getPackageName())) {
			exceptionItems.checkedApksMap.remove(apk.getPackageName());
		} else {
			exceptionItems.checkedApksMap.put(apk.getPackageName(), apk);
		}
		if (exceptionItems.entry != null) {
			// Item 3 stays checked while at least one app is in the map and is unchecked once the
			// last one is removed.
			exceptionItems.entry.setChecked(3, exceptionItems.checkedApksMap.size() > 0);
		}
		exceptionItems.appListAdapter.notifyDataSetChanged();
	}

}
