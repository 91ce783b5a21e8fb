/*
 * Fills a list in which each row shows a device setting and how long the battery would last with
 * it, taking every estimate from the owning activity's timeEstimates array. getCount and getItem
 * read that array directly, so its length and order must line up with the position switch in
 * getView. That switch has cases for positions 0 through 12, each setting a row's icon and title.
 * Each row's subtitle is the estimate for its position, formatted by TimeUtils.formatElapsed. Row
 * views are reused through a holder object kept in each view's tag, so child views are looked up
 * only once per inflated row.
 */
package com.zenralix.security.ui.battery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.utility.TimeUtils;

final class AvailableTimeAdapter extends BaseAdapter {
	/**
	 * The estimates are read through this reference on every call and never copied here, so an
	 * array newly assigned to the activity is used by the next getCount or getView.
	 */
	final BatteryAvailableTimeActivity activity;

	private AvailableTimeAdapter(BatteryAvailableTimeActivity activity2) {
		activity = activity2;
	}

	AvailableTimeAdapter(BatteryAvailableTimeActivity activity2, byte dummy) {
		this(activity2);
	}

	@Override
	public final int getCount() {
		return activity.timeEstimates.length;
	}

	@Override
	public final Object getItem(int position) {
		return activity.timeEstimates[position];
	}

	@Override
	public final long getItemId(int position) {
		// Row ids are plain positions, so an id names the same setting only while the array order
		// stays fixed.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		// A reused view already carries its holder in its tag, so only a freshly inflated row
		// looks up its children; without the setTag below, the else branch would read back null.
		if (convertView == null) {
			holder = new ItemViewHolder();
			// Inflating with a null parent means the item root's layout attributes are not applied
			// against the list.
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.battery_available_time_item, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.subtitle);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		// A position outside 0 to 12 matches no case, so the icon and title are left as they were.
		switch (position) {
		case 0:
			holder.iconView.setImageResource(R.drawable.batt_scn_off);
			holder.titleView.setText(activity
					.getString(R.string.batt_scn_off_hint));
			break;
		case 1:
			holder.iconView.setImageResource(R.drawable.batt_scn_auto);
			holder.titleView.setText(activity
					.getString(R.string.batt_scn_auto_hint));
			break;
		case 2:
			holder.iconView.setImageResource(R.drawable.batt_scn_dim);
			holder.titleView.setText(activity
					.getString(R.string.batt_scn_dim_hint));
			break;
		case 3:
			holder.iconView.setImageResource(R.drawable.batt_scn_bright);
			holder.titleView.setText(activity
					.getString(R.string.batt_scn_bright_hint));
			break;
		case 4:
			holder.iconView.setImageResource(R.drawable.batt_noti_sound);
			holder.titleView.setText(activity
					.getString(R.string.batt_noti_sound_hint));
			break;
		case 5:
			holder.iconView.setImageResource(R.drawable.batt_ringer);
			holder.titleView.setText(activity
					.getString(R.string.batt_ringer_hint));
			break;
		case 6:
			holder.iconView.setImageResource(R.drawable.batt_vibrate);
			holder.titleView.setText(activity
					.getString(R.string.batt_vibrate_hint));
			break;
		case 7:
			holder.iconView.setImageResource(R.drawable.batt_game);
			holder.titleView.setText(activity
					.getString(R.string.batt_no_game_hint));
			break;
		case 8:
			holder.iconView.setImageResource(R.drawable.batt_wallpaper);
			holder.titleView.setText(activity
					.getString(R.string.batt_no_wallpaper_hint));
			break;
		case 9:
			holder.iconView.setImageResource(R.drawable.batt_data_sync);
			holder.titleView.setText(activity
					.getString(R.string.batt_data_sync_hint));
			break;
		case 10:
			holder.iconView.setImageResource(R.drawable.batt_bluetooth);
			holder.titleView.setText(activity
					.getString(R.string.batt_bluetooth_hint));
			break;
		case 11:
			holder.iconView.setImageResource(R.drawable.batt_airplane);
			holder.titleView.setText(activity
					.getString(R.string.batt_airplane_hint));
			break;
		case 12:
			holder.iconView.setImageResource(R.drawable.batt_wifi);
			holder.titleView.setText(activity
					.getString(R.string.batt_wifi_hint));
			break;
		}
		// The subtitle is set for every position after the switch, indexing timeEstimates with the
		// same position that getCount bounds.
		holder.subtitleView.setText(TimeUtils.formatElapsed(activity
				.getApplicationContext(), activity.timeEstimates[position]));
		return convertView;
	}
}
