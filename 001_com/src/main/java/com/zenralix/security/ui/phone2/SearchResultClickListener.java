/*
 * On a tap in the search results, marks the number with that row's name, shows a toast, closes the
 * marker dialog and finishes the activity.
 */
package com.zenralix.security.ui.phone2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenralix.security.R;

final class SearchResultClickListener implements AdapterView.OnItemClickListener {
	final RealtimeMarkerActivity2 activity;

	SearchResultClickListener(RealtimeMarkerActivity2 activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The name is read from the row's own view, so it matches what was shown.
		String name = ((TextView) view.findViewById(R.id.name)).getText()
				.toString();
		RealtimeMarkerActivity2.markNumberAs(activity, name);
		activity.showToast();
		// The dialog is dismissed before finish so it does not outlive its activity's window.
		activity.markerDialog.dismiss();
		activity.finish();
	}
}
