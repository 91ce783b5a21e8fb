/*
 * Builds, on a background thread, the grouped permission list that PermissionExpandableAdapter
 * shows: a nameless summary group first, then one group per permission category. It caches the
 * last result and follows the AsyncTaskLoader lifecycle. Starting delivers the cache at once and
 * reloads only if content changed or nothing is cached; stopping cancels the running load;
 * resetting drops the cache.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.SparseArray;

import com.zenralix.security.R;
import com.zenralix.security.service.core.Permission;
import com.zenralix.security.service.core.PermissionCategory;
import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.core.sdk.model.OpModes;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.ui.softmanager.OptPermissionLoader;
import com.zenralix.security.utility.AppGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PermissionListLoader extends AsyncTaskLoader
{
	private List data;

	public PermissionListLoader(Context context)
	{
		super(context);
	}

	private List buildPermissionList()
	{
		SdkFacade sdkFacade = ServiceLocator.getSdkFacade();
		ArrayList list = new ArrayList();
		PermissionCategory[] categories = new PermissionCategory[] {
				Permission.findCategory(12412), Permission.findCategory(3075)
		};
		// Maps each permission type id to its row, and the category groups below reuse these same
		// row objects, so the counts made here appear there. A type id listed in both categories
		// keeps only the row put last.
		SparseArray map = new SparseArray();
		for (int i = 0; i < categories.length; i++)
		{
			Permission[] permissions = categories[i].getPermissions();
			int j = permissions.length;
			for (int k = 0; k < j; k++)
			{
				Permission permission = permissions[k];
				map.put(permission.getTypeId(), new PrivateContact(permission.getTypeId(), permission.getLabel(getContext()), 0, 0, 0));
			}
		}
		AppGroup summaryGroup = new AppGroup("", new LinkedList());
		PrivateContact ac = new PrivateContact(-2, getContext().getString(R.string.tab_name_permissions_all_apps), 0, 0, 0);
		// If the package query throws, every count stays 0, and the all-apps row is then left out
		// below.
		try
		{
			HashMap map1 = sdkFacade.getFilteredPackages(getContext(), null, null);
			ac.count = map1.size();
			for (Map.Entry pair : (Set<Map.Entry>)map1.entrySet()) {
				OpModes modes = (OpModes)pair.getValue();
				// Each package adds one to every permission row whose op it has. With 3 packages,
				// 2 of which have a given op, that row counts 2 and the all-apps row counts 3.
				for (int j = 0; j < map.size(); j++) {
					if (!modes.hasOp(map.keyAt(j))) {
						continue;
					}
					PrivateContact temp = (PrivateContact)map.valueAt(j);
					temp.count = (1 + temp.count);
				}
			}
			
		}
		catch (Exception e)
		{
			
		}
		HashMap map2 = OptPermissionLoader.queryPermissions(getContext());
		int unchanged = ((List)map2.get(OptPermissionLoader.LABEL_UNCHANGED)).size();
		int changed = ((List)map2.get(OptPermissionLoader.LABEL_CHANGED)).size();
		// The opt-protection row is added only when at least one permission is changed or
		// unchanged.
		if (changed + unchanged > 0) {
			((List)summaryGroup.second).add(new PrivateContact(-1, getContext().getString(R.string.tab_name_permissions_opt_protection), changed + unchanged, changed, unchanged));
		}
		if (ac.count > 0) {
			((List)summaryGroup.second).add(ac);
		}
		// The list is still empty at this point, so the summary group always ends up first.
		list.add(0, summaryGroup);
		for (int i = 0; i < categories.length; i++) {
			Permission[] permissions = categories[i].getPermissions();
			AppGroup categoryGroup = new AppGroup(null, new ArrayList());
			categoryGroup.first = categories[i].getLabel(getContext()).toString();
			for (int k = 0; k < permissions.length; k++)
			{
				((List)categoryGroup.second).add((PrivateContact)map.get(permissions[k].getTypeId()));
			}
			list.add(categoryGroup);
		}
		return list;
	}

	private void setResult(List content)
	{
		// A result that arrives after a reset is dropped. Otherwise it is cached, and it is passed
		// to the base class only while the loader is started.
		if (isReset()) {
			return;
		}
		data = content;
		if (isStarted()) {
			super.deliverResult(data);
			return;
		}
	}

	public final void deliverResult(Object content)
	{
		setResult((List)content);
	}

	public final Object loadInBackground()
	{
		return buildPermissionList();
	}

	protected final void onReset()
	{
		super.onReset();
		cancelLoad();
		if (data != null) {
			data = null;
		}
	}

	protected final void onStartLoading()
	{
		if (data != null) {
			setResult(data);
		}
		if ((super.takeContentChanged()) || (data == null)) {
			forceLoad();
		}
	}

	protected final void onStopLoading()
	{
		cancelLoad();
	}
}
