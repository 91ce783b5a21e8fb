/*
 * Adapter for OptimizeListFragment.items, read directly from the owner. Rows show the icon, label
 * and version name, plus a note for marked apps. Each row's checked mark is copied from the
 * owner's ListView, which holds the selection.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;
import com.zenralix.security.utility.AppPackageFile;

public final class InstalledAppAdapter extends BaseAdapter
{
	final OptimizeListFragment owner;

	public InstalledAppAdapter(OptimizeListFragment optimizeListFragment)
	{
		super();
		owner = optimizeListFragment;
	}

	private AppPackageFile getItemAt(int position)
	{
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
		return position;
	}

	public final View getView(int position, View view, ViewGroup parent)
	{
		ListItemEx optView = (ListItemEx) view;
		// Only new views are built and styled here. Recycled views are filled in again below.
		if (optView == null)
		{
			optView = new ListItemBuilder(owner.getActivity()).showIcon().setCheckedIcon(
					R.drawable.ic_list_more).setClickable(false).build();
			optView.getTopRightTextView().setTextAppearance(owner.getActivity(), R.style.SystemOptimizeListTopRight);
			optView.getBottomRightTextView().setTextColor(owner.emptyColor);
		}
		AppPackageFile appInfo = getItemAt(position);
		// Past the end of the list the item is null, and the view is returned without being filled
		// in.
		if (appInfo != null)
		{
			optView.setIconImageDrawable(appInfo.getIcon());
			optView.getTopLeftTextView().setText(appInfo.getLabel());
			optView.getBottomLeftTextView().setText(appInfo.getPackageInfo2().versionName);
			if (appInfo.isMarked())
			{
				optView.getBottomRightTextView().setText(R.string.free_memory_in_use);
			}
			else
			{
				// Cleared so that a recycled row does not keep the previous app's note.
				optView.getBottomRightTextView().setText(null);
			}
			// Read from the ListView on every bind, so a recycled row never keeps another row's
			// check mark.
			boolean isChecked = owner.listView.getListView().isItemChecked(position);
			optView.setChecked(isChecked);

		}
		return optView;
	}

}
