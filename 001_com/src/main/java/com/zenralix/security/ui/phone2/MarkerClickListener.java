/*
 * Opens PhoneMarkerActivity for the tapped marker, passing its row id as a long under
 * extra_category.
 */
package com.zenralix.security.ui.phone2;

import android.content.Intent;
import android.view.View;

import com.zenralix.security.ui.phone.PhoneMarkerActivity;

final class MarkerClickListener implements View.OnClickListener {
	final MarkerListFragment owner;

	MarkerClickListener(MarkerListFragment owner) {
		this.owner = owner;
	}

	public final void onClick(View view) {
		// The tag is the MarkerItem set by MarkerAdapter.bindView.
		MarkerItem holder = (MarkerItem) view.getTag();
		owner.startActivity(new Intent(owner.getActivity(),
				PhoneMarkerActivity.class).putExtra("extra_category",
				holder.rowId));
	}
}
