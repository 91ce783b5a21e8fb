/*
 * Stores an on/off choice for one user defined filter into SettingsStore. For the same filterType,
 * simId and which it writes the same key and value as RuleFilterSwitchListener. For example,
 * filterType 4 with simId 0 and which 0 stores true under user_defined_keywordfilter.
 */
package com.zenralix.security.ui.phone;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.zenralix.security.SettingsStore;

final class RuleFilterToggleListener implements OnClickListener
{
	final UserDefinedRuleActivity activity;
	private final int filterType;
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Only which 0 means on. Every other item, and any negative button id, means off.
		boolean toggle = which == 0;
		// Cases 0 to 5 cover white, black, contact, sms, keyword and smart; other values return
		// without writing.
		switch (filterType)
		{
		case 0:
			// A nonzero simId, not only 1, picks the key with the 1 suffix.
			if (activity.simId == 0)
			{
				SettingsStore.setBoolean("user_defined_whitefilter", toggle);
				return;
			}
			SettingsStore.setBoolean("user_defined_whitefilter1", toggle);
			return;
		case 1:
			if (activity.simId == 0)
			{
				SettingsStore.setBoolean("user_defined_blackfilter", toggle);
				return;
			}
			SettingsStore.setBoolean("user_defined_blackfilter1", toggle);
			return;
		case 2:
			if (activity.simId == 0)
			{
				SettingsStore.setBoolean("user_defined_contactfilter", toggle);
				return;
			}
			SettingsStore.setBoolean("user_defined_contactfilter1", toggle);
			return;
		case 3:
			if (activity.simId == 0)
			{
				SettingsStore.setBoolean("user_defined_smsfilter", toggle);
				return;
			}
			SettingsStore.setBoolean("user_defined_smsfilter1", toggle);
			return;
		case 4:
			if (activity.simId == 0)
			{
				SettingsStore.setBoolean("user_defined_keywordfilter", toggle);
				return;
			}
			SettingsStore.setBoolean("user_defined_keywordfilter1", toggle);
			return;
		case 5:
			if (activity.simId == 0)
			{
				SettingsStore.setBoolean("user_defined_smartfilter", toggle);
				return;
			}
			SettingsStore.setBoolean("user_defined_smartfilter1", toggle);
			return;
		}
	}
	
	RuleFilterToggleListener(UserDefinedRuleActivity activity, int filterType)
	{
		this.activity = activity;
		this.filterType = filterType;
	}
}
