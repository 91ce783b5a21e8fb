/*
 * Grid adapter over ResolveInfo entries that shows each entry's icon and label. Both are loaded
 * through the PackageManager of the construction context. Views are inflated from the app-item
 * layout once and then reused through a ViewHolder2 stored as the view tag.
 */
package com.zenralix.security.ui.desktop;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

final class ResolveInfoAdapter extends BaseAdapter {
	final DesktopMenuFragment owner;
	private LayoutInflater inflater;
	private List items;
	private PackageManager packageManager;
	
	public ResolveInfoAdapter(DesktopMenuFragment owner, Context context, List list) {
		this.owner = owner;
		inflater = LayoutInflater.from(context);
		items = list;
		packageManager = context.getPackageManager();
	}
	
	/**
	 * The cast is unchecked, so every list element must be a ResolveInfo. The position must lie
	 * between 0 and getCount() minus one, or List.get throws.
	 */
	public final ResolveInfo getResolveInfo(int position) {
		return (ResolveInfo) items.get(position);
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return getResolveInfo(position);
	}
	
	@Override
	public final long getItemId(int position) {
		// Ids are plain positions, so an id changes when the list changes.
		return (long) position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder2();
			convertView = inflater.inflate(com.zenralix.security.R.layout.desktop_menu_item_app, null);
			viewHolder.icon = (ImageView) convertView.findViewById(com.zenralix.security.R.id.item_icon);
			viewHolder.label = (TextView) convertView.findViewById(com.zenralix.security.R.id.item_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder2) convertView.getTag();
		}
		ResolveInfo info = getResolveInfo(position);
		// Icon and label are loaded anew on every bind, on the UI thread where getView runs, with
		// no caching.
		viewHolder.icon.setImageDrawable(info.loadIcon(packageManager));
		viewHolder.label.setText(info.loadLabel(packageManager));
		return convertView;
	}
}
