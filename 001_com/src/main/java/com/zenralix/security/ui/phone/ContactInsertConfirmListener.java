/*
 * Handles the confirm button of a multi-choice dialog in ChooseInsertFromActivity. It turns every
 * number in the shared selection set into one rule row in the blacklist or whitelist provider. The
 * new row ids go back to the caller as the activity result, and then the activity finishes.
 */
package com.zenralix.security.ui.phone;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;

import com.zenralix.security.service.phone.provider.BlacklistContract;
import com.zenralix.security.service.phone.provider.WhitelistContract;

import java.util.HashSet;
import java.util.Iterator;

final class ContactInsertConfirmListener implements OnClickListener
{
	final ChooseInsertFromActivity activity;
	private final HashSet selectedNumbers;
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (selectedNumbers.size() >= 0)
		{
			// There is one slot per selected number, but idx only advances when an insert
			// succeeds, so if an insert returns null the trailing slots stay 0.
			long[] _ids = new long[selectedNumbers.size()];
			int idx = 0;
			for (Iterator i = selectedNumbers.iterator(); i.hasNext(); )
			{
				String number = (String)i.next();
				
				ContentValues newRule = new ContentValues();
				// Every row gets apply_to 3, the value the manual dialogs use when both the tel
				// and sms boxes are checked, and type 2.
				newRule.put("apply_to", 3);
				newRule.put("type", 2);
				newRule.put("name", number);
				newRule.put("phone_number", number);
				
				Uri insertedUri;
				// insertTarget 0 selects the blacklist; any other value goes to the whitelist.
				if (activity.insertTarget == 0)
					insertedUri = activity.getContentResolver().insert(BlacklistContract.contentUri, newRule);
				else
					insertedUri = activity.getContentResolver().insert(WhitelistContract.contentUri, newRule);
				
				if (insertedUri != null)
				{
					// The provider returns the uri of the new row, and its last segment is parsed
					// as the row id.
					_ids[(idx++)] = Long.parseLong(insertedUri.getLastPathSegment());
				}
			}
			
			Intent spinnerSelectIntent = new Intent();
			spinnerSelectIntent.putExtra("id", _ids);
			// -1 is Activity.RESULT_OK; the caller finds the ids under the "id" extra.
			activity.setResult(-1, spinnerSelectIntent);
		}
		
		activity.finish();
	}
	
	ContactInsertConfirmListener(ChooseInsertFromActivity activity, HashSet selectedNumbers)
	{
		this.activity = activity;
		this.selectedNumbers = selectedNumbers;
	}
}
