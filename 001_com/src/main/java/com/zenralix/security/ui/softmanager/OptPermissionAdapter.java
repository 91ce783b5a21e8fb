package com.zenralix.security.ui.softmanager;

import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;
import com.zenralix.security.ui.widgets.ExpandableListBase;

import java.util.List;

final class OptPermissionAdapter extends ExpandableListBase
{
	final OptPermissionActivity activity;
	private View.OnClickListener clickListener = new OptPermissionClickListener(this);

	OptPermissionAdapter(OptPermissionActivity activity)
	{
		this.activity = activity;
	}

	private OptPermissionItem getChildItem(int groupPosition, int childPosition)
	{
		// Only positions 0 and 1 map to a list; any other position returns null.
		switch (groupPosition)
		{
			case 0:
				return (OptPermissionItem) ((List) this.activity.groups.get(OptPermissionLoader.LABEL_CHANGED)).get(childPosition);
			case 1:
				return (OptPermissionItem) ((List) this.activity.groups.get(OptPermissionLoader.LABEL_UNCHANGED)).get(childPosition);
		}
		return null;
	}

	@Override
	public final int getGroupCount()
	{
		// This is the number of entries in the groups map; OptPermissionLoader fills that map with
		// exactly its two labels, so loader results give 2.
		return this.activity.groups.size();
	}

	@Override
	public final long getGroupId(int groupPosition)
	{
		return 0;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition, View reuseView)
	{
		ListItemEx item = null;
		if (reuseView == null)
		{
			// A new row is built and given the click listener once; a recycled row already has the
			// listener, so only its tag and text are reset below.
			ListItemBuilder builder = new ListItemBuilder(activity);
			item = builder.showIcon().setImageButtonDefaultIcon().disableImageButtonBackground()
					.setClickable(true).build();
			item.setOnContentClickedListener(clickListener);
		} else
		{
			item = (ListItemEx) reuseView;
		}
		OptPermissionItem info = getChildItem(groupPosition, childPosition);
		// OptPermissionClickListener finds the item through this tag. The tag is set again on
		// every bind so that a recycled row points at its current item.
		item.setTag(info);
		item.setIconImageDrawable(info.appInfo.getIcon());
		item.getTopLeftTextView().setText(info.appInfo.getLabel());
		// The pending counts come from OptPermissionLoader and count the recommended permissions
		// not yet in the recommended mode. When none are pending, the row shows the total of
		// recommended read and write bits; a readMask with 2 bits and a writeMask with 1 bit gives
		// 3.
		if ((info.pendingReadCount == 0) && (info.pendingWriteCount == 0))
		{
			TextView textView = item.getBottomLeftTextView();
			OptPermissionActivity owner = activity;
			Object[] args = new Object[2];
			args[0] = info.appInfo.countFlagBits();
			args[1] = Integer.valueOf(Integer.bitCount(info.permissionInfo.readMask)+Integer.bitCount(info.permissionInfo.writeMask));
			textView.setText(Html.fromHtml(owner.getString(R.string.new_perm_read_only,
					args)));
		}
		else if ((info.pendingReadCount == 0) && (info.pendingWriteCount != 0))
		{
			TextView textView = item.getBottomLeftTextView();
			OptPermissionActivity owner = activity;
			Object[] args = new Object[2];
			args[0] = info.appInfo.countFlagBits();
			args[1] = Integer.valueOf(info.pendingWriteCount);
			textView.setText(Html.fromHtml(owner.getString(R.string.new_perm_write,
					args)));
		}
		else if ((info.pendingReadCount != 0) && (info.pendingWriteCount == 0))
		{
			TextView textView = item.getBottomLeftTextView();
			OptPermissionActivity owner = activity;
			Object[] args = new Object[2];
			args[0] = info.appInfo.countFlagBits();
			args[1] = Integer.valueOf(info.pendingReadCount);
			textView.setText(Html.fromHtml(owner.getString(R.string.new_perm_read,
					args)));
		}
		else
		{
			TextView textView = item.getBottomLeftTextView();
			OptPermissionActivity owner = activity;
			Object[] args = new Object[3];
			args[0] = info.appInfo.countFlagBits();
			args[1] = Integer.valueOf(info.pendingReadCount);
			args[2] = Integer.valueOf(info.pendingWriteCount);
			textView.setText(Html.fromHtml(owner.getString(R.string.new_perm_read_write,
					args)));
		}
		return item;
	}

	@Override
	public final View getGroupView(int groupPosition, View reuseView)
	{
		int type = getGroupType(groupPosition);
		if (reuseView == null)
		{
			switch (type)
			{
				// empty groups get a blank view instead of a header
				case 0:
					reuseView = new FrameLayout(activity);
					break;
				case 1:
					reuseView = activity.getLayoutInflater().inflate(
							R.layout.header_item_list, null);
					break;
				default:
					break;
			}
		}
		// The header text is rewritten on every call, because a recycled header may still show the
		// other group's label and count.
		if (type == 1)
		{
			TextView headerView = (TextView) reuseView.findViewById(R.id.headerText);
			if (groupPosition == 0)
			{
				Object[] args = new Object[2];
				args[0] = OptPermissionLoader.LABEL_CHANGED;
				args[1] = Integer.valueOf(getChildrenCount(groupPosition));
				// The result is the label followed by the count in parentheses, so a group with 4
				// children ends in (4).
				headerView.setText(String.format("%s(%d)", args));
			} else if (groupPosition == 1)
			{
				Object[] args = new Object[2];
				args[0] = OptPermissionLoader.LABEL_UNCHANGED;
				args[1] = Integer.valueOf(getChildrenCount(groupPosition));
				headerView.setText(String.format("%s(%d)", args));
			}
		}
		return reuseView;
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition)
	{
		return getChildItem(groupPosition, childPosition);
	}

	@Override
	public final int getChildrenCount(int groupPosition)
	{
		switch (groupPosition)
		{
			case 0:
				return ((List) this.activity.groups.get(OptPermissionLoader.LABEL_CHANGED)).size();
			case 1:
				return ((List) this.activity.groups.get(OptPermissionLoader.LABEL_UNCHANGED)).size();
		}
		return 0;
	}

	@Override
	public final int getGroupTypeCount()
	{
		return 2;
	}

	@Override
	public final int getGroupType(int groupPosition)
	{
		// A group with no children is type 0, so its header becomes an empty FrameLayout.
		// getGroupTypeCount returns 2 to match these two types.
		int count = getChildrenCount(groupPosition);
		switch (count)
		{
			case 0:
				return 0;
		}
		return 1;
	}
}
