/*
 * Grid adapter over Pair items whose second element is itself a Pair of an image resource id and a
 * text resource id. Row views are inflated once and reused through a ViewHolder2 stored as the
 * view tag. Each bind shows the icon on a boxed shadow background, with its label below.
 */
package com.zenralix.security.ui.desktop;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

final class PairIconAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Raw list of Pair. Each second element must be a Pair of two Integers, or the casts in
	 * getView throw ClassCastException.
	 */
	private List items;
	
	public PairIconAdapter(Context context, List list) {
		super();
		inflater = LayoutInflater.from(context);
		items = list;
	}
	
	public final Pair getPair(int position) {
		return (Pair) items.get(position);
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return getPair(position);
	}
	
	@Override
	public final long getItemId(int position) {
		return (long) position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 holder;
		if (convertView == null) {
			holder = new ViewHolder2();
			convertView = inflater.inflate(com.zenralix.security.R.layout.desktop_menu_item_app, null);
			holder.icon = (ImageView) convertView.findViewById(com.zenralix.security.R.id.item_icon);
			holder.label = (TextView) convertView.findViewById(com.zenralix.security.R.id.item_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}
		
		Pair pair = getPair(position);
		
		// Set on every bind, not only at inflation, so reused views also get the background.
		holder.icon.setBackgroundResource(com.zenralix.security.R.drawable.shap_box_shadow);
		
		holder.icon.setImageResource((Integer) ((Pair) pair.second).first);
		holder.label.setText((Integer) ((Pair) pair.second).second);
		return convertView;
	}
}
