/*
 * Feeds an expandable list on the auto-block screen from the owner view's listDatas. Each AppGroup
 * in it pairs a header format string (first) with a list of PackageInfoItem children (second).
 * Each group header shows that format filled in with the child count. Each child row shows an
 * app's label and icon, plus a block or unblock button whose listener comes from the owner. While
 * the owner's isLocking flag is set the adapter reports no groups, so the list stays empty until
 * the flag is cleared and the list is refreshed.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;
import com.zenralix.security.utility.AppGroup;

import java.util.List;

final class AutoBlockExpandableAdapter extends BaseExpandableListAdapter
{
	final AbstractAutoBlockView owner;

	AutoBlockExpandableAdapter(AbstractAutoBlockView view) {
		this.owner = view;
	}

	/**
	 * Returns null only when groupPosition is past the end of listDatas. childPosition is not
	 * range-checked, so it must be below getChildrenCount for that group.
	 */
	private PackageInfoItem getChildData(int groupPosition, int childPosition) {
		if (groupPosition >= this.owner.listDatas.size()) {
			return null;
		} else {
			return (PackageInfoItem) ((List) getGroupData(groupPosition).second).get(childPosition);
		}
	}

	private AppGroup getGroupData(int groupPosition) {
		if (groupPosition >= this.owner.listDatas.size()) {
			return null;
		} else {
			return (AppGroup) this.owner.listDatas.get(groupPosition);
		}
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		return getChildData(groupPosition, childPosition);
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new row is built only when no recycled view is passed in. Because rows are reused,
			// each visual property below is set in both the blocked and unblocked branches.
			convertView = new ListItemBuilder(this.owner.getContext()).showIcon().setText(2131231354).build();
		}
		ListItemEx listItem = (ListItemEx) convertView;
		PackageInfoItem packageItem = getChildData(groupPosition, childPosition);
		// The row's tag carries the PackageInfoItem, so a listener attached to the row can read
		// back which app it belongs to.
		listItem.setTag(packageItem);
		String summary = this.owner.getContext().getString(2131232507);
		// With an empty children list the summary is one string. With any children it becomes a
		// second string, a space, then that same string.
		if (packageItem.children.size() != 0) {
			String prefix = this.owner.getContext().getString(2131232506);
			String suffix = this.owner.getContext().getString(2131232507);
			summary = new StringBuilder(String.valueOf(prefix)).append(" ").append(suffix).toString();
		}

		CharSequence label = packageItem.getLabel();

		listItem.getTopLeftTextView().setText(label);
		listItem.setIconImageDrawable(packageItem.getIcon());
		if (packageItem.blocked) {
			// Blocked entries show a struck-through summary
			listItem.getBottomLeftTextView().setTextColor(this.owner.colorRed);
			// Setting bit 0x10 of the paint flags turns strike-through on. The else branch clears
			// the same bit because a recycled row may still carry it from a blocked app.
			listItem.getBottomLeftTextView().setPaintFlags(0x10 | listItem.getBottomLeftTextView().getPaintFlags());
			listItem.getBottomLeftTextView().setText(summary);
			listItem.setCompundButtonText(this.owner.getContext().getString(2131231354));
			listItem.setCompundButtonDrawable(2130837822);
			listItem.setOnCompundButtonClickListener(this.owner.onUnblockClickListener);
		} else {
			// Unblocked apps get grey text, no strike-through and the owner's block listener,
			// mirroring the branch above.
			listItem.setCompundButtonDrawable(2130837824);
			listItem.getBottomLeftTextView().setTextColor(this.owner.colorGrey);
			listItem.getBottomLeftTextView().setPaintFlags(~0x10 & listItem.getBottomLeftTextView().getPaintFlags());
			listItem.getBottomLeftTextView().setText(summary);
			listItem.setCompundButtonText(this.owner.getContext().getString(2131231353));
			listItem.setOnCompundButtonClickListener(this.owner.onBlockClickListener);
		}

		return convertView;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		// Uses the same bounds rule as getGroupData, so a group past the end reports zero children
		// instead of throwing.
		if (groupPosition >= this.owner.listDatas.size()) {
			return 0;
		} else {
			return ((List) ((AppGroup) this.owner.listDatas.get(groupPosition)).second).size();
		}
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return getGroupData(groupPosition);
	}

	@Override
	public final int getGroupCount() {
		// Returning zero while isLocking is true hides every group without touching listDatas.
		// AutoBlockUnlockListener clears the flag and refreshes the list.
		if ((this.owner.listDatas == null) || (this.owner.isLocking)) {
			return 0;
		} else {
			return this.owner.listDatas.size();
		}
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(this.owner.getContext()).inflate(2130903191, null);
		}
		((TextView) view.findViewById(2131558471)).setText(String.format((String) getGroupData(groupPosition).first, new Object[] { Integer.valueOf(((List) getGroupData(groupPosition).second)
				.size()) }));
		// The header text set just above fills the group's format with its child count. For
		// example, a format of "%d apps" with three children gives "3 apps". A new click listener
		// is attached on every bind, replacing any left on a recycled header.
		view.setOnClickListener(new AutoBlockGroupClickListener(this));
		return view;
	}

	@Override
	public final boolean hasStableIds() {
		// Ids are plain positions, so they shift whenever listDatas changes.
		return false;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows report as not selectable, so row actions go through each row's compound
		// button listener.
		return false;
	}
}
