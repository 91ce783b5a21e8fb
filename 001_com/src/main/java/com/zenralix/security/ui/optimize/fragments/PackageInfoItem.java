/*
 * App package entry with two additions for the auto-block list: a blocked flag, false by default,
 * and a children list that starts empty and changes the row's summary when non-empty.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.content.pm.PackageInfo;

import com.zenralix.security.utility.AppPackageFile;

import java.util.ArrayList;
import java.util.List;

public final class PackageInfoItem extends AppPackageFile
{
	public boolean blocked = false;
	public List children;

	public PackageInfoItem(PackageInfo info) {
		super(info);
		this.children = new ArrayList();
	}
}
