package com.zenralix.security.ui.softmanager;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.GenericListItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class NewAppsAdapter extends BaseAdapter
{
	final NewAppsActivity activity;
	private View.OnClickListener clickListener = new NewAppsClickListener(this);

	NewAppsAdapter(NewAppsActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Position indexes the flattened list, so the items of group 0 come first, then those of group
	 * 1, and so on.
	 */
	private NewAppItem getAppAt(int position)
	{
		return (NewAppItem) getAllApps().get(position);
	}

	// flattens all groups into a single list
	private List getAllApps()
	{
		// A new list is built on every call, so each getCount, getItem and getView call costs time
		// linear in the total number of apps.
		ArrayList list = new ArrayList();
		for (Iterator iter = this.activity.groups.iterator(); iter.hasNext();)
		{
			List group = (List) iter.next();
			list.addAll(group);
		}
		return list;
	}

	public final int getCount()
	{
		return getAllApps().size();
	}

	public final Object getItem(int position)
	{
		return getAppAt(position);
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		GenericListItem item = null;
		// A new row is configured once here; a recycled row keeps that setup and only has its
		// content replaced below.
		if (convertView == null)
		{
			item = new GenericListItem(activity);
			item.updateShowOptions(110);
			item.setImageButtonType(1);
			item.setPaddingType(2);
			item.hideButtonDivider();
			item.setListBackground(2);
			item.setButtonBackground(2);
			item.setImageButtonImage(activity.getResources().getDrawable(R.drawable.action_button_setting));
			item.getTextView4()
					.setTextColor(activity.getResources().getColor(R.color.list_item_highlighted_text));
		} else
		{
			item = (GenericListItem) convertView;
		}
		NewAppItem info = getAppAt(position);
		item.setIconImage(info.getIcon());
		item.getTextView1().setText(info.getLabel());
		// With no PermissionInfo, which is how NewAppsLoader marks apps it could not match, the
		// summary shows only the flag-bit count.
		if (info.getPermissionInfo() == null)
		{
			TextView textView = item.getTextView2();
			NewAppsActivity owner = activity;
			Object[] args = new Object[1];
			args[0] = info.countFlagBits();
			textView.setText(owner.getString(R.string.apply_optimize_perm_brief,
					args));
		} else
		{
			// Each count is the number of set bits in its mask, so a readMask of 0b0110 gives 2.
			// When both counts are zero, neither branch below matches and the read-write string is
			// used.
			int readCount = Integer.bitCount(info.getPermissionInfo().readMask);
			int writeCount = Integer.bitCount(info.getPermissionInfo().writeMask);
			if ((readCount == 0) && (writeCount != 0))
			{
				TextView textView = item.getTextView2();
				NewAppsActivity owner = activity;
				Object[] args = new Object[2];
				args[0] = info.countFlagBits();
				args[1] = Integer.valueOf(writeCount);
				textView.setText(Html.fromHtml(owner.getString(R.string.new_perm_write,
						args)));
			} else if ((readCount != 0) && (writeCount == 0))
			{
				TextView textView = item.getTextView2();
				NewAppsActivity owner = activity;
				Object[] args = new Object[2];
				args[0] = info.countFlagBits();
				args[1] = Integer.valueOf(readCount);
				textView.setText(Html.fromHtml(owner.getString(R.string.new_perm_read,
						args)));
			} else
			{
				TextView textView = item.getTextView2();
				NewAppsActivity owner = activity;
				Object[] args = new Object[3];
				args[0] = info.countFlagBits();
				args[1] = Integer.valueOf(readCount);
				args[2] = Integer.valueOf(writeCount);
				textView.setText(Html.fromHtml(owner.getString(R.string.new_perm_read_write,
						args)));
			}
		}
		// Bit 0x1 of applicationInfo.flags is ApplicationInfo.FLAG_SYSTEM. Setting null clears a
		// label left over from a recycled row.
		if ((info.getPackageInfo2().applicationInfo.flags & 0x1) != 0)
			item.getTextView4().setText(R.string.system_app);
		else
			item.getTextView4().setText(null);
		// The tag carries the NewAppItem to NewAppsClickListener, which reads it back from the
		// clicked view.
		item.setTag(info);
		item.setOnContentClickListener(clickListener);
		item.setOnButtonClickListener(clickListener);
		return item;
	}
}
