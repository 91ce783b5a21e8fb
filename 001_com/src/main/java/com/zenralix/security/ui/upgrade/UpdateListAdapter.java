/*
 * Adapts the activity's items list of UpdateItem objects to rows of the lbe_upgrade_item layout.
 * It reads owner.items on every call instead of copying it, so the activity only has to swap the
 * list and call notifyDataSetChanged.
 */
package com.zenralix.security.ui.upgrade;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.security.R;

final class UpdateListAdapter extends BaseAdapter
{
	final UpdateManagerActivity owner;

	private UpdateListAdapter(UpdateManagerActivity updateManagerActivity)
	{
		this.owner = updateManagerActivity;
	}

	UpdateListAdapter(UpdateManagerActivity updateManagerActivity, byte ignored)
	{
		this(updateManagerActivity);
	}

	private UpdateItem getItemAt(int position)
	{
		return (UpdateItem)this.owner.items.get(position);
	}

	public final int getCount()
	{
		return this.owner.items.size();
	}

	public final Object getItem(int position)
	{
		return getItemAt(position);
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		// New rows cache their five child views in a ViewHolder tag, so recycled rows skip
		// findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.owner).inflate(R.layout.lbe_upgrade_item, null);
			holder = new ViewHolder((byte)0);
			holder.nameView = (TextView)convertView.findViewById(R.id.upgrade_item_name);
			holder.versionView = (TextView)convertView.findViewById(R.id.upgrade_item_version);
			holder.sizeView = (TextView)convertView.findViewById(R.id.upgrade_item_size);
			holder.descriptionView = (TextView)convertView.findViewById(R.id.upgrade_item_description);
			holder.iconView = (ImageView)convertView.findViewById(R.id.upgrade_item_action);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		UpdateItem item = getItemAt(position);
		holder.nameView.setText(item.title);
		holder.sizeView.setText(item.summary);
        // Enabled items show the available status along with the status text. Disabled items show
        // unavailable and hide the text with GONE, so the row shrinks.
        if (item.enabled) {
			holder.versionView.setText(R.string.upgrade_title_status_available);
			holder.descriptionView.setText(item.status);
			holder.descriptionView.setVisibility(View.VISIBLE);
		} else {
			holder.versionView.setText(R.string.upgrade_title_status_unavailable);
			holder.descriptionView.setText(item.status);
			holder.descriptionView.setVisibility(View.GONE);
		}
		// INVISIBLE keeps the action icon's space, so rows stay aligned whether or not they can be
		// tapped.
		if (isEnabled(position)) {
			holder.iconView.setVisibility(View.VISIBLE);
		} else {
			holder.iconView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
	/**
	 * Disabled items report false, so the ListView treats their rows as not clickable.
	 */
	public final boolean isEnabled(int position) {
        return ((UpdateItem)owner.items.get(position)).enabled;
	}
}
