package com.zenralix.security.ui.softmanager;

import com.zenralix.security.service.core.Permission;
import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.core.sdk.model.OpModes;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;

import java.util.Iterator;
import java.util.List;

final class OptPermissionSaveTask implements Runnable
{
	final OptPermissionActivity activity;
	private final RotatingProgressDialog dialog;

	OptPermissionSaveTask(OptPermissionActivity activity, RotatingProgressDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void run()
	{
		SdkFacade facade = ServiceLocator.getSdkFacade();
		Iterator iter = ((List) this.activity.groups.get(OptPermissionLoader.LABEL_CHANGED)).iterator();
		while (true)
		{
			if (!iter.hasNext())
			{
				this.activity.runOnUiThread(new DialogDismissTask(this, dialog));
				return;
			}
			OptPermissionItem item = (OptPermissionItem) iter.next();
			String s = item.appInfo.getPackageName();
			OpModes opModes = item.appInfo.getSdkInfo();
			opModes.setEnabled(false);
			Permission[] permissions = Permission.getAllPermissions().getPermissions();
			int i = permissions.length;
			for (int j = 0;; j++)
			{
				if (j >= i)
				{
					facade.savePolicyInfo(s, opModes);
					break;
				}
				Permission perm = permissions[j];
				// A permission whose type id shares a bit with readMask gets mode 1; otherwise,
				// one that shares a bit with writeMask gets mode 3. Read wins when both masks
				// match, and a permission in neither mask keeps its current mode.
				if ((perm.getTypeId() & item.permissionInfo.readMask) != 0)
					opModes.setMode(perm, 1);
				else if ((perm.getTypeId() & item.permissionInfo.writeMask) != 0)
					opModes.setMode(perm, 3);
			}
		}
	}
}
