/*
 * Moves each listed app to external storage one after another, showing each app's label in the
 * operation dialog through the handler. Apps that fail to move have their auto start disabled, and
 * one broadcast follows if any move succeeded. RomMoveDone is posted last with the storage figures
 * taken before the loop.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.content.Intent;
import android.os.Handler;

import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.AutoStartUtils;
import com.zenralix.security.utility.SystemStats;

import java.util.Iterator;
import java.util.List;

final class RomMoveTask implements Runnable
{
	final App2SDViewInRom view;
	private final List apps;
	private final Handler handler;

	RomMoveTask( final App2SDViewInRom mView, final List apps,
			final Handler handler )
	{
		this.view = mView;
		this.apps = apps;
		this.handler = handler;
	}

	@Override
	public final void run()
	{
		boolean moved = false;
		ReportUtils.sendUserClick(59);
		final long[] before = SystemStats.getDataStorageInfo();
		String pkgName;
		for (Iterator iterator = this.apps.iterator(); iterator.hasNext();)
		{
			final AppPackageFile file = (AppPackageFile) iterator.next();
			pkgName = file.getLabel().toString();
			// Dialog updates go through the handler so that they run on its thread, whichever
			// thread runs this loop.
			this.handler.post(new RomMovingMessage(this, pkgName));
			// 2: move to external storage; 1: move succeeded
			int result = this.view.moveApkTo(file.getPackageName(), 2);
			if (result == 1)
				moved = true;
			else
				AutoStartUtils.disableAutoStart(view.getContext(),
						file.getPackageName());
		}
		if (moved)
			this.view.getContext().sendBroadcast(
					new Intent("com.zenralix.security.appmoved"));
		this.handler.post(new RomMoveDone(this, before));
	}
}
