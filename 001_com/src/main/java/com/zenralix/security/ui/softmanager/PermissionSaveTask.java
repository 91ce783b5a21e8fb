package com.zenralix.security.ui.softmanager;

import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.core.sdk.model.OpModes;
import com.zenralix.security.service.privacy.ServiceLocator;

import java.util.Iterator;
import java.util.List;

final class PermissionSaveTask implements Runnable
{
	final NewAppsActivity activity;

	PermissionSaveTask(NewAppsActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		NewAppsActivity.showSaveProgress(this.activity);
		SdkFacade facade = ServiceLocator.getSdkFacade();
		// When the groups come from NewAppsLoader, group 0 holds only apps that have a
		// PermissionInfo, so getPermissionInfo is non-null here.
		Iterator iter = ((List) this.activity.groups.get(0)).iterator();
		for (;;)
		{
			if (!iter.hasNext())
			{
				this.activity.reload();
				NewAppsActivity.hideSaveProgress(this.activity);
				return;
			}
			NewAppItem item = (NewAppItem) iter.next();
			String s = item.getPackageName();
			OpModes opModes = item.getSdkInfo();
			opModes.setEnabled(false);
			// mode 1 for the read permissions, mode 3 for the write permissions
			opModes.setOp(item.getPermissionInfo().readMask, 1);
			opModes.setOp(item.getPermissionInfo().writeMask, 3);
			facade.savePolicyInfo(s, opModes);
		}
	}
}
