package com.zenralix.security.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenralix.security.R;

/**
 * The about screen's tools list: plain rows, each background chosen by its place in the list like
 * AboutAdapter's.
 */
final class AboutListAdapter extends BaseAdapter {
	final AboutActivity aboutActivity;
	private final String[] items;
	private final LayoutInflater inflater;

	AboutListAdapter(AboutActivity activity, Context context, String[] items) {
		this.aboutActivity = activity;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.length;
	}

	@Override
	public final Object getItem(int position) {
		return items[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AboutViewHolder holder;
		if (convertView == null) {
			holder = new AboutViewHolder();
			convertView = inflater.inflate(R.layout.about_item, null);
			holder.label = (TextView) convertView.findViewById(R.id.tv_title_version);
			convertView.setTag(holder);
		} else {
			holder = (AboutViewHolder) convertView.getTag();
		}
		holder.label.setText(items[position]);
		if (items.length == 1) {
			convertView.setBackgroundResource(R.drawable.selector_menu_only);
		} else if (position == 0) {
			convertView.setBackgroundResource(R.drawable.selector_menu_first);
		} else if (position == items.length - 1) {
			convertView.setBackgroundResource(R.drawable.selector_menu_last);
		} else {
			convertView.setBackgroundResource(R.drawable.selector_menu_center);
		}
		return convertView;
	}
}
