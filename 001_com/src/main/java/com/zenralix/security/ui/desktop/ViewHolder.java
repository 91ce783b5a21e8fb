/*
 * Caches a guide_item row's icon, badge and label views, stored as the row's tag.
 */
package com.zenralix.security.ui.desktop;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder
{
	public ImageView icon;
	public ImageView badge;
	public TextView label;
}
