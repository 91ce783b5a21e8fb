/*
 * Moves each listed app to internal storage one after another, posting its label to the operation
 * dialog through the view's handler. Failed moves disable the app's auto start, and a broadcast
 * follows if any move succeeded. SdMoveDone is posted last with the storage figures from before
 * the loop.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.content.Intent;

import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.AutoStartUtils;
import com.zenralix.security.utility.SystemStats;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class SdMoveTask implements Runnable
{
	final App2SDViewInSD view;
	private final List apps;

	SdMoveTask(final App2SDViewInSD mView, final List apps)
	{
		this.view = mView;
		this.apps = apps;
	}

	@Override
	public final void run()
	{

		final long[] before = SystemStats.getDataStorageInfo();
		String pkgName;
		boolean moved = false;
		// The loop walks a copy of the list, so changes to the original while apps are moving do
		// not disturb this iterator.
		for (final Iterator iterator = new ArrayList(this.apps).iterator(); iterator
				.hasNext();)
		{
			final AppPackageFile file = (AppPackageFile) iterator.next();
			pkgName = file.getLabel().toString();
			this.view.getHandler().post(new SdMovingMessage(this, pkgName));
			// 1: move to internal storage; 1 as result: move succeeded
			int result = this.view.moveApkTo(file.getPackageName(), 1);
			if (result == 1)
				moved = true;
			else
				AutoStartUtils.disableAutoStart(view.getContext(),
						file.getPackageName());
		}
		if (moved)
			this.view.getContext().sendBroadcast(
					new Intent("com.zenralix.security.appmoved"));
		this.view.getHandler().post(new SdMoveDone(this, before));
	}
}
