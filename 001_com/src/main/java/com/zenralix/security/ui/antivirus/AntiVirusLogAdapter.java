/*
 * Feeds the scan log screen's expandable list, where each group is one LogEntry from the
 * activity's logItems list. A group's children are the threats of that entry's ScanReport: first
 * the regular entries, then the extra entries. Group rows show the entry's time plus a label
 * picked from the report header's end value, and a detail line built from report counts and the
 * entry's own count. Tapping a group row that has children toggles it through
 * LogGroupClickListener, which reads the group position from the row tag. Rows are built with
 * ListItemBuilder and reused whenever Android passes a convertView.
 */
package com.zenralix.security.ui.antivirus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.zenralix.security.R;
import com.zenralix.security.service.antivirus.ScanReport;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

final class AntiVirusLogAdapter extends BaseExpandableListAdapter {

	/**
	 * Maps one flat child position onto the report's two threat lists. Positions below
	 * getEntriesCount index the regular entries; the rest index the extra entries after that count
	 * is subtracted. For example, with 3 entries and 2 extras, child 4 returns getExtraEntry(1).
	 * Returns null when the group has no report, but getChildrenCount gives 0 for such a group, so
	 * it has no child rows to ask for.
	 */
	private com.zenralix.security.service.antivirus.ThreatInfo getItem(
			int groupPosition, int childPosition) {
		LogEntry lastEntry = (LogEntry) this.activity.logItems.get(groupPosition);
		if (lastEntry.item == null) {
			return null;
		} else if (childPosition < lastEntry.item.getEntriesCount()) {
			return lastEntry.item.getEntry(childPosition);
		} else {
			return lastEntry.item
					.getExtraEntry(childPosition
							- lastEntry.item.getEntriesCount());
		}
	}

	private LogEntry getEntry(int groupPosition) {
		return (LogEntry) this.activity.logItems.get(groupPosition);
	}

	final AntiVirusLogActivity activity;

	AntiVirusLogAdapter(AntiVirusLogActivity activity) {
		this.activity = activity;
	}

	public final Object getChild(int groupPosition, int childPosition) {
		return this.getItem(groupPosition, childPosition);
	}

	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public final View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; only a fresh row is built, and it is non-clickable
		// because children are never selectable.
		View convertView1 = convertView == null ? new ListItemBuilder(this.activity)
				.setClickable(false).build()
				: convertView;
		ListItemEx itemView = (ListItemEx) convertView1;
		// The threat is used without a null check, so this relies on getChildrenCount reporting no
		// children for groups without a report.
		com.zenralix.security.service.antivirus.ThreatInfo threat = this.getItem(
				groupPosition, childPosition);
		itemView.getTopLeftTextView().setText(threat.getVirusName());
		itemView.getBottomLeftTextView().setText(threat.getFilePath());
		// Shown as a threat only while a package name is set and a file exists at that path (the
		// reporter stores the scanned file's path as packageName). Otherwise the row shows as cleared.
		if (threat.hasPackageName()
				&& new File(threat.getPackageName()).exists()) {
			itemView.getTopRightTextView()
					.setText(R.string.antivirus_scan_item_state_virus);
			itemView.getTopRightTextView().setTextColor(
					this.activity.getResources().getColor(R.color.warn));
		} else {
			itemView.getTopRightTextView()
					.setText(
							R.string.antivirus_scan_item_state_cleared);
			itemView.getTopRightTextView().setTextColor(
					this.activity.getResources().getColor(R.color.normal));
		}
		return convertView1;
	}

	/**
	 * Sums both threat lists, matching the split in getItem, so every child position maps to
	 * exactly one entry or extra entry.
	 */
	public final int getChildrenCount(int groupPosition) {
		LogEntry lastEntry = (LogEntry) this.activity.logItems
				.get(groupPosition);
		if (lastEntry.item != null) {
			return lastEntry.item.getEntriesCount()
					+ lastEntry.item.getExtraEntriesCount();
		} else {
			return 0;
		}
	}

	public final Object getGroup(int groupPosition) {
		return this.getEntry(groupPosition);
	}

	public final int getGroupCount() {
		return this.activity.logItems.size();
	}

	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View convertView1 = convertView == null ? new ListItemBuilder(this.activity)
				.setClickable(false).build()
				: convertView;
		ListItemEx itemView = (ListItemEx) convertView1;
		// The tag carries the group position for LogGroupClickListener and is rewritten on every
		// bind, so a recycled row reports its current position.
		itemView.setTag(groupPosition);
		if (this.getChildrenCount(groupPosition) > 0) {
			((ListItemEx) convertView1)
					.setOnContentClickedListener(new LogGroupClickListener(this));
			((ListItemEx) convertView1).setTag(groupPosition);
		}
		ScanReport scanReport = this.getEntry(groupPosition).item;
		// Month and day, then 24-hour time, ending in a space that separates the label appended
		// below.
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm ");
		// Without a report, only the timestamp is shown and the detail line is blanked, since a
		// recycled row may still hold another group's text.
		if (scanReport == null) {
			itemView.getTopLeftTextView().setText(
					format.format(new Date(this.getEntry(groupPosition).time)));
			itemView.getBottomLeftTextView().setText("");
			return convertView1;
		}
		// End values 0 and 2 both get the manual label, 1 gets the auto label and 3 the notify
		// label. Other values set no top text.
		switch (scanReport.getHeader().getEnd()) {
		case 0:
		case 2:
			itemView
					.getTopLeftTextView()
					.setText(
							new StringBuilder(
									format.format(new Date(this
											.getEntry(groupPosition).time)))
									.append(this.activity
											.getString(R.string.antivirus_log_name_manual))
									.toString());
			break;
		case 1:
			itemView
					.getTopLeftTextView()
					.setText(
							new StringBuilder(
									format.format(new Date(this
											.getEntry(groupPosition).time)))
									.append(this.activity
											.getString(R.string.antivirus_log_name_auto))
									.toString());
			break;
		case 3:
			itemView
					.getTopLeftTextView()
					.setText(
							new StringBuilder(
									format.format(new Date(this
											.getEntry(groupPosition).time)))
									.append(this.activity.getString(R.string.antivirus_log_name_notify)).toString());
			break;
		}
		// These four values fill the antivirus_log_detail format in order: the detail's start
		// value, the regular entry count, the extra entry count and the log entry's count.
		int type = scanReport.getDetail().getStart();
		int app = scanReport.getEntriesCount();
		int file = scanReport.getExtraEntriesCount();
		int scan = this.getEntry(groupPosition).count;
		itemView.getBottomLeftTextView().setText(
				this.activity.getString(
						com.zenralix.security.R.string.antivirus_log_detail, type, app, file,
						scan));

		return convertView1;
	}

	public final boolean hasStableIds() {
		return false;
	}

	/**
	 * Children never take selection; group rows expand only through the content click listener set
	 * above.
	 */
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
