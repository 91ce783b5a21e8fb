/*
 * Groups the name, version, size, description and icon views of one update row.
 */
package com.zenralix.security.ui.upgrade;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	TextView descriptionView;
	TextView nameView;
	TextView sizeView;
	ImageView iconView;
	TextView versionView;

	private ViewHolder() {
	}

	ViewHolder(byte unused) {
		this();
	}
}
