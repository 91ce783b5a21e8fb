/*
 * Grid adapter that keeps no list of its own: every read and write goes to the owning
 * DesktopMemoryFragment's items list, so the fragment and the adapter see the same AppEntry
 * objects. Each change calls notifyDataSetChanged so the grid redraws, and getView colours each
 * cell by the entry's checked flag.
 */
package com.zenralix.security.ui.desktop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AppListAdapter extends BaseAdapter {
	final DesktopMemoryFragment owner;
	private LayoutInflater inflater;

	public AppListAdapter(DesktopMemoryFragment memoryfragment, Context context) {
		super();
		owner = memoryfragment;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Returns the package names of entries whose checked flag is false, in list order; an empty
	 * list gives an empty result.
	 */
	public final List getUncheckedPackages() {
		ArrayList arraylist = new ArrayList();
		Iterator iterator = owner.items.iterator();
		do {
			if (!iterator.hasNext())
				break;
			AppEntry appentry = (AppEntry) iterator.next();
			if (!appentry.isChecked())
				arraylist.add(appentry.getPackageName());
		} while (true);
		return arraylist;
	}

	/**
	 * An index outside 0..size-1 is ignored, but the grid is still notified.
	 */
	public final void removeItem(int i) {
		if (i < owner.items.size() && i >= 0)
			owner.items.remove(i);
		notifyDataSetChanged();
	}

	/**
	 * Replaces the whole content; the elements are copied in, so later adds or removes on the
	 * passed list don't reach the grid.
	 */
	public final void setItems(List list) {
		owner.items.clear();
		owner.items.addAll(list);
		notifyDataSetChanged();
	}

	public final AppEntry getItemAt(int i) {
		return (AppEntry) owner.items.get(i);
	}

	public final void clearItems() {
		owner.items.clear();
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return owner.items.size();
	}

	@Override
	public final Object getItem(int i) {
		return getItemAt(i);
	}

	@Override
	public final long getItemId(int i) {
		// The position doubles as the id, so an entry's id changes when earlier cells are removed.
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		ItemViewHolder itemviewholder;
		// A recycled view carries its holder in the tag, so the id lookups run once per inflated
		// cell.
		if (view == null) {
			view = inflater.inflate(com.zenralix.security.R.layout.desktop_memory_item, null);
			itemviewholder = new ItemViewHolder((byte) 0);
			itemviewholder.rootView = view.findViewById(com.zenralix.security.R.id.root_view);
			itemviewholder.iconView = (ImageView) view.findViewById(com.zenralix.security.R.id.app_icon);
			itemviewholder.nameView = (TextView) view.findViewById(com.zenralix.security.R.id.app_name);
			view.setTag(itemviewholder);
		} else {
			itemviewholder = (ItemViewHolder) view.getTag();
		}
		AppEntry appentry = getItemAt(i);
		itemviewholder.iconView.setImageDrawable(appentry.getIcon());
		itemviewholder.nameView.setText(appentry.getLabel());
		// Both branches set a background because a recycled cell still shows the previous entry's
		// background.
		if (appentry.isChecked())
			itemviewholder.rootView
					.setBackgroundResource(com.zenralix.security.R.drawable.item_left_background);
		else
			itemviewholder.rootView
					.setBackgroundResource(com.zenralix.security.R.drawable.item_right_background);
		return view;
	}
}
