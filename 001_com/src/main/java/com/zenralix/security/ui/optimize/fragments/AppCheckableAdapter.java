/*
 * Adapter for the whitelist held in AppListFragment.items, which it reads directly from the owner
 * on every call. Each row shows the icon, label and version name, a note for marked apps, and a
 * remove button. The button's listener finds the row again through the view tag, which holds the
 * position.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;
import com.zenralix.security.utility.AppPackageFile;

public final class AppCheckableAdapter extends BaseAdapter
{
	final AppListFragment owner;

	public AppCheckableAdapter(AppListFragment appListFragment)
	{
		super();
		this.owner = appListFragment;
	}

	public final AppPackageFile getItemAt(int position)
	{
		// Returns null when the owner has no list or the position is at or past its size.
		if ((owner.items == null) || (position >= owner.items.size())) return null;
		return (AppPackageFile) owner.items.get(position);
	}

	public final int getCount()
	{
		return owner.items == null ? 0 : owner.items.size();
	}

	public final Object getItem(int position)
	{
		return getItemAt(position);
	}

	public final long getItemId(int position)
	{
		// The id is simply the position.
		return position;
	}

	public final View getView(int position, View view, ViewGroup parent)
	{
		ListItemEx optView = (ListItemEx) view;
		AppPackageFile appInfo;
		// Only a new view is built and styled here. A recycled view keeps its styling and only
		// gets new content below.
		if (optView == null)
		{
			optView = new ListItemBuilder(owner.getActivity()).showIcon()
					.setText(R.string.system_optimize_button_whitelist_remove).setButtonIcon(
							R.drawable.ic_package_remove).build();
			optView.getTopRightTextView().setTextAppearance(owner.getActivity(), R.style.SystemOptimizeListTopRight);
			optView.getBottomRightTextView().setTextColor(owner.emptyColor);
		}
		// The tag is set again on every bind, so a recycled row's remove button acts on the
		// position it shows now.
		optView.setTag(position);
		appInfo = getItemAt(position);
		optView.setIconImageDrawable(appInfo.getIcon());
		optView.getTopLeftTextView().setText(appInfo.getLabel());
		optView.getBottomLeftTextView().setText(appInfo.getPackageInfo2().versionName);
		if (appInfo.isMarked())
		{
			optView.getBottomRightTextView().setText(R.string.free_memory_in_use);
		}
		else
		{
			// Cleared explicitly so that a recycled row does not keep the previous app's note.
			optView.getBottomRightTextView().setText(null);
		}
		optView.setOnCompundButtonClickListener(new AppRemoveClickListener(this));
		return optView;
	}

}
