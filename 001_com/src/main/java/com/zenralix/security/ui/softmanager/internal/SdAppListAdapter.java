/*
 * Supplies rows for the app-to-SD list from the owning view's listDatas, each with icon, size bar,
 * label, size and version. The bottom-right text is handed to the view's setExtraText.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;
import com.zenralix.security.utility.AppPackageFile;

public final class SdAppListAdapter extends BaseAdapter
{
	final AbsApp2SDView view;

	public SdAppListAdapter(final AbsApp2SDView mView)
	{
		this.view = mView;
	}

	private AppPackageFile getAppAt(final int position)
	{
		// A null listDatas counts as empty, and getCount then returns 0.
		if (view.listDatas == null)
			return null;
		return (AppPackageFile) view.listDatas.get(position);
	}

	@Override
	public final int getCount()
	{
		return (view.listDatas == null) ? 0 : view.listDatas.size();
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
		if (rootView == null)
		{
			// A new row is built only when there is none to recycle, and reused rows get every
			// field set again below.
			rootView = new ListItemBuilder(view.getContext())
				.setCheckedIcon(2130837640)
				.showIcon()
				.showProgress()
				.setCompact(false)
				.build();
		}
		final ListItemEx item = (ListItemEx) rootView;
		final AppPackageFile pkg = this.getAppAt(position);


		item.setIconImageDrawable(pkg.getIcon());
		// The checked state is read from the list view on each bind, because rows are recycled
		// between positions.
		item.setChecked(view.listViewex.getListView().isItemChecked(position));
		item.setProgress((int) pkg.length(), (int) view.maxPkgSize);

		item.getTopLeftTextView().setText(pkg.getLabel());
		item.getBottomLeftTextView().setText(
				Formatter.formatFileSize(view.getContext(), pkg.length()));
		item.getTopRightTextView().setText(pkg.getPackageInfo2().versionName);
		view.setExtraText(item.getBottomRightTextView(), pkg);
		return rootView;

	}

}
