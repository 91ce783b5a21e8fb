/*
 * Handles the traffic scan items. Type 7 turns on traffic monitoring, type 9 enables mobile data
 * through MobileDataController, and type 8 opens a dialog asking for a data plan. Type 8 returns
 * at once without changing the item; TrafficPlanDialogListener saves the plan when the user
 * confirms.
 */
package com.zenralix.security.ui.home.scan;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.network.MobileDataController;
import com.zenralix.security.ui.widgets.DialogBuilder;

final class TrafficMonitorAction implements ScanAction {

	@Override
	public final ScanItem execute(Context context, ScanItem scanitem) {
		switch (scanitem.getType()) {
		default:
			break;

		case 8:
			View view = LayoutInflater.from(context).inflate(
					R.layout.scan_dataplan, null);
			EditText edittext = (EditText) view
					.findViewById(R.id.dataplan_input);
			long l = SettingsStore.getLong2("TrafficDataPlan");
			// -1 means no plan is stored, so a prompt is shown; otherwise the stored plan in bytes
			// is formatted as the hint.
			if (l == -1L)
				edittext.setHint(R.string.scan_no_dataplan);
			else
				edittext.setHint(Formatter.formatShortFileSize(context, l));
			(new DialogBuilder(context)).setMessage(
					R.string.scan_dataplan_title).setIcon(0)
					.setCustomView(view).setPositiveButton(
							android.R.string.ok,
							new TrafficPlanDialogListener(this, edittext,
									context)).setNegativeButton(
							android.R.string.cancel, null).create().show();
			return scanitem;

		case 7:
			SettingsStore.setBoolean("enable_traffic_monitor", true);
			scanitem.setStatus(0);
			break;

		case 9:
			(new MobileDataController(context)).enable();
			scanitem.setSummary(context.getString(R.string.net_saver_enabled));
			scanitem.setStatus(0);
			break;
		}
		// Types other than 7, 8 and 9 reach here with only this flag changed.
		scanitem.setFinished(false);
		return scanitem;
	}
}
