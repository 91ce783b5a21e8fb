/*
 * Confirms the pattern dialog of ChooseInsertFromActivity. It builds a type 1 rule from two
 * spinner selections and the apply-to check boxes. The rule is inserted into the blacklist or
 * whitelist provider, the new id is returned as the result, and the activity finishes.
 */
package com.zenralix.security.ui.phone;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Toast;

import com.zenralix.security.service.phone.provider.BlacklistContract;
import com.zenralix.security.service.phone.provider.WhitelistContract;

final class RuleInsertConfirmListener implements OnClickListener
{
	final ChooseInsertFromActivity activity;
	private final Spinner typeSpinner;
	private final Spinner patternSpinner;
	private final View dialogView;
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Both spinners need a selection, since toString is called on getSelectedItem directly.
		String ruleDescription = typeSpinner.getSelectedItem().toString();
		String ruleText = patternSpinner.getSelectedItem().toString();
		boolean applyToTel = ((CheckBox)dialogView.findViewById(2131558800)).isChecked();
		boolean applyToSms = ((CheckBox)dialogView.findViewById(2131558801)).isChecked();
		// Same mapping as the manual dialog: tel only gives 1, sms only gives 2, both give 3, and
		// none gives -1 with a toast.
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
		
		// Only targets 0 and 1 store a rule. Any other target, or no box checked, just finishes
		// without a result.
		if (applyTo >= 0 && (activity.insertTarget == 0 || activity.insertTarget == 1))
		{
			ContentValues newRule = new ContentValues();
			newRule.put("apply_to", applyTo);
			newRule.put("type", 1);
			// When the second spinner shows insertTitle, the first selection alone is the name and
			// .* is appended to form the pattern; for example, "138" stores phone_number "138.*".
			if (ruleText.equals(activity.insertTitle))
			{
				newRule.put("name", ruleDescription);
				newRule.put("phone_number", ruleDescription + ".*");
			}
			else
			{
				// Otherwise name and pattern are both the two selections joined; for example,
				// "138" and "00" give "13800".
				newRule.put("name", ruleDescription + ruleText);
				newRule.put("phone_number", ruleDescription + ruleText);
			}
			
			Uri insertedUri;
			if (activity.insertTarget == 0)
				insertedUri = activity.getContentResolver().insert(BlacklistContract.contentUri, newRule);
			else
				insertedUri = activity.getContentResolver().insert(WhitelistContract.contentUri, newRule);
			
			if (insertedUri != null)
			{
				// The new row id is taken from the trailing segment of the returned uri.
				long newId = ContentUris.parseId(insertedUri);
				Intent spinnerSelectIntent = new Intent();
				spinnerSelectIntent.putExtra("id", new long[] {
					newId
				});
				activity.setResult(-1, spinnerSelectIntent);
			}
		}
		
		// The activity finishes whether or not anything was inserted.
		activity.finish();
	}
	
	RuleInsertConfirmListener(ChooseInsertFromActivity activity, Spinner typeSpinner, Spinner patternSpinner, View dialogView)
	{
		this.activity = activity;
		this.typeSpinner = typeSpinner;
		this.patternSpinner = patternSpinner;
		this.dialogView = dialogView;
	}
}
