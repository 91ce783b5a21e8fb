package com.zenralix.security.ui.softmanager;

import com.zenralix.security.service.manager.permission.PermissionInfo;
import com.zenralix.security.utility.SdkAppFile;

public final class NewAppItem extends SdkAppFile
{
	private PermissionInfo permissionInfo;

	/**
	 * An app file paired with its matched permission info, which is null when the cache had no
	 * match.
	 */
	public NewAppItem(SdkAppFile foo, PermissionInfo bar)
	{
		super(foo.getSdkInfo(), foo.getPackageInfo2());
		this.permissionInfo = bar;
	}

	public final PermissionInfo getPermissionInfo()
	{
		return this.permissionInfo;
	}
}
