package com.zenralix.security.ui.softmanager;

import android.os.Handler;
import android.os.Message;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.R;
import com.zenralix.security.utility.AppPackageFile;

import java.util.List;

final class SDApkHandler extends Handler
{
	final SDApkHelperActivity activity;

	SDApkHandler(SDApkHelperActivity activity)
	{
		this.activity = activity;
	}

	public final void handleMessage(Message msg)
	{
		AppPackageFile item;
		String s;
		switch (msg.what)
		{
			// clear all groups
			case -1:
				// Indexes 0 through 6 must all exist in groups for this loop to complete.
				for (int i = 0; i < 7; i++)
					activity.groups.get(i).clear();
				activity.adapter.notifyDataSetChanged();
				break;
			// a new file was found
			case 1:
				item = (AppPackageFile) msg.obj;
				activity.listContainer.hideLoadingScreen();
				activity.groups.get(0).add(0, item);
				activity.adapter.notifyDataSetChanged();
				new ApkInfoLoaderThread(activity, item).start();
				break;
			// sort a file into its group by install status and version
			case 2:
				item = (AppPackageFile) msg.obj;
				// fileByPackage is keyed by file digest. The first file with a given digest is
				// only recorded; each later file with that digest is added to group 6, and the
				// first file is added there too, but only once.
				if (activity.fileByPackage.containsKey(item.getFileDigest()))
				{
					activity.groups.get(6).add(item);
					AppPackageFile tmp = activity.fileByPackage.get(item.getFileDigest());
					if (!activity.groups.get(6).contains(tmp))
						activity.groups.get(6).add(tmp);
				} else
				{
					activity.fileByPackage.put(item.getFileDigest(), item);
				}
				item.refreshStatus(LBEApplication.getInstance(), false);
				if (item.getInstallStatus() == 0)
				{
					if (item.getVersionDelta() == 0)
					{
						activity.groups.get(3).add(item);
					}
					else if (item.getVersionDelta() > 0)
					{
						activity.groups.get(1).add(item);
					}
					else
					{
						activity.groups.get(2).add(item);
					}
				}
				else if (item.getInstallStatus() == -4)
				{
					activity.groups.get(4).add(item);
				}
				else
				{
					activity.groups.get(5).add(item);
				}
				activity.adapter.notifyDataSetChanged();
				break;
			// show the path currently scanned
			case 0:
				// Older queued path messages are removed, so a burst of updates collapses to the
				// newest path.
				removeMessages(0);
				s = (String) msg.obj;
				activity.statusView.setText(activity.getString(R.string.path_prefix) + s);
				break;
			default:
                break;
		}
	}
}
