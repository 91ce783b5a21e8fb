/*
 * Opens a screen for a tapped permission row, choosing it by the Integer tag that
 * PermissionExpandableAdapter sets to the row's PrivateContact id.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.content.Intent;
import android.view.View;

import com.zenralix.security.ui.softmanager.OptPermissionActivity;
import com.zenralix.security.ui.softmanager.PermissionAppListActivity;
import com.zenralix.security.ui.softmanager.SinglePermissionListActivity;
import com.zenralix.security.ui.widgets.HeaderAwareItemClickListener;

final class PermissionClickListener extends HeaderAwareItemClickListener {
	final PinnedAppListFragment fragment;

	PermissionClickListener(PinnedAppListFragment appListFragment)
	{
		super();
		this.fragment = appListFragment;
	}

	@Override
	public final void onItemViewClicked(View view)
	{
		// A tag of -1 marks the opt-protection summary row and -2 the all-apps row, both built by
		// PermissionListLoader. Any other value is a permission type id, passed on as
		// extra_perm_id.
		int i = ((Integer)view.getTag()).intValue();
		if (i == -1)
		{
			Intent intent = new Intent(this.fragment.getActivity(), OptPermissionActivity.class);
			this.fragment.startActivity(intent);
			return;
		}
		if (i == -2)
		{
			Intent intent = new Intent(this.fragment.getActivity(), PermissionAppListActivity.class);
			this.fragment.startActivity(intent);
			return;
		}
		Intent intent = new Intent(this.fragment.getActivity(), SinglePermissionListActivity.class);
		intent.putExtra("extra_perm_id", i);
		this.fragment.startActivity(intent);
	}
}
