/*
 * Swaps the search_border background between the selected and normal drawables as the search field
 * gains or loses focus.
 */
package com.zenralix.security.ui.phone2;

import android.view.View;

import com.zenralix.security.R;

final class SearchFocusListener implements View.OnFocusChangeListener {
	final RealtimeMarkerActivity2 activity;

	SearchFocusListener(RealtimeMarkerActivity2 activity) {
		this.activity = activity;
	}

	public final void onFocusChange(View view, boolean focus) {
		if (focus) {
			// activity.contentView must already hold the search_border view when focus changes.
			activity.contentView.findViewById(R.id.search_border)
					.setBackgroundResource(
							R.drawable.phone_marker_search_input_selected);
		} else {
			activity.contentView.findViewById(R.id.search_border)
					.setBackgroundResource(
							R.drawable.phone_marker_search_input_normal);
		}
	}
}
