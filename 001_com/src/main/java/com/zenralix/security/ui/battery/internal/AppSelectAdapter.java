/*
 * Supplies rows for the installed apps held by TriggerConditionAppSelectView, taking each row's
 * check from the app's own selected flag rather than from a separate map. Rows show icon, label,
 * version name and a system tag. AppSelectItemClickListener flips that flag and asks this adapter
 * to redraw.
 */
package com.zenralix.security.ui.battery.internal;

import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;

final class AppSelectAdapter extends BaseAdapter {

	final TriggerConditionAppSelectView appSelectView;

	AppSelectAdapter(TriggerConditionAppSelectView view) {
		appSelectView = view;
	}

	private com.zenralix.security.utility.AppPackageFile getApk(int position) {
		return (com.zenralix.security.utility.AppPackageFile) appSelectView.installedApks.get(position);
	}

	@Override
	public final int getCount() {
		// A null list yields zero rows.
		if (appSelectView.installedApks != null)
			return appSelectView.installedApks.size();
		return 0;
	}

	@Override
	public final Object getItem(int position) {
		return getApk(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View result = null;
		// New rows are built without focus and not clickable so that taps go to the list's item
		// click listener instead of the row.
		if (convertView == null) {
			ListItemBuilder builder = new ListItemBuilder(appSelectView.getContext());
			result = builder.setCheckedIcon(R.drawable.ic_lock_small)	.showIcon().disableFocus()
																											.setClickable(false).build();
		} else {
			result = convertView;
		}
		ListItemEx item = (ListItemEx) result;
		// The row's position is stored as its tag each time it is bound.
		item.setTag(position);
		com.zenralix.security.utility.AppPackageFile apk = getApk(position);
		item.setIconImageDrawable(apk.getIcon());
		// The check mark is set from the app's stored selection on every bind, so recycled rows
		// follow the data.
		item.setCheckedManual(apk.isSelected());
		item.getTopLeftTextView().setText(apk.getLabel().toString());
		item.getBottomLeftTextView().setText(apk.getPackageInfo2().versionName);
		// The FLAG_SYSTEM bit marks a system app; otherwise the text is cleared so a reused row
		// does not keep the tag.
		if ((apk.getPackageInfo2().applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
			item.getBottomRightTextView().setText(R.string.appinfo_system);
		else
			item.getBottomRightTextView().setText(null);
		return item;
	}
}
