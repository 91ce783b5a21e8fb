/*
 * Renders the fragment's items list as an expandable list. Each AppGroup is one group: its first
 * is the name and its second is a List of PrivateContact rows. Groups are read straight from
 * fragment.items on every call, so the adapter keeps no copy and shows whatever list the fragment
 * currently holds. Child rows show the title on the left and a count badge on the right, and they
 * carry the row id as their tag for PermissionClickListener.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.ExpandableListBase;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;
import com.zenralix.security.utility.AppGroup;

import java.util.List;

final class PermissionExpandableAdapter extends ExpandableListBase {
	final PinnedAppListFragment fragment;

	PermissionExpandableAdapter(final PinnedAppListFragment appListFragment)
	{
		super();
		this.fragment = appListFragment;
	}

	private PrivateContact getChildItem(int section, int item)
	{
		return (PrivateContact)((List)((AppGroup)this.fragment.items.get(section)).second).get(item);
	}

	private AppGroup getGroupItem(int section)
	{
		return (AppGroup)this.fragment.items.get(section);
	}

	@Override
	public final int getGroupCount()
	{
		return this.fragment.items.size();
	}

	@Override
	public final long getGroupId(int section)
	{
		// Every group reports id 0, so group ids cannot tell groups apart.
		return 0L;
	}

	@Override
	public final View getChildView(int groupPos, int childPos, View view)
	{
		ListItemEx listItem;
		// Badge styling is set only when a new view is built; background and text are rebound
		// below on every call, because a recycled view still holds the previous row's state.
		if (view == null)
		{
			listItem = new ListItemBuilder(this.fragment.getActivity())
					.setClickable(false)
					.setImageButtonDefaultIcon()
					.disableImageButtonBackground()
					.setSubtitleInline()
					.build();

			listItem.getTopRightTextView().setTextAppearance(this.fragment.getActivity(), R.style.TextAppearance_Small);
			listItem.getTopRightTextView().setTextColor(0xffffffff);
			listItem.getTopRightTextView().setBackgroundResource(R.drawable.list_count_normal);
			listItem.getTopRightTextView().setGravity(5);
		}
		else
		{
			listItem = (ListItemEx)view;
		}
		PrivateContact privateConstact = getChildItem(groupPos, childPos);
		// The opt-protection row (id -1) uses the error badge. It shows the unchanged count only
		// when nothing changed, so 0 changed and 4 unchanged gives the unchanged string with 4;
		// otherwise it shows the changed count.
		if (privateConstact.id == -1)
		{
			listItem.getTopRightTextView().setBackgroundResource(R.drawable.list_count_error);
			if (privateConstact.changedCount == 0)
			{
				TextView textView1 = listItem.getTopRightTextView();
				PinnedAppListFragment owner = this.fragment;
				Object[] formatArgs = new Object[1];
				formatArgs[0] = Integer.valueOf(privateConstact.unchangedCount);
				textView1.setText(owner.getString(R.string.tab_name_permissions_unchanged, formatArgs));
			}
			else
			{
				TextView textView2 = listItem.getTopRightTextView();
				PinnedAppListFragment owner = this.fragment;
				Object[] formatArgs = new Object[1];
				formatArgs[0] = Integer.valueOf(privateConstact.changedCount);
				textView2.setText(owner.getString(R.string.tab_name_permissions_changed, formatArgs));
			}
		}
		else
		{
			listItem.getTopRightTextView().setBackgroundResource(R.drawable.list_count_normal);
			TextView textView3 = listItem.getTopRightTextView();
			PinnedAppListFragment owner = this.fragment;
			Object[] formatArgs = new Object[1];
			formatArgs[0] = Integer.valueOf(privateConstact.count);
			textView3.setText(owner.getString(R.string.tab_name_number_format, formatArgs));
		}
		// PermissionClickListener reads this tag back as an Integer to pick the screen to open.
		listItem.setTag(privateConstact.id);
		// Titles pass through Html.fromHtml, so any markup in a label is rendered rather than
		// shown as raw tags.
		listItem.getTopLeftTextView().setText(Html.fromHtml(privateConstact.title.toString()));
		return listItem;
	}

	@Override
	public final View getGroupView(int sectionPosition, View view)
	{
		int viewType = getGroupType(sectionPosition);
		if (view == null)
		{
			// Type 0 gets a bare FrameLayout, so the nameless summary group shows no header text.
			if (viewType == 0)
				view = new FrameLayout(this.fragment.getActivity());
			else if (viewType == 1)
				view = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.section_header, null);
		}
		if (viewType == 1)
		{
			TextView textView = (TextView)view.findViewById(R.id.text);
			Object[] formatArgs = new Object[2];
			formatArgs[0] = getGroupItem(sectionPosition).first;
			formatArgs[1] = Integer.valueOf(((List)getGroupItem(sectionPosition).second).size());

			// The header shows the name followed by the row count, so a group with 5 rows reads
			// name(5).
			textView.setText(String.format("%s(%d)", formatArgs));
		}
		return view;
	}

	@Override
	public final Object getChild(int section, int relativePosition)
	{
		return getChildItem(section, relativePosition);
	}

	@Override
	public final int getChildrenCount(int sectionPosition)
	{
		return ((List)((AppGroup)this.fragment.items.get(sectionPosition)).second).size();
	}

	@Override
	public final int getGroupTypeCount()
	{
		// Must match the two values getGroupType returns, 0 and 1, so that views are recycled by
		// type.
		return 2;
	}

	// Groups without a name get an empty header
	@Override
	public final int getGroupType(int sectionPosition)
	{
		if ("".equals(getGroupItem(sectionPosition).first))
			return 0;
		return 1;

	}
}
