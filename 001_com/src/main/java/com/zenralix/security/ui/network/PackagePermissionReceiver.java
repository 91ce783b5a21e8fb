/*
 * Keeps PermissionAppListFragment's list current when a package's permission changes. On a
 * package_permission broadcast for the fragment's own permission type, it fetches the package's
 * new policy and stores it on every matching row. It then redraws the list and marks loader 0 as
 * changed so the traffic list is rebuilt.
 */
package com.zenralix.security.ui.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenralix.security.service.core.sdk.model.OpModes;
import com.zenralix.security.utility.SdkAppFile;

final class PackagePermissionReceiver extends BroadcastReceiver {
	final PermissionAppListFragment fragment;

	PackagePermissionReceiver(final PermissionAppListFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if ("com.zenralix.security.intent.package_permission".equals(intent.getAction())) {
				// A missing permId reads as -1, and broadcasts for other permission types are
				// ignored.
				int permissionId = intent.getIntExtra("permId", -1);
				if (permissionId == fragment.permission.getTypeId()) {
					String pkgName = intent.getStringExtra("pkg_name");
					OpModes privacyInfo = fragment.packageService.getPolicyInfo(pkgName);
					// Before the first load finishes there is no adapter, so nothing is updated;
					// any exception is swallowed.
					if (fragment.expandAdapter != null) {
						TrafficListAdapter listAdapter = (TrafficListAdapter) fragment.expandAdapter.getWrappedAdapter();
						final int count = listAdapter.getCount();
						for (int i = 0; i < count; ++i) {
							final TrafficEntry adptItem = listAdapter.getEntry(i);
							final SdkAppFile soleDetail = adptItem.appInfo;
							if (soleDetail.getPackageName().equals(pkgName)) {
								soleDetail.setSdkInfo(privacyInfo);
							}
						}
						listAdapter.notifyDataSetChanged();
						if (fragment.getLoaderManager().getLoader(0) != null) {
							fragment.getLoaderManager().getLoader(0).onContentChanged();
						}
					}
				}
			}
		} catch (Exception ex) {
		}
	}
}
