/*
 * Shows the app manager rows from one of the fragment's two lists, which is chosen by filterMode
 * on every call. Each row carries an icon, a label, an optional system-app marker and either the
 * modification date or a count string. The row's tag holds its SdkAppFile.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;
import com.zenralix.security.utility.SdkAppFile;

import java.util.List;

final class AppManagerAdapter extends BaseAdapter
{
	final AppManagerFragment fragment;

	AppManagerAdapter(final AppManagerFragment fragment2)
	{
		this.fragment = fragment2;
	}

	/**
	 * filterMode 1 selects flaggedApps and any other value selects unflaggedApps. Since getCount
	 * and getAppAt both go through here, a filter change followed by notifyDataSetChanged switches
	 * the whole list.
	 */
	private List getCurrentList()
	{
		if (this.fragment.filterMode == 1)
			return this.fragment.flaggedApps;
		return this.fragment.unflaggedApps;
	}

	public final SdkAppFile getAppAt(final int position)
	{
        return (SdkAppFile) this.getCurrentList().get(position);
	}

	@Override
	public final int getCount()
	{
		return this.getCurrentList().size();
	}

	@Override
	public final Object getItem(final int position)
	{
		return this.getAppAt(position);
	}

	@Override
	public final long getItemId(final int position)
	{
		return 0L;
	}

	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent)
	{
		View rootView;
		rootView = convertView;
		// A row is only built when none is recycled, and the bottom-right text colour is set once
		// here.
		if (rootView == null)
		{
			rootView = new ListItemBuilder(this.fragment.getActivity())
				.showIcon().setImageButtonDefaultIcon()
				.setCompact(false).build();
			((ListItemEx) rootView).getBottomRightTextView().setTextColor(
					fragment.getResources().getColor(2131427336));
		}
		ListItemEx item = (ListItemEx) rootView;
        SdkAppFile app = this.getAppAt(position);
		item.setIconImageDrawable(app.getIcon());
		item.getTopLeftTextView().setText(app.getLabel());
		// bit 1 of the application flags marks a system app
		if ((1 & app.getPackageInfo2().applicationInfo.flags) != 0)
			item.getBottomRightTextView().setText(2131231336);
		else
			item.getBottomRightTextView().setText(null);
		// sortMode 2 shows the modification date, and every other mode shows countFlagBits through
		// a format string.
		if (this.fragment.sortMode == 2)
		{
			item.getBottomLeftTextView().setText(
					DateUtils.formatDateTime(this.fragment.getActivity(), app
							.lastModified(), 20));
		}
		else
			item.getBottomLeftTextView().setText(
					fragment.getString(2131232086, app
							.countFlagBits()));
		// The tag lets code that holds only the row view get back to its app.
		item.setTag(app);
		return rootView;
	}
}
