package com.zenralix.security.ui.softmanager;

import com.zenralix.security.service.manager.permission.PermissionInfo;
import com.zenralix.security.utility.SdkAppFile;

/**
 * One row: the app file, its recommended permission info, and the counts of recommended
 * permissions not yet applied. Rows sort by app file.
 */
public final class OptPermissionItem implements Comparable
{
	public SdkAppFile appInfo;
	public int pendingReadCount;
	public int pendingWriteCount;
	public PermissionInfo permissionInfo;

	public final int compareTo(final Object another)
	{
		return this.appInfo.compareTo(((OptPermissionItem) another).appInfo);
	}
}
