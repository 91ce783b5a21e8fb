package com.zenralix.security.ui.softmanager;

import android.content.Intent;
import android.view.View;

final class NewAppsClickListener implements View.OnClickListener
{
	final NewAppsAdapter adapter;

	NewAppsClickListener(NewAppsAdapter adapter)
	{
		this.adapter = adapter;
	}

	public final void onClick(View view)
	{
		// Stores the tapped item on the activity before opening its config screen with request
		// code 0.
		adapter.activity.selectedItem = (NewAppItem) view.getTag();
		Intent intent = new Intent(this.adapter.activity, AppConfigActivity.class);
		intent.putExtra("pkg_name", adapter.activity.selectedItem.getPackageName());
		adapter.activity.startActivityForResult(intent, 0);
	}
}
