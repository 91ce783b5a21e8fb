/*
 * Adapter for the rule list. setItems must be called before the list asks for rows, since getCount
 * reads items directly. Each row shows the rule text and a status line chosen from the rule's
 * contactRule and enabled flags. A RuleViewHolder stored as the view tag saves repeated view
 * lookups.
 */
package com.zenralix.security.ui.phone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

final class RuleListAdapter extends BaseAdapter
{
	final UserDefinedRuleActivity activity;
	private LayoutInflater inflater;
	private List items;
	
	public RuleListAdapter(UserDefinedRuleActivity activity, Context context)
	{
		this.activity = activity;
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		inflater = (LayoutInflater)context.getSystemService("layout_inflater");
	}
	
	public final void setItems(List items)
	{
		this.items = items;
	}
	
	public final int getCount()
	{
		return items.size();
	}
	
	public final Object getItem(int position)
	{
		return items.get(position);
	}
	
	public final long getItemId(int position)
	{
		return position;
	}
	
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		RuleViewHolder holder;
		if (convertView == null)
		{
			// The row is inflated without a parent; the holder kept in the tag lets recycled rows
			// skip findViewById.
			convertView = inflater.inflate(2130903141, null);
			holder = new RuleViewHolder((byte)0);
			holder.subjectView = (TextView)convertView.findViewById(2131558815);
			holder.detailView = (TextView)convertView.findViewById(2131558816);
			convertView.setTag(holder);
		}
		else
			holder = (RuleViewHolder)convertView.getTag();
		
		RuleItem ruleItem = (RuleItem)items.get(position);
		// A null element leaves a recycled row showing its previous text.
		if (ruleItem != null)
		{
			holder.subjectView.setText(ruleItem.text);
			// Enabled contact rules and enabled other rules get different strings, while disabled
			// rules of both kinds share one string.
			if (ruleItem.contactRule)
			{
				holder.detailView.setText(ruleItem.enabled ? activity.getString(2131231704) : activity.getString(2131231706));
			}
			else
			{
				holder.detailView.setText(ruleItem.enabled ? activity.getString(2131231703) : activity.getString(2131231706));
			}
		}
		
		return convertView;
	}
}
