/*
 * Switches the query dialog to its first option by showing the first and third layouts and hiding
 * the second (8 is View.GONE). In showTrafficQueryDialog these are the SMS, call and query
 * layouts, so submitting then sends an SMS.
 */
package com.zenralix.security.ui.network;

import android.view.View;
import android.widget.LinearLayout;

final class ShowFirstLayoutListener implements View.OnClickListener {
	final TrafficSettingsDialogs owner;

	private final LinearLayout layoutOne;

	private final LinearLayout layoutTwo;
	private final LinearLayout layoutThree;

	ShowFirstLayoutListener(TrafficSettingsDialogs owner, LinearLayout layoutOne,
			LinearLayout layoutTwo, LinearLayout layoutThree) {
		this.owner = owner;

		this.layoutOne = layoutOne;

		this.layoutTwo = layoutTwo;
		this.layoutThree = layoutThree;
	}

	public final void onClick(View view) {
		this.layoutOne.setVisibility(0);
		this.layoutTwo.setVisibility(8);
		this.layoutThree.setVisibility(0);
	}
}
