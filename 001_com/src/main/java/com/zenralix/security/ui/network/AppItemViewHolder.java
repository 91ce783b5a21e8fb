/*
 * Holds the views of one traffic list row. TrafficListAdapter finds them once when it inflates the
 * row and stores the holder as the row's tag, so recycled rows skip findViewById.
 */
package com.zenralix.security.ui.network;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenralix.security.ui.widgets.TrafficGraph;

final class AppItemViewHolder {
	public TextView sizeText;
	public TextView nameText;
	public ProgressBar progressBar;
	public ImageView icon;
	public TrafficGraph trafficGraph;
	public View graphContainer;

	public AppItemViewHolder() {
	}
}
