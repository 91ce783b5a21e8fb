/*
 * Flips the selected flag on the tapped installed app and redraws the list; the flag lives on the
 * app object, so it outlasts row recycling.
 */
package com.zenralix.security.ui.battery.internal;

import android.view.View;
import android.widget.AdapterView;

final class AppSelectItemClickListener implements AdapterView.OnItemClickListener {

	final TriggerConditionAppSelectView appSelectView;

	AppSelectItemClickListener(TriggerConditionAppSelectView view) {
		appSelectView = view;
	}

	public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
		((com.zenralix.security.utility.AppPackageFile) appSelectView.installedApks.get(position)).toggleSelected();
		appSelectView.adapter.notifyDataSetChanged();
	}
}
