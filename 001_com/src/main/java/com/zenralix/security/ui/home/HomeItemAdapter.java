package com.zenralix.security.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.security.R;

import java.util.List;

/**
 * The home grid's tiles, in the order shown. moveItem follows a drag in the grid, which has
 * already moved the tile views itself.
 */
final class HomeItemAdapter extends BaseAdapter {
	private final Context context;
	private final List<HomeItem> items;

	HomeItemAdapter(Context context, List<HomeItem> items) {
		this.context = context;
		this.items = items;
	}

	final List<HomeItem> getItems() {
		return items;
	}

	final HomeItem getHomeItem(int position) {
		return items.get(position);
	}

	final void moveItem(int from, int to) {
		HomeItem item = items.remove(from);
		items.add(to, item);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return items.get(position).getCount();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.home_grid_item, parent, false);
		}
		HomeItem item = items.get(position);
		((ImageView) view.findViewById(R.id.home_item_icon)).setImageResource(item.getIconRes());
		((TextView) view.findViewById(R.id.home_item_label)).setText(item.getTextRes());
		return view;
	}
}
