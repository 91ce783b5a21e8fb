package com.zenralix.security.ui.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Flattens groups and their children into one list: each group is a header row followed by its
 * child rows. Subclasses supply groups and children; rows are addressed by flat index.
 */
public abstract class ExpandableListBase extends BaseAdapter implements SectionedItemSource {
	public static final int TYPE_GROUP = 0;
	public static final int TYPE_CHILD = 1;

	public abstract int getGroupCount();

	public abstract long getGroupId(int groupPosition);

	public abstract int getChildrenCount(int groupPosition);

	public abstract Object getChild(int groupPosition, int childPosition);

	public abstract View getGroupView(int groupPosition, View convertView);

	public abstract View getChildView(int groupPosition, int childPosition, View convertView);

	public int getGroupTypeCount() {
		return 1;
	}

	public int getGroupType(int groupPosition) {
		return 0;
	}

	public int getChildTypeCount() {
		return 1;
	}

	public int getChildType(int groupPosition, int childPosition) {
		return 0;
	}

	/**
	 * Group of the flat row, or -1 past the end.
	 */
	public int getGroupPosition(int position) {
		int start = 0;
		int groups = getGroupCount();
		for (int g = 0; g < groups; g++) {
			int end = start + 1 + getChildrenCount(g);
			if (position < end) {
				return g;
			}
			start = end;
		}
		return -1;
	}

	/**
	 * Flat row of the group's header.
	 */
	public int getGroupStart(int groupPosition) {
		int start = 0;
		for (int g = 0; g < groupPosition; g++) {
			start += 1 + getChildrenCount(g);
		}
		return start;
	}

	/**
	 * Child index of the flat row inside its group; -1 for a group header (or past the end).
	 */
	@Override
	public int getItemPosition(int position) {
		int group = getGroupPosition(position);
		if (group < 0) {
			return -1;
		}
		return position - getGroupStart(group) - 1;
	}

	@Override
	public int getItemType(int position) {
		return getItemPosition(position) == -1 ? TYPE_GROUP : TYPE_CHILD;
	}

	@Override
	public int getCount() {
		int count = 0;
		int groups = getGroupCount();
		for (int g = 0; g < groups; g++) {
			count += 1 + getChildrenCount(g);
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		int group = getGroupPosition(position);
		int child = getItemPosition(position);
		if (group < 0 || child < 0) {
			return null;
		}
		return getChild(group, child);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return getGroupTypeCount() + getChildTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		int group = getGroupPosition(position);
		int child = getItemPosition(position);
		if (child == -1) {
			return getGroupType(group);
		}
		return getGroupTypeCount() + getChildType(group, child);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int group = getGroupPosition(position);
		int child = getItemPosition(position);
		if (child == -1) {
			return getGroupView(group, convertView);
		}
		return getChildView(group, child, convertView);
	}

	/**
	 * The header view of the row's group, as pinned at the top of a PinnedHeaderListView.
	 */
	@Override
	public View getItemView(int position, View convertView) {
		return getGroupView(getGroupPosition(position), convertView);
	}

	@Override
	public int getItemHeight(int position) {
		return 0;
	}

	@Override
	public boolean isItemSelectable(int position) {
		return getItemPosition(position) != -1;
	}
}
