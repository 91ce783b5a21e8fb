/*
 * Starts LocationLookupActivity when the preference it is attached to in TelephonyLocalActivity is
 * clicked.
 */
package com.zenralix.security.ui.phone;

import android.content.Intent;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

final class LocationLookupClickListener implements OnPreferenceClickListener
{
	final TelephonyLocalActivity activity;
	
	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		activity.startActivity(new Intent(activity, LocationLookupActivity.class));
		// Returning false reports the click as not handled, so the preference's default click
		// handling still runs.
		return false;
	}
	
	LocationLookupClickListener(TelephonyLocalActivity activity)
	{
		this.activity = activity;
	}
}
