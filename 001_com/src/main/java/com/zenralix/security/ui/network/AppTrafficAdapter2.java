/*
 * Feeds a list view from the owning fragment's infoItems, one row per AppGroup, with its first
 * value as the name and its second as the value. Each row is inflated once and then recycled
 * through a ViewHolder2 kept in the view's tag, and row colour alternates by position.
 */
package com.zenralix.security.ui.network;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.utility.AppGroup;

final class AppTrafficAdapter2 extends BaseAdapter {
	final TrafficStatsFragment2 owner;

	private AppTrafficAdapter2(TrafficStatsFragment2 owner) {
		this.owner = owner;
	}

	/**
	 * The byte argument is ignored; it only gives package code a non-private way to reach the
	 * private constructor.
	 */
	AppTrafficAdapter2(TrafficStatsFragment2 owner, byte marker) {
		this(owner);
	}

	private AppGroup getEntry(int position) {
		return (AppGroup) this.owner.infoItems.get(position);
	}

	public final int getCount() {
		return this.owner.infoItems.size();
	}

	public final Object getItem(int position) {
		return getEntry(position);
	}

	/**
	 * Ids are the row positions, so a row's id changes if infoItems is reordered.
	 */
	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder2 holder = null;

		if (view == null) {
			View infoView = LayoutInflater.from(this.owner.getActivity())
					.inflate(R.layout.app_traffic_info_newlist_item_2, null);
			holder = new ViewHolder2((byte) 0);
			holder.nameView = (TextView) infoView
					.findViewById(R.id.app_info_name);
			holder.valueView = (TextView) infoView
					.findViewById(R.id.app_info_value);
			infoView.setTag(holder);
			view = infoView;
		} else {
			holder = (ViewHolder2) view.getTag();

		}

		AppGroup entry = getEntry(position);

			// The background is set on every call, not only on inflation, because a recycled row
			// keeps the colour of the position it last showed; positions 0, 2 and 4 are white, 1
			// and 3 grey.
			if (position % 2 == 0) {
				view.setBackgroundResource(R.drawable.white_item_bg);

			} else {
				view.setBackgroundResource(R.drawable.grey_item_bg);

			}

			holder.nameView.setText((CharSequence) entry.first);
			holder.valueView.setText((CharSequence) entry.second);


		return view;
	}
}
