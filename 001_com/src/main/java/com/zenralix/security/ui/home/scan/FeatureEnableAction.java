/*
 * Turns on the feature that a scan item stands for, chosen by the item's type. Types 1 and 5 open
 * a screen, the other known types set SettingsStore flags, and type 4 also enables auto start
 * through AutoStartUtils. Known types are then marked completed with status 0; unknown types are
 * returned untouched.
 */
package com.zenralix.security.ui.home.scan;

import android.content.Context;
import android.content.Intent;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.ui.privacy.HipsMainActivity;
import com.zenralix.security.ui.upgrade.UpdateManagerActivity;
import com.zenralix.security.utility.AutoStartUtils;
import com.zenralix.security.utility.TimeUtils;

final class FeatureEnableAction implements ScanAction {

	@Override
	public final ScanItem execute(Context context, ScanItem scanitem) {
		switch (scanitem.getType()) {
		case 1:
			// 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed when the context is not
			// an Activity.
			Intent intent = (new Intent(context, HipsMainActivity.class))
					.addFlags(0x10000000);
			context.startActivity(intent);
			break;
		case 2:
			SettingsStore.setBoolean("enable_phone_firewall", true);
			break;
		case 4:
			SettingsStore.setBoolean("enable_auto_start", true);
			AutoStartUtils.setEnabled(context, true);
			break;
		case 3:
			SettingsStore.setBoolean("enable_anonymous_report", true);
			break;
		case 5:
			scanitem.setSummary(context.getString(R.string.scan_update_intro));
			Intent updateIntent = (new Intent(context, UpdateManagerActivity.class))
					.addFlags(0x10000000);
			context.startActivity(updateIntent);
			// Records when the update screen was opened, as a day count from TimeUtils.
			SettingsStore.setInt("last_update_check", TimeUtils.daysSinceEpoch(null));
			break;
		// The default branch sits before case 6 but only catches types with no case of their own,
		// and it skips the completion marking below.
		default:
			return scanitem;
		case 6:
			SettingsStore.setBoolean("scan_realtimescan", true);
			break;
		}
		scanitem.setFinished(false);
		scanitem.setResultText(context.getString(R.string.scan_item_completed));
		scanitem.setStatus(0);
		return scanitem;
	}
}
