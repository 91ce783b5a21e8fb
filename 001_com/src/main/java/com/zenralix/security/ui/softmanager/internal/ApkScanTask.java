/*
 * Walks the given search paths breadth first through a FIFO queue and parses each regular file it
 * dequeues as an AppPackageFile. For each directory, NativeUtils.listFiles supplies the matching
 * files and the subdirectories. Parsed packages are kept in a map keyed by package name, so a
 * later file with the same name replaces an earlier one. When scanInstalled is set, the installed
 * packages that pass the filter below are merged in afterwards. The listener hears onScanStarted
 * once, onFileScanned for each dequeued entry and onAppFound for each file that parses.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.NativeUtils;
import com.zenralix.security.utility.PackageManagerWrapper;
import com.zenralix.security.utility.ResultLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class ApkScanTask extends ResultLoader
{
	/**
	 * Held through a WeakReference so the running scan does not keep the listener reachable; each
	 * callback checks get() for null first.
	 */
	private WeakReference listener;
	private boolean scanInstalled = false;
	private String pattern = "";
	private List paths = new ArrayList();

	public ApkScanTask(Context context, List searchPaths, String pattern, boolean scanInstalled, ScanListener listener)
	{
		super(context);
		this.scanInstalled = scanInstalled;
		this.paths.addAll(searchPaths);
		// A null pattern keeps the empty default, so the value handed to NativeUtils.listFiles is
		// never null.
		if (pattern != null) {
			this.pattern = pattern;
		}
		this.listener = new WeakReference(listener);
	}

	@Override
	public final List loadData()
	{
		HashMap apps = new HashMap();
		if (listener.get() != null) {
			((ScanListener)listener.get()).onScanStarted();
		}
		LinkedList pending = new LinkedList();
		Iterator iterator = paths.iterator();
		while(iterator.hasNext())
		{
			File pathFile = new File((String)iterator.next());
			pending.add(pathFile);
		}
		// Abandoning the loader stops the walk early, but the installed-package merge below still
		// runs.
		while (!isAbandoned()) {
			if (pending.isEmpty())
			{
				// The queue is empty, so the walk is done; clearing the reference stops any
				// further callbacks from this task.
				listener.clear();
				break;
			}
			File file = (File)pending.removeFirst();
			if (listener.get() != null) {
				((ScanListener)listener.get()).onFileScanned(file.getAbsolutePath());
			}
			if (file == null)
			{
				break;
			}
			if (file.isDirectory())
			{
				ArrayList fileList = new ArrayList();
				ArrayList dirList = new ArrayList();
				// Matching files are queued before subdirectories, and both go to the tail, so the
				// walk proceeds level by level.
				NativeUtils.listFiles(file.getAbsolutePath(), pattern, fileList, dirList);
				Iterator fileIterator = fileList.iterator();
				while(fileIterator.hasNext())
				{
					File entry = new File((String)fileIterator.next());
					pending.add(entry);
				}
				Iterator dirIterator = dirList.iterator();
				while(dirIterator.hasNext())
				{
					File entry = new File((String)dirIterator.next());
					pending.add(entry);
				}
			} else if (file.isFile())
			{
				// Any exception while parsing drops only that file, and the scan moves on to the
				// next entry.
				try
				{
					LBEApplication.getInstance();
					AppPackageFile packageFile = new AppPackageFile(file.getAbsolutePath());
					apps.put(packageFile.getPackageName(), packageFile);
					if (this.listener.get() != null) {
						((ScanListener)listener.get()).onAppFound(packageFile);
					}
				}
				catch (Exception e)
				{
				}
			}

		}
		if (scanInstalled) {
			PackageManagerWrapper packageManager = new PackageManagerWrapper(getContext());
			Iterator pkgInfoIt = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES | PackageManager.GET_DISABLED_COMPONENTS).iterator();
			while(pkgInfoIt.hasNext()) {
				PackageInfo pkgInfo = (PackageInfo)pkgInfoIt.next();
				try
				{
					// Only disabled system apps are added
					if ((0x1 & pkgInfo.applicationInfo.flags) == 0 && (0x80 & pkgInfo.applicationInfo.flags) == 0)
						continue;
					PackageManager pkgManager = getContext().getPackageManager();
					int enabled = pkgManager.getApplicationEnabledSetting(pkgInfo.packageName);
					if (enabled != 2)
						continue;
					AppPackageFile pkgFile = (AppPackageFile)apps.get(pkgInfo.packageName);
					AppPackageFile pkgFile2;
					// The installed copy wins unless the scanned file has a strictly higher
					// versionCode. For example, a scanned 5 against an installed 5 is replaced,
					// while a scanned 6 against an installed 5 is kept.
					if ((pkgFile == null) || (pkgFile.getPackageInfo2().versionCode <= pkgInfo.versionCode))
					{
						LBEApplication.getInstance();
						pkgFile2 = new AppPackageFile(pkgInfo);
						apps.put(pkgInfo.packageName, pkgFile2);
					}
				}
				catch (Exception e)
				{
				}
			}
		}
		// HashMap value order is unspecified, so callers receive the apps in no set order.
		return new ArrayList(apps.values());
	}
}
