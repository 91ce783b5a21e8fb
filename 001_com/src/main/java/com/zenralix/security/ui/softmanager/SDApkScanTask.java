package com.zenralix.security.ui.softmanager;

import com.zenralix.security.service.plugin.PluginInstaller;
import com.zenralix.security.utility.AppPackageFile;

import java.util.Iterator;
import java.util.List;

final class SDApkScanTask implements Runnable
{
	final SDApkHelperActivity activity;

	SDApkScanTask(SDApkHelperActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		// Both lists are cleared first so that a repeated scan does not keep earlier entries.
		this.activity.unusedApks.clear();
		this.activity.invalidApks.clear();
		List items = this.activity.groups.get(0);
		this.activity.listContainer.getListView().clearChoices();

		for (Iterator item = items.iterator(); item.hasNext();)
		{
			AppPackageFile apk = (AppPackageFile) item.next();
			if ((apk.getInstallStatus() != -4)
					&& ((apk.getInstallStatus() != 0) || (apk.getVersionDelta() <= 0)))
			{
				if (apk.getInstallStatus() != 0)
					this.activity.invalidApks.add(apk);
				else if (apk.getVersionDelta() < 0)
					this.activity.unusedApks.add(apk);
			}
			else
			{
				String s = apk.getLabel().toString();
				this.activity.runOnUiThread(new ScanStatusUpdater(this, s));
				PluginInstaller installer = new PluginInstaller(this.activity);
				installer.install(apk.getAbsolutePath(), 2);
			}
		}

		SDApkHelperActivity.showScanResults(this.activity);
		if ((this.activity.unusedApks.size() + this.activity.invalidApks.size()) > 0)
			this.activity.runOnUiThread(new ConfirmDialogBuilder(this));
	}
}
