/*
 * Saves the edit dialog for a number rule: it reads the name and number fields and the two block
 * check boxes, folds the boxes into one apply_to code, and updates the rule's row by id in the
 * provider picked by the fragment's list mode.
 */
package com.zenralix.security.ui.phone2;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.zenralix.security.R;
import com.zenralix.security.service.phone.provider.BlacklistContract;
import com.zenralix.security.service.phone.provider.WhitelistContract;

final class PhoneRuleEditClickListener implements
		android.content.DialogInterface.OnClickListener {
	final BlackWhiteListFragment fragment;
	private final EditText nameEdit;
	private final EditText numberEdit;
	private final CheckBox blockCallsBox;
	private final CheckBox blockSmsBox;
	private final RuleEntry rule;

	PhoneRuleEditClickListener(BlackWhiteListFragment fragment,
			EditText nameEdit, EditText numberEdit, CheckBox blockCallsBox,
			CheckBox blockSmsBox, RuleEntry entry) {
		this.fragment = fragment;
		this.nameEdit = nameEdit;
		this.numberEdit = numberEdit;
		this.blockCallsBox = blockCallsBox;
		this.blockSmsBox = blockSmsBox;
		rule = entry;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String name = nameEdit.getText().toString();
		String number = numberEdit.getText().toString();
		boolean blockCalls = blockCallsBox.isChecked();
		boolean blockSms = blockSmsBox.isChecked();
		// Calls count as 1 and SMS as 2, so both checked gives 3 and neither gives -1, which the
		// adapter shows as an empty subtitle.
		int applyTo = -1;
		if (blockCalls && blockSms) {
			applyTo = 3;
		} else {
			if (blockCalls) {
				applyTo = 1;
			} else {
				if (blockSms) {
					applyTo = 2;
				} else {
					applyTo = -1;
				}
			}
		}
		// An empty number only shows a toast and returns, so nothing is written; the name may be
		// empty.
		if (TextUtils.isEmpty(number)) {
			Toast.makeText(fragment.getActivity(),
					fragment.getString(R.string.enter_phone_number_insult),
					Toast.LENGTH_LONG).show();
			return;
		}
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("phone_number", number);
		values.put("apply_to", Integer.valueOf(applyTo));
		// The row is keyed by appending rule.id to the contract URI; a listType that is neither
		// Black nor White leaves it untouched.
		if (fragment.listType == ListMode.Black) {
			fragment.getActivity()
					.getContentResolver()
					.update(Uri.withAppendedPath(
							BlacklistContract.contentUri,
							Long.toString(rule.id)), values,
							null, null);
		} else if (fragment.listType == ListMode.White) {
			fragment.getActivity()
					.getContentResolver()
					.update(Uri.withAppendedPath(
							WhitelistContract.contentUri,
							Long.toString(rule.id)), values,
							null, null);
		}
	}
}
