/*
 * Supplies list rows for the apps held by the shared TriggerExceptionItems. It reads allApks for
 * the rows and checkedApksMap, keyed by package name, for each row's checked state.
 * AppListItemClickListener edits that map and calls notifyDataSetChanged, so this adapter only
 * reads shared state and redraws from it.
 */
package com.zenralix.security.ui.battery.internal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;

final class AppListAdapter extends BaseAdapter {

	final TriggerExceptionItems exceptionItems;

	AppListAdapter(TriggerExceptionItems v) {
		exceptionItems = v;
	}

	private com.zenralix.security.utility.AppPackageFile getApk(int position) {
		return (com.zenralix.security.utility.AppPackageFile) exceptionItems.allApks.get(position);
	}

	/**
	 * A null allApks counts as an empty list, so a list that has not been filled shows no rows.
	 */
	public final int getCount() {
		if (exceptionItems.allApks != null) {
			return exceptionItems.allApks.size();
		}
		return 0;
	}

	public final Object getItem(int position) {
		return getApk(position);
	}

	public final long getItemId(int id) {
		return id;
	}

	public final View getView(int position, View convertView, ViewGroup grp) {
		View result = null;
		// Rows are built once with ListItemBuilder and then reused; each pass rebinds check state,
		// label and icon so a recycled row shows none of its old data.
		if (convertView == null) {
			ListItemBuilder builder = new ListItemBuilder(exceptionItems.getContext());
			result = builder.setClickable(false).showIcon().setCheckedIcon(R.drawable.ic_lock_small).build();
		} else {
			result = convertView;
		}
		ListItemEx view = (ListItemEx) result;
		com.zenralix.security.utility.AppPackageFile apk = getApk(position);
		// A row is checked only when the map exists and holds this package; with a null map every
		// row shows unchecked.
		boolean itemChecked = exceptionItems.checkedApksMap != null
				&& exceptionItems.checkedApksMap.containsKey(apk.getPackageName());
		view.setChecked(itemChecked);
		view.getTopLeftTextView().setText(apk.getLabel());
		view.setIconImageDrawable(apk.getIcon());
		return result;
	}
}
