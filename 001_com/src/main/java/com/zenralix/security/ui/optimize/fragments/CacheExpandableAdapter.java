/*
 * Presents the owner's two cache lists as an expandable list with two groups: system caches at
 * position 0 and SD card caches at position 1. Each child row shows the item's icon, label and
 * path. It also shows a progress bar scaled to the owner's maxCacheSize, the formatted size, an
 * in-use note and the item's checked flag. CacheChildClickListener looks items up through the
 * public getChildData.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;

import java.util.List;

final class CacheExpandableAdapter extends BaseExpandableListAdapter
{
	final AbstractCacheView owner;

	private CacheExpandableAdapter(AbstractCacheView view) {
		this.owner = view;
	}

	/**
	 * Package-visible entry point; the byte argument is ignored and construction goes through the
	 * private constructor.
	 */
	CacheExpandableAdapter(AbstractCacheView view, byte unused) {
		this(view);
	}

	// Group 0 holds system caches, group 1 SD card caches
	private List getGroupList(int groupPosition) {
		// Any position other than 0 maps to the SD list, not just position 1.
		if (groupPosition == 0)
			return this.owner.listSysCache;
		return this.owner.listSDCache;
	}

	public final RubbishItem getChildData(int groupPosition, int childPosition) {
		List list = getGroupList(groupPosition);
		// Returns null for a null list or for an index at or past its end. Negative indexes are
		// not checked.
		if ((list != null) && (childPosition < list.size()))
			return (RubbishItem) list.get(childPosition);
		return null;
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
		if (convertView == null)
			convertView = new ListItemBuilder(this.owner.getContext()).setCheckedIcon(2130837640).showProgress().showIcon().setClickable(false).build();
		ListItemEx listItem = (ListItemEx) convertView;
		RubbishItem rubbishItem = getChildData(groupPosition, childPosition);
		// Reused rows have every field rewritten on each bind. The bottom-right text is set to
		// null for items not in use so a recycled row loses its old note.
		listItem.setIconImageDrawable(rubbishItem.icon);
		// Both values are narrowed to int for the progress bar, which shows each item's size
		// relative to maxCacheSize.
		listItem.setProgress((int) rubbishItem.size, (int) this.owner.maxCacheSize);
		listItem.getTopLeftTextView().setText(rubbishItem.label);
		listItem.getBottomLeftTextView().setText(rubbishItem.path);
		// The shown size is size plus selectedSize, formatted by Android into readable units such
		// as KB or MB.
		listItem.getTopRightTextView().setText(Formatter.formatFileSize(this.owner.getContext(), rubbishItem.size + rubbishItem.selectedSize));
		if (rubbishItem.inUse)
			listItem.getBottomRightTextView().setText(2131232498);
		else
			listItem.getBottomRightTextView().setText(null);
		listItem.setChecked(rubbishItem.checked);
		return convertView;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		if ((groupPosition == 0) && (this.owner.listSysCache != null))
			return this.owner.listSysCache.size();
		if ((groupPosition == 1) && (this.owner.listSDCache != null))
			return this.owner.listSDCache.size();
		return 0;
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return getGroupList(groupPosition);
	}

	@Override
	public final int getGroupCount() {
		// Two groups are reported only when both lists exist and together hold at least one item.
		// If one list is empty, its header still shows with a count of zero.
		if ((this.owner.listSysCache != null) && (this.owner.listSDCache != null) && (this.owner.listSDCache.size() + this.owner.listSysCache.size() > 0))
			return 2;
		return 0;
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
		TextView titleView = (TextView) view.findViewById(2131558471);
		// Each header fills its own string resource with that group's child count from
		// getChildrenCount.
		if (groupPosition == 0)
			titleView.setText(this.owner.getContext().getString(2131232530, new Object[] { Integer.valueOf(getChildrenCount(0)) }));
		else
			titleView.setText(this.owner.getContext().getString(2131232531, new Object[] { Integer.valueOf(getChildrenCount(1)) }));
		return view;
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are selectable so the ExpandableListView delivers child clicks to
		// CacheChildClickListener.
		return true;
	}
}
