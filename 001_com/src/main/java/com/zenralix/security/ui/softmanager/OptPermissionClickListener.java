package com.zenralix.security.ui.softmanager;

import android.content.Intent;
import android.view.View;

final class OptPermissionClickListener implements View.OnClickListener
{
	final OptPermissionAdapter adapter;

	OptPermissionClickListener(OptPermissionAdapter adapter)
	{
		this.adapter = adapter;
	}

	public final void onClick(final View view)
	{
		OptPermissionItem opi = (OptPermissionItem) view.getTag();
		// Rows without a tag are ignored. getChildView sets the tag on every bind.
		if (opi == null)
			return;
		Intent intent = new Intent(adapter.activity, AppConfigActivity.class);
		intent.putExtra("pkg_name", opi.appInfo.getPackageName());
		// Request code 0 is shared with the new-apps screen.
		adapter.activity.startActivityForResult(intent, 0);
	}
}
