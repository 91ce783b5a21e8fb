/*
 * Grid adapter over Pair items whose second element pairs an image resource id with a text
 * resource id. Rows reuse a ViewHolder2 stored as the view tag. Each icon is shown at drawable
 * level 1, with no background set.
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

final class PairLevelAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items;
	
	public PairLevelAdapter(Context ctx, List items) {
		this.inflater = LayoutInflater.from(ctx);
		this.items = items;
	}
	
	/**
	 * The cast is unchecked, so a list element that is not a Pair throws ClassCastException here.
	 */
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
		return position;
	}
	
	@Override
	public final View getView(int index, View v, ViewGroup parent) {
		ViewHolder2 viewHolder;
		if (v == null) {
			viewHolder = new ViewHolder2();
			v = inflater.inflate(com.zenralix.security.R.layout.desktop_menu_item_app, null);
			viewHolder.icon = (ImageView) v.findViewById(com.zenralix.security.R.id.item_icon);
			viewHolder.label = (TextView) v.findViewById(com.zenralix.security.R.id.item_text);
			v.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder2) v.getTag();
		}
		
		Pair pair = getPair(index);
		viewHolder.icon.setImageResource((Integer) ((Pair) pair.second).first);
		// The level is set on every bind, right after the image, so each reused view shows level 1
		// of its current drawable.
		viewHolder.icon.setImageLevel(1);
		viewHolder.label.setText((Integer) ((Pair) pair.second).second);
		return v;
	}
}
