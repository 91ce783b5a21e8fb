/*
 * Handles a row pick in the dialog it was given. Row 0 opens EntryKeyguardTrainActivity with
 * extra_type 1 and row 1 opens it with extra_type 2, both with extra_active true and extra_from 0;
 * any other row opens nothing.
 */
package com.zenralix.security.ui.desktop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenralix.security.keyguard.EntryKeyguardTrainActivity;
import com.zenralix.security.ui.widgets.BaseAlertDialog;

final class TrainItemClickListener implements AdapterView.OnItemClickListener
{
	final PasswordSettingsActivity activity;
	private final BaseAlertDialog dialog;

	TrainItemClickListener(PasswordSettingsActivity activity, BaseAlertDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		switch (position)
		{
			case 0:
				activity.startActivity(new Intent(activity, EntryKeyguardTrainActivity.class).putExtra("extra_type", 1)
						.putExtra("extra_active", true).putExtra("extra_from", 0));
				break;
			case 1:
				activity.startActivity(new Intent(activity, EntryKeyguardTrainActivity.class).putExtra("extra_type", 2)
						.putExtra("extra_active", true).putExtra("extra_from", 0));
				break;
			default:
				break;
		}
		// Dismissal comes after the switch, so every pick closes the dialog, including one that
		// opened nothing.
		dialog.dismiss();
	}
}
