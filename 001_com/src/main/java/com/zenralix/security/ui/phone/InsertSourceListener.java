/*
 * Routes a choice from the insert-source list of ChooseInsertFromActivity. Positions 0 to 2 open
 * InsertFromSystemActivity for a system source, and positions 3 to 5 open one of the activity's
 * own input dialogs.
 */
package com.zenralix.security.ui.phone;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

final class InsertSourceListener implements OnClickListener
{
	final ChooseInsertFromActivity activity;
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Positions above 5 match no case and do nothing.
		switch (which)
		{
		case 0:
			// Cases 0, 1 and 2 differ only in add_from_type, which repeats the position.
			// exclude_numbers passes existingNumbers, and request code 0 delivers the reply to the
			// activity's onActivityResult.
			Intent browseCallsIntent = new Intent(activity, InsertFromSystemActivity.class);
			browseCallsIntent.putExtra("add_from_type", 0);
			browseCallsIntent.putExtra("exclude_numbers", activity.existingNumbers);
			activity.startActivityForResult(browseCallsIntent, 0);
			break;
		case 1:
			Intent browseSmsIntent = new Intent(activity, InsertFromSystemActivity.class);
			browseSmsIntent.putExtra("add_from_type", 1);
			browseSmsIntent.putExtra("exclude_numbers", activity.existingNumbers);
			activity.startActivityForResult(browseSmsIntent, 0);
			break;
		case 2:
			Intent browseContactsIntent = new Intent(activity, InsertFromSystemActivity.class);
			browseContactsIntent.putExtra("add_from_type", 2);
			browseContactsIntent.putExtra("exclude_numbers", activity.existingNumbers);
			activity.startActivityForResult(browseContactsIntent, 0);
			break;
		case 3:
			// For insertTarget 3, position 3 opens the manual input dialog; every other target
			// gets the custom input dialog.
			if (activity.insertTarget == 3)
			{
				ChooseInsertFromActivity.showManualInputDialog(activity);
				break;
			}
			ChooseInsertFromActivity.showCustomInputDialog(activity);
			break;
		case 4:
			ChooseInsertFromActivity.showGroupSelectDialog(activity);
			break;
		case 5:
			ChooseInsertFromActivity.showChoiceDialog(activity);
			break;
		}
	}
	
	InsertSourceListener(ChooseInsertFromActivity activity)
	{
		this.activity = activity;
	}
}
