/*
 * Handles a click on the entry guide by opening the train activity with type 1, active set and
 * origin 1.
 */
package com.zenralix.security.keyguard;

import android.content.Intent;
import android.view.View;

final class EntryGuideTypeOneListener implements View.OnClickListener {
	final EntryKeyguardGuideActivity activity;

	EntryGuideTypeOneListener(EntryKeyguardGuideActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, EntryKeyguardTrainActivity.class)
				.putExtra("extra_type", 1)
				.putExtra("extra_active", true)
				.putExtra("extra_from", 1));
		// Finishing the guide removes it from the back stack, so leaving the train screen does not
		// return to it.
		activity.finish();
	}
}
