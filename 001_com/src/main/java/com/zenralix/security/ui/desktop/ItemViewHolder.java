/*
 * Caches one grid cell's root, icon and name views; only the byte constructor is reachable from
 * outside.
 */
package com.zenralix.security.ui.desktop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
	public ImageView iconView;
	public TextView nameView;
	public View rootView;

	private ItemViewHolder() {
	}

	ItemViewHolder(byte byte0) {
		this();
	}
}
