/*
 * Kills background processes for the type 10 scan item and reports how many were stopped and how
 * much memory OptimizerHelper reports as freed. ProcessScanner fills three lists, but only the
 * first is passed on to be killed. The time is stored under scan_killapp and the item is marked
 * done even when ServiceLocator has no service; in that case a no-service summary replaces the
 * counts.
 */
package com.zenralix.security.ui.home.scan;

import android.content.Context;
import android.text.format.Formatter;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.optimizer.OptimizerHelper;
import com.zenralix.security.service.optimizer.ProcessScanner;
import com.zenralix.security.service.privacy.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

final class KillAppAction implements ScanAction {

	@Override
	public final ScanItem execute(Context context, ScanItem scanitem) {
		// Any other type yields null rather than the item.
		if (scanitem.getType() != 10)
			return null;
		List<String> listpckgName = new ArrayList<String>();
		ArrayList<String> arraylistpckgName = new ArrayList<String>();
		ArrayList<String> arraylistpckgName1 = new ArrayList<String>();
		ProcessScanner processscanner = new ProcessScanner(context);
		processscanner.scanProcesses(listpckgName, arraylistpckgName,
				arraylistpckgName1);
		long mem = OptimizerHelper.killProcesses(context, listpckgName);
		SettingsStore.setLong("scan_killapp", System.currentTimeMillis());
		scanitem.setFinished(false);
		scanitem.setResultText(context.getString(R.string.general_status_done));
		scanitem.setStatus(0);
		if (ServiceLocator.getService() == null) {
			scanitem.setSummary(context.getString(R.string.scan_killapp_noservice));
			return scanitem;
		} else {
			// The count is the size of the first list, shown alongside the freed bytes formatted
			// by Formatter.
			scanitem.setSummary(context.getString(R.string.scan_killapp_summary,
					new Object[] { Integer.valueOf(listpckgName.size()),
							Formatter.formatFileSize(context, mem) }));
			return scanitem;
		}
	}
}
