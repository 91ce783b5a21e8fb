/*
 * Turns the stored whitelist's package set into AppPackageFile entries sorted with NameComparator.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.content.Context;

import com.zenralix.security.service.optimizer.TaskWhitelist;
import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.NameComparator;
import com.zenralix.security.utility.ResultLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

final class PackageNameLoader extends ResultLoader
{

	public PackageNameLoader(Context context)
	{
		super(context);
	}

	public final List loadData()
	{
		TaskWhitelist whitelist = new TaskWhitelist(getContext());
		Set whitelistPackages = TaskWhitelist.getPackageSet(whitelist.loadWhitelist());
		List names = new ArrayList();
		for (Iterator iterator = whitelistPackages.iterator(); iterator.hasNext();)
		{
			String packageName = (String) iterator.next();
			// A package that forPackage throws on is left out instead of failing the whole load.
			try
			{
				names.add(AppPackageFile.forPackage(getContext(), packageName));
			}
			catch (Exception e)
			{
			}
		}

		Collections.sort(names, new NameComparator());
		return names;
	}
}
