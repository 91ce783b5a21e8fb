/*
 * Row data used by the app cache and SD-card rubbish lists. There is one constructor per kind of
 * row: typed file groups with a count, app caches with an icon and package, and SD scan results
 * with a path and the scan result. Every constructor sets totalSize equal to size. checked starts
 * false unless the typed constructor is passed true.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.graphics.drawable.Drawable;

import com.zenralix.security.bean.SDCacheScanResult;

public final class RubbishItem
{
	public Drawable icon;
	public String label;
	public String pkgName;
	public int type;
	public String path;
	public long size;
	public long selectedSize;
	public long totalSize;
	public int fileCount;
	public boolean checked = false;
	public boolean inUse = false;
	public SDCacheScanResult scanResult;
	
	public RubbishItem(int type, int fileCount, long size, boolean checked)
	{
		this.size = size;
		this.totalSize = size;
		this.type = type;
		this.fileCount = fileCount;
		this.checked = checked;
	}

	public RubbishItem(Drawable icon, String label, String pkgName, long size)
	{
		this.icon = icon;
		this.label = label;
		this.pkgName = pkgName;
		this.size = size;
		this.totalSize = size;
	}

	public RubbishItem(String label, String path, long size, SDCacheScanResult scanResult)
	{
		this.label = label;
		this.path = path;
		this.size = size;
		this.totalSize = size;
		this.type = 0;
		this.checked = false;
		this.scanResult = scanResult;
	}
}
