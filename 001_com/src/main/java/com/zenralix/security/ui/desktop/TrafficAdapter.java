/*
 * List adapter showing network rates per app. Each row holds the app's icon and label plus receive
 * and send speeds, formatted as short sizes with a "/S" suffix. setEntries swaps the backing list
 * and calls notifyDataSetChanged, so the list redraws from the new data.
 */
package com.zenralix.security.ui.desktop;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

final class TrafficAdapter extends BaseAdapter {
	final TrafficUsageFragment fragment;
	/**
	 * Must hold only TrafficEntry elements, because getEntry casts them without a check.
	 */
	private List entries = null;
	private LayoutInflater inflater;
	
	public TrafficAdapter(TrafficUsageFragment fragment, Context context, List entries) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(context);
		this.entries = entries;
	}
	
	private TrafficEntry getEntry(int index) {
		return (TrafficEntry) entries.get(index);
	}
	
	public final void setEntries(List entries) {
		this.entries = entries;
		notifyDataSetChanged();
	}
	
	@Override
	public final int getCount() {
		return entries.size();
	}
	
	@Override
	public final Object getItem(int index) {
		return getEntry(index);
	}
	
	@Override
	public final long getItemId(int index) {
		return (long) index;
	}
	
	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		TrafficViewHolder viewHolder;
		// A row is inflated once and its four child views are cached in a TrafficViewHolder tag,
		// so reused rows skip findViewById.
		if (view == null) {
			view = inflater.inflate(com.zenralix.security.R.layout.desktop_net_usage_list_item, null);
			viewHolder = new TrafficViewHolder();
			viewHolder.icon = (ImageView) view.findViewById(com.zenralix.security.R.id.item_icon);
			viewHolder.label = (TextView) view.findViewById(com.zenralix.security.R.id.item_text);
			viewHolder.rxText = (TextView) view.findViewById(com.zenralix.security.R.id.item_rx_rate);
			viewHolder.txText = (TextView) view.findViewById(com.zenralix.security.R.id.item_tx_rate);
			view.setTag(viewHolder);
		} else {
			viewHolder = (TrafficViewHolder) view.getTag();
		}
		TrafficEntry entry = getEntry(position);
		viewHolder.icon.setImageDrawable(entry.app.getIcon());
		viewHolder.label.setText(entry.app.getLabel());
		// This is the context given at construction; Formatter uses it for the locale and
		// resources of the size text.
		Context context = inflater.getContext();
		// A zero rate shows the fixed text "<0.1K/S". Any other value, for example 2048 bytes,
		// shows the formatShortFileSize text for that size with "/S" appended.
		if (entry.rxSpeed == 0L) {
			viewHolder.rxText.setText("<0.1K/S");
		} else {
			viewHolder.rxText.setText(new StringBuilder().append(Formatter.formatShortFileSize(context, entry.rxSpeed)).append("/S").toString());
		}
		if (entry.txSpeed == 0L) {
			viewHolder.txText.setText("<0.1K/S");
		} else {
			viewHolder.txText.setText(new StringBuilder().append(Formatter.formatShortFileSize(context, entry.txSpeed)).append("/S").toString());
    	}
		return view;
	}
}
