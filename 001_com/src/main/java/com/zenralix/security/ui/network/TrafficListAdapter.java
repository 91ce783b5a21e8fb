/*
 * Adapter for PermissionAppListFragment's list. Each row shows an app's icon, label, formatted
 * total and percent bar, and, when its details are open, a TrafficGraph of daily bytes over the
 * billing period. setItems swaps the whole list after each reload.
 */
package com.zenralix.security.ui.network;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.TrafficGraph;

import java.util.Calendar;
import java.util.List;

final class TrafficListAdapter extends BaseAdapter {
	private List items;
	private LayoutInflater inflater;
	/**
	 * These are the billing period bounds handed to the graph. The daily array can end before
	 * periodEnd, because the loader stops at the current day.
	 */
	private Calendar periodStart;
	private Calendar periodEnd;
	final PermissionAppListFragment fragment;

	public TrafficListAdapter(PermissionAppListFragment frag, Context context, List entries, Calendar start, Calendar end) {
		this.fragment = frag;
		this.items = entries;
		inflater = LayoutInflater.from(context);
		this.periodStart = start;
		this.periodEnd = end;
	}

	public TrafficEntry getEntry(int position) {
		return (TrafficEntry) items.get(position);
	}

	public void setItems(List newItems) {
		items = newItems;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		AppItemViewHolder holder;
		// New rows are inflated and their views cached in an AppItemViewHolder tag; recycled rows
		// reuse that holder.
		if (convertView == null) {
			v = inflater.inflate(R.layout.listitem_network_traffic, null);
			holder = new AppItemViewHolder();
			holder.icon = (ImageView) v.findViewById(R.id.Icon);
			holder.nameText = (TextView) v.findViewById(R.id.Name);
			holder.sizeText = (TextView) v.findViewById(R.id.Size);
			holder.progressBar = (ProgressBar) v.findViewById(R.id.ProgressBar);
			holder.graphContainer = v.findViewById(R.id.DetailsContainer);
			holder.trafficGraph = (TrafficGraph) v.findViewById(R.id.TrafficGraph);
			v.setTag(holder);
		} else {
			v = convertView;
			holder = (AppItemViewHolder) v.getTag();
		}
		TrafficEntry item = getEntry(position);
		holder.icon.setImageDrawable(item.appInfo.getIcon());
		holder.nameText.setText(item.appInfo.getLabel());
		holder.sizeText.setText(Formatter.formatShortFileSize(inflater.getContext(), item.totalBytes));
		holder.progressBar.setProgress(item.percent);
		// The graph is filled only for rows whose details are visible. PermissionAppListFragment
		// redraws the list when a row opens, so the graph is filled then.
		if (holder.graphContainer.getVisibility() == View.VISIBLE) {
			holder.trafficGraph.updateShowOption(2);
			holder.trafficGraph.setData(0, -1, item.dailyBytes, periodStart, periodEnd);
		}
		return v;
	}
}
