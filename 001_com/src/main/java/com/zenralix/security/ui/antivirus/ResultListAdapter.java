/*
 * Backs the scan result expandable list with the activity's scanItems list. Each ScanResultItem is
 * one group with exactly one child showing its file path, status and description. Group rows show
 * the app label, the virus name, an installed or local-file type, the icon and a check box.
 * Tapping the content toggles the detail row through ResultClickListener, and checking goes to
 * ItemCheckedListener. Status 1 is drawn in the activity's warn color in both kinds of row.
 */
package com.zenralix.security.ui.antivirus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;

final class ResultListAdapter extends BaseExpandableListAdapter {

	final VirusScanActivity activity;

	private ResultListAdapter(VirusScanActivity activity) {
		this.activity = activity;
	}

	/**
	 * Unchecked lookup used for child rows; getResult below returns null past the end instead of
	 * throwing.
	 */
	private ScanResultItem getResultItem(int index) {
		return (ScanResultItem) this.activity.scanItems.get(index);
	}

	public final ScanResultItem getResult(int index) {
		return (index < this.activity.scanItems.size()) ? (ScanResultItem) this.activity.scanItems
				.get(index) : null;
	}

	/**
	 * A group's single child is the group's own result, since the detail row shows fields of that
	 * same item.
	 */
	public final Object getChild(int groupPosition, int childPosition) {
		return this.getResultItem(groupPosition);
	}

	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public final View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ScanResultItem item = this.getResultItem(groupPosition);
		// Inflated without a parent, so layout params on the layout's root are not applied.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.antivirus_scan_result_group_detail, null);
		}
		((TextView) convertView
				.findViewById(R.id.antivirus_item_file_path)).setText(item.file.getPath());
		TextView statusText = (TextView) convertView
				.findViewById(R.id.antivirus_item_status);
		// Status 1 is labeled suspicious in the warn color; every other status gets the other
		// label and the normal color.
		if (item.status == 1) {
			statusText.setText(R.string.antivirus_scan_item_state_suspicious);
			statusText.setTextColor(this.activity.warnColor);
		} else {
			statusText.setText(2131230971);
			statusText.setTextColor(this.activity.normalColor);
		}

		((TextView) convertView
				.findViewById(R.id.antivirus_item_package_name))
				.setText(item.description);
		return convertView;
	}

	public final int getChildrenCount(int groupPosition) {
		return 1;
	}

	public final Object getGroup(int groupPosition) {
		return this.getResult(groupPosition);
	}

	public final int getGroupCount() {
		return this.activity.scanItems.size();
	}

	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View convertView1;
		if (convertView == null) {
			// A fresh row gets an icon, a check box drawable and a fixed text appearance for its
			// top-right text; recycled rows keep these settings.
			convertView1 = new ListItemBuilder(this.activity
					.getBaseContext()).showIcon().setCheckedIcon(
					R.drawable.right_wrong).build();
			((ListItemEx) convertView1).getTopRightTextView().setTextAppearance(
					this.activity.getBaseContext(), 2131296284);
		} else {
			convertView1 = convertView;
		}
		ListItemEx expandableView = (ListItemEx) convertView1;
		// ResultClickListener reads the group position from this tag.
		expandableView.setTag(groupPosition);
		// The list asks only for positions below getGroupCount, so getResult returns an item here.
		ScanResultItem item = this.getResult(groupPosition);
		expandableView.getTopLeftTextView().setText(item.file.getLabel());
		expandableView.getBottomLeftTextView().setText(item.packageName);
		if (item.installed) {
			expandableView.getTopRightTextView().setText(
					R.string.antivirus_scan_item_type_installed);
		} else {
			expandableView.getTopRightTextView().setText(
					R.string.antivirus_scan_item_type_local_file);
		}

		expandableView.setIconImageDrawable(item.file.getIcon());
		// Only statuses 2 and 1 set the label color; any other value keeps the color the row
		// already had.
		if (item.status == 2) {
			((ListItemEx) convertView1).getTopLeftTextView().setTextColor(
					this.activity.normalColor);
		} else if (item.status == 1) {
			expandableView.getTopLeftTextView().setTextColor(
					this.activity.warnColor);
		}
		// New listeners are attached on every bind; the click listener reads the position from the
		// tag set above.
		expandableView.setChecked(item.checked);
		expandableView.setOnContentClickedListener(new ResultClickListener(this));
		expandableView
				.setOnCheckedChangeListener(new ItemCheckedListener(this));

		return convertView1;
	}

	public final boolean hasStableIds() {
		return false;
	}

	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	ResultListAdapter(VirusScanActivity activity, byte unused) {
		this(activity);
	}
}
