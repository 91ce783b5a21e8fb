/*
 * Applies the choice from an apply-to dialog to one rule: it maps the picked row to an apply_to
 * code, stores it on the shared RuleEntry and writes it to the blacklist or whitelist provider row
 * chosen by the fragment's list mode.
 */
package com.zenralix.security.ui.phone2;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;

import com.zenralix.security.service.phone.provider.BlacklistContract;
import com.zenralix.security.service.phone.provider.WhitelistContract;

final class ApplyToClickListener implements
		android.content.DialogInterface.OnClickListener {
	final BlackWhiteListFragment fragment;
	private final RuleEntry rule;

	ApplyToClickListener(BlackWhiteListFragment fragment,
			RuleEntry entry) {
		this.fragment = fragment;
		rule = entry;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Row 0 gives 3 (calls and SMS), 1 gives 1 (calls) and 2 gives 2 (SMS); any other index
		// leaves rule.applyTo as it was, and that value is still written below.
		switch (which) {
		default:
			break;
		case 0:
			rule.applyTo = 3;
			break;
		case 1:
			rule.applyTo = 1;
			break;
		case 2:
			rule.applyTo = 2;
			break;
		}

		ContentValues values = new ContentValues();
		values.put("apply_to", Integer.valueOf(rule.applyTo));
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
							Long.toString(this.rule.id)), values,
							null, null);
		}

	}
}
