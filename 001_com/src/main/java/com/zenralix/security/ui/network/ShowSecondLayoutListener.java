/*
 * Does the reverse of ShowFirstLayoutListener: it hides the first layout and shows the second and
 * third. In showTrafficQueryDialog this makes the call layout the visible one, so submitting
 * places a call.
 */
package com.zenralix.security.ui.network;

import android.view.View;
import android.widget.LinearLayout;

final class ShowSecondLayoutListener implements View.OnClickListener {
	final TrafficSettingsDialogs owner;
	private final LinearLayout layoutOne;
	private final LinearLayout layoutTwo;
	private final LinearLayout layoutThree;

	ShowSecondLayoutListener(TrafficSettingsDialogs owner, LinearLayout layoutOne,
			LinearLayout layoutTwo, LinearLayout layoutThree) {
		this.owner = owner;

		this.layoutOne = layoutOne;

		this.layoutTwo = layoutTwo;
		this.layoutThree = layoutThree;
	}

	public final void onClick(View view) {
		this.layoutOne.setVisibility(8);
		this.layoutTwo.setVisibility(0);
		this.layoutThree.setVisibility(0);
	}
}
