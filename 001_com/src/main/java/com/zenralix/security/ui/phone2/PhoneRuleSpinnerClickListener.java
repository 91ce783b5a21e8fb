/*
 * Saves the spinner variant of the rule edit dialog: the two spinner selections build the stored
 * name and number, the two check boxes build apply_to, and the row with rule.id is updated in the
 * blacklist or whitelist provider per list mode.
 */
package com.zenralix.security.ui.phone2;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.zenralix.security.service.phone.provider.BlacklistContract;
import com.zenralix.security.service.phone.provider.WhitelistContract;

final class PhoneRuleSpinnerClickListener implements
		DialogInterface.OnClickListener {

	final BlackWhiteListFragment fragment;

	private final Spinner nameSpinner;

	private final Spinner matchSpinner;

	private final CheckBox blockCallsBox;

	private final CheckBox blockSmsBox;

	private final RuleEntry rule;

	PhoneRuleSpinnerClickListener(BlackWhiteListFragment fragment, Spinner nameSpinner, Spinner matchSpinner,
			CheckBox blockCallsBox, CheckBox blockSmsBox, RuleEntry rule) {
		this.fragment = fragment;
		this.nameSpinner = nameSpinner;
		this.matchSpinner = matchSpinner;
		this.blockCallsBox = blockCallsBox;
		this.blockSmsBox = blockSmsBox;
		this.rule = rule;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Both spinners must have a selection, since toString is called on each selected item
		// without a null check.
		String phoneName = this.nameSpinner.getSelectedItem().toString();
		String dialogNumber = this.matchSpinner.getSelectedItem().toString();
		boolean isBlockCallsChecked = this.blockCallsBox.isChecked();
		boolean isBlockSmsChecked = this.blockSmsBox.isChecked();
		// Calls count as 1 and SMS as 2: both checked gives 3, neither leaves -1.
		int selectedType = -1;
		if (isBlockCallsChecked && isBlockSmsChecked) {
			selectedType = 3;
		} else if (isBlockCallsChecked) {
			selectedType = 1;
		} else if (isBlockSmsChecked) {
			selectedType = 2;
		}
		ContentValues values = new ContentValues();
		// When the second spinner shows the fragment's listTitle, a first selection of 138 gives
		// name 138 and number 138.*; otherwise a second selection of 5 gives 1385 for both name
		// and number.
		if (dialogNumber.equals(this.fragment.listTitle)) {
			// Wildcard entry: matches every number starting with the prefix
			values.put("name", phoneName);
			values.put("phone_number", phoneName
					+ ".*");
		} else {
			values.put("name", phoneName + dialogNumber);
			values.put("phone_number", phoneName
					+ dialogNumber);
		}
		values.put("apply_to", Integer.valueOf(selectedType));
		if (this.fragment.listType == ListMode.Black) {
			this.fragment.getActivity().getContentResolver()
					.update(Uri.withAppendedPath(
							BlacklistContract.contentUri,
							Long.toString(this.rule.id)),
							values, null, null);
		} else if (this.fragment.listType == ListMode.White) {
			this.fragment.getActivity().getContentResolver()
					.update(Uri.withAppendedPath(
							WhitelistContract.contentUri,
							Long.toString(this.rule.id)),
							values, null, null);
		}
	}
}
