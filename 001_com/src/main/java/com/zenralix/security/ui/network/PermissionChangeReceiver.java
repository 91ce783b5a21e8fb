/*
 * Keeps the list in step with permission changes broadcast for single packages. On the
 * package_permission action with a permId equal to the mobile or wifi permission's type id, it
 * reloads that package's OpModes from the service and puts them on every list entry with that
 * package name. It then redraws the list.
 */
package com.zenralix.security.ui.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenralix.security.service.core.sdk.model.OpModes;
import com.zenralix.security.utility.SdkAppFile;

final class PermissionChangeReceiver extends BroadcastReceiver
{
    final NetworkAccessFragment fragment;
	PermissionChangeReceiver(NetworkAccessFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override public final void onReceive(Context context, Intent intent)
	{
		if ("com.zenralix.security.intent.package_permission".equals(intent.getAction()))
			try
			{
				// A missing permId extra yields -1.
				int permBit = intent.getIntExtra("permId", -1);
				if ((permBit == this.fragment.mobilePolicy.getTypeId()) || (permBit == this.fragment.wifiPolicy.getTypeId()))
				{
					String pkg = intent.getStringExtra("pkg_name");
					OpModes policyInfo = this.fragment.permissionService.getPolicyInfo(pkg);
					int count = this.fragment.adapter.getCount();
					for (int i = 0; i < count; i++)
					{
						SdkAppFile entry = (SdkAppFile) this.fragment.adapter.getItem(i);
						if (entry.getPackageInfo2().packageName.equals(pkg))
							entry.setSdkInfo(policyInfo);
					}
					// Redraws even when no entry matched the package.
					this.fragment.adapter.notifyDataSetChanged();
				}
			}
			catch (Throwable ignored)
			{ }
	}
}
