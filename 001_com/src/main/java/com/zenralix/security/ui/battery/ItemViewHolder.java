/*
 * Holds a title, a subtitle and an icon view for one list row.
 */
package com.zenralix.security.ui.battery;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
	TextView titleView;
	TextView subtitleView;
	ImageView iconView;
}
