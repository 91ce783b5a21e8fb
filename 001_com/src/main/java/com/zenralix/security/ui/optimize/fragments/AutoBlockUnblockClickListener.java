/*
 * The reverse of the block listener: a clicked blocked app is removed from the stored blocked set
 * and moved from group 1 back to group 0 of listDatas.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenralix.security.utility.AppGroup;

import java.util.List;

final class AutoBlockUnblockClickListener implements OnClickListener
{
	final AbstractAutoBlockView view;

	AutoBlockUnblockClickListener(AbstractAutoBlockView view)
	{
		this.view = view;
	}

	@Override
	public final void onClick(View v)
	{
		PackageInfoItem info = (PackageInfoItem) v.getTag();
		if (info != null && info.blocked)
		{
			try
			{
				// This runs first, so if it throws, the blocked flag and both groups stay as they
				// were.
				view.autoBlockAction.removeBlockedApp(info.getPackageName());
				info.blocked = false;
				((List) ((AppGroup) view.listDatas.get(1)).second).remove(info);
				((List) ((AppGroup) view.listDatas.get(0)).second).add(info);
				view.notifyDataSetChanged();

			}
			catch (Exception e)
			{
				// leave the item where it is if unblocking fails
			}

		}

	}
}
