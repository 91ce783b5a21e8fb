/*
 * Caches one row's views and is stored as the row's tag, so getView and onSlideChanged reach them
 * without lookups.
 */
package com.zenralix.security.ui.network;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder
{
	public ImageView icon;
	public TextView incomingText;
	public TextView label;
	public ImageButton mobileButton;
	public TextView outgoingText;
	public ImageButton wifiButton;
}
