/*
 * Feeds an AdapterView from the owning AppListFragment's appList, building each row as a
 * ListItemEx with icon, size bar, label, version and either a size or a modification date. The
 * owner's fields are read on every call, so changes to appList, sortMode, showProgress or maxSize
 * show up on the next notifyDataSetChanged.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;
import com.zenralix.security.utility.AppPackageFile;

public final class AppListAdapter extends BaseAdapter
{
	final AppListFragment owner;

	public AppListAdapter(final AppListFragment appListFragment)
	{
		this.owner = appListFragment;
	}

	private AppPackageFile getAppAt(final int position)
	{
		// A null appList means nothing has been loaded yet, and getCount then reports zero rows.
		if (owner.appList == null)
			return null;
		return (AppPackageFile) owner.appList.get(position);
	}

	@Override
	public final int getCount()
	{
		return (owner.appList == null) ? 0 : owner.appList.size();
	}

	@Override
	public final Object getItem(final int position)
	{
		return this.getAppAt(position);
	}

	@Override
	public final long getItemId(final int position)
	{
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent)
	{
		View rootView = convertView;
		// A row is only built when the list has none to recycle, and the top-right text style is
		// set once here and kept when the row is reused.
		if (rootView == null)
		{
			rootView = new ListItemBuilder(owner.getActivity())
				.setCheckedIcon(2130837640)
				.showProgress()
				.showIcon()
				.setCompact(false)
				.build();
			((ListItemEx) rootView).getTopRightTextView().setTextAppearance(owner.getActivity(), 2131296284);
		}
		ListItemEx item;
		AppPackageFile pkg;
		item = (ListItemEx) rootView;
		pkg = this.getAppAt(position);
		item.setIconImageDrawable(pkg.getIcon());
		// The checked state is read from the list view on every bind, because a recycled row may
		// still show the check of another position.
		item.setChecked(owner.listView.getListView().isItemChecked(position));
		item.setShowProgressBar(owner.showProgress);
		item.setProgress((int) pkg.length(), (int) owner.maxSize);

		item.getTopLeftTextView().setText(pkg.getLabel().toString());
		item.getTopRightTextView().setText(pkg.getPackageInfo2().versionName);
		// Shows total size minus length when that is positive, so 30 MB total and 20 MB length
		// shows 10 MB. Otherwise the text is cleared, which a recycled row needs.
		if (pkg.getTotalSize() > pkg.length())
			item.getBottomRightTextView().setText(
					owner.getString(2131232372, Formatter
							.formatShortFileSize(owner.getActivity(),
									pkg.getTotalSize() - pkg.length())));
		else
			item.getBottomRightTextView().setText(null);

		// 20: show date and year
		if (owner.sortMode == 2)
			item.getBottomLeftTextView().setText(
					DateUtils.formatDateTime(owner.getActivity(),
							pkg.lastModified(), 20));
		else
			item.getBottomLeftTextView().setText(
					Formatter.formatFileSize(owner.getActivity(), pkg.length()));
		return rootView;
	}

}
