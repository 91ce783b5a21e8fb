/*
 * Confirms the manual entry dialog of ChooseInsertFromActivity. It reads a name, a number and two
 * apply-to check boxes from the dialog view, then stores one row in the blacklist, whitelist or IP
 * call exception provider, as insertTarget selects. The new id is returned to the caller and the
 * activity finishes. Invalid input only shows a toast, and the activity still finishes.
 */
package com.zenralix.security.ui.phone;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.zenralix.security.service.phone.provider.BlacklistContract;
import com.zenralix.security.service.phone.provider.IpCallExceptionContract;
import com.zenralix.security.service.phone.provider.WhitelistContract;

final class ManualInsertConfirmListener implements OnClickListener
{
	final ChooseInsertFromActivity activity;
	private final View dialogView;
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		String name = ((EditText)dialogView.findViewById(2131558498)).getText().toString();
		String number = ((EditText)dialogView.findViewById(2131558806)).getText().toString();
		boolean applyToTel = ((CheckBox)dialogView.findViewById(2131558800)).isChecked();
		boolean applyToSms = ((CheckBox)dialogView.findViewById(2131558801)).isChecked();
		// The boxes map to a code: tel only gives 1, sms only gives 2, and both give 3. With
		// neither checked the value stays -1 and a toast appears.
		int applyTo = -1;
		if (applyToTel && applyToSms)
		{
			applyTo = 3;
		}
		else if (applyToTel)
		{
			applyTo = 1;
		}
		else if (applyToSms)
		{
			applyTo = 2;
		}
		else
		{
			Toast.makeText(activity, activity.getString(2131231732), Toast.LENGTH_LONG).show();
		}
		
		// A non-empty number and at least one checked box are both required. With no box checked
		// the else toast below follows the one above, so two toasts show.
		if (!TextUtils.isEmpty(number) && applyTo >= 0)
		{
			Uri insertedUri = null;
			// Targets 0 and 1 store a type 0 rule with apply_to. Target 2 stores only name and
			// number. Any other target inserts nothing, so insertedUri stays null and no result is
			// set.
			if (activity.insertTarget == 0 || activity.insertTarget == 1)
			{
				ContentValues newRule = new ContentValues();
				newRule.put("name", name);
				newRule.put("phone_number", number);
				newRule.put("type", 0);
				newRule.put("apply_to", applyTo);
				if (activity.insertTarget == 0)
					insertedUri = activity.getContentResolver().insert(BlacklistContract.contentUri, newRule);
				else
					insertedUri = activity.getContentResolver().insert(WhitelistContract.contentUri, newRule);
			}
			else if (activity.insertTarget == 2)
			{
				ContentValues newRule = new ContentValues();
				newRule.put("name", name);
				newRule.put("phone_number", number);
				insertedUri = activity.getContentResolver().insert(IpCallExceptionContract.contentUri, newRule);
			}
			
			if (insertedUri != null)
			{
				// ContentUris.parseId reads the trailing numeric segment of the returned uri.
				long newId = ContentUris.parseId(insertedUri);
				Intent spinnerSelectIntent = new Intent();
				// A one-element array keeps the "id" extra in the same shape as the multi-number
				// insert.
				spinnerSelectIntent.putExtra("id", new long[] {
					newId
				});
				activity.setResult(-1, spinnerSelectIntent);
			}
		}
		else
		{
			Toast.makeText(activity, activity.getString(2131231731), Toast.LENGTH_LONG).show();
		}
		
		// This runs on every path, including invalid input.
		activity.finish();
	}
	
	ManualInsertConfirmListener(ChooseInsertFromActivity activity, View dialogView)
	{
		this.activity = activity;
		this.dialogView = dialogView;
	}
}
