/*
 * Caches a list row's name and value text views for reuse.
 */
package com.zenralix.security.ui.network;

import android.widget.TextView;

final class ViewHolder2 {
	TextView nameView;
	TextView valueView;

	private ViewHolder2() {
	}

	ViewHolder2(byte marker) {
		this();
	}
}
