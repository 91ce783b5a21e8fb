package com.zenralix.security.ui.softmanager;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.utility.AppPackageFile;

import java.util.Iterator;

final class ConfirmDialogBuilder implements Runnable
{
	final SDApkScanTask scanTask;

	ConfirmDialogBuilder(SDApkScanTask scanTask)
	{
		this.scanTask = scanTask;
	}

	public final void run()
	{
		String s = this.scanTask.activity.getString(R.string.sdapk_scan_report);
		Iterator iter = this.scanTask.activity.invalidApks.iterator();
		while (true)
		{
			if (!iter.hasNext())
			{
				iter = this.scanTask.activity.unusedApks.iterator();
				while (true)
				{
					if (!iter.hasNext())
					{
						DialogBuilder builder = new DialogBuilder(this.scanTask.activity);
						// The accumulated report text is passed as the title, not the message; the
						// message is the fixed pruning prompt.
						builder.setMessage(R.string.sdcard_apk_pruned).setIcon(0).setTitle(s)
								.setPositiveButton(android.R.string.yes, new ConfirmClickListener(this))
								.setNegativeButton(android.R.string.cancel, null).create().show();
						break;
					}
					AppPackageFile item = (AppPackageFile) iter.next();
					s += this.scanTask.activity.getString(R.string.sdapk_scan_report_unused, item.getLabel());
				}
				break;
			}
			AppPackageFile item = (AppPackageFile) iter.next();
			s += this.scanTask.activity.getString(R.string.sdapk_scan_report_invalid, item.getLabel());
		}
	}
}
