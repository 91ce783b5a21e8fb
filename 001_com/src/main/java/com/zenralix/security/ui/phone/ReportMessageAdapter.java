/*
 * Shows the activity's messages list as rows. It keeps no copy and reads activity.messages on
 * every call, so the list should only change alongside notifyDataSetChanged, as the loading tasks
 * do.
 */
package com.zenralix.security.ui.phone;

import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;

final class ReportMessageAdapter extends BaseAdapter
{
	final ReportMessageActivity activity;
	
	private ReportMessageAdapter(ReportMessageActivity activity)
	{
		this.activity = activity;	
	}
	
	/**
	 * The byte argument is unused; this constructor only gives package code a way to reach the
	 * private one.
	 */
	ReportMessageAdapter(ReportMessageActivity activity, byte b)
	{
		this(activity);
	}
	
	private InboxMessage getMessage(int position)
	{
		return (InboxMessage)activity.messages.get(position);
	}
	
	@Override
	public int getCount()
	{
		return activity.messages.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return getMessage(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		// Ids are list positions, so they do not stay stable across reloads.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ListItemEx listItem;
		// New rows are built with a toggle, are not clickable, and get a multi-line body and a
		// styled time. Recycled rows keep that setup and only receive new text.
		if (convertView == null)
		{
			listItem = new ListItemBuilder(activity).showToggle().setClickable(false).build();
			listItem.getBottomLeftTextView().setSingleLine(false);
			listItem.getTopRightTextView().setTextAppearance(activity, 2131296284);
		}
		else
		{
			listItem = (ListItemEx)convertView;
		}
		
		InboxMessage message = getMessage(position);
		listItem.getTopLeftTextView().setText(message.address);
		// Uses minute resolution: a message dated 90 seconds ago reads as 1 minute ago.
		listItem.getTopRightTextView().setText(DateUtils.getRelativeTimeSpanString(message.date, System.currentTimeMillis(), 60000, 0).toString());
		listItem.getBottomLeftTextView().setText(message.body);
		
		return listItem;
	}
}
