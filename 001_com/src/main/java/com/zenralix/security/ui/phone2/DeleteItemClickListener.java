/*
 * Deletes one row from the call log provider when its confirmation dialog is accepted, addressing
 * it by appending the id to callUri, so id 42 targets callUri/42.
 */
package com.zenralix.security.ui.phone2;

import android.content.DialogInterface;
import android.net.Uri;

import com.zenralix.security.service.phone.provider.CallLogContract;

final class DeleteItemClickListener implements
		android.content.DialogInterface.OnClickListener {
	final PhoneRuleListFragment fragment;
	private final long ruleId;

	DeleteItemClickListener(PhoneRuleListFragment fragment,
			long ruleId) {
		this.fragment = fragment;
		this.ruleId = ruleId;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		fragment.getActivity()
				.getContentResolver()
				.delete(Uri.withAppendedPath(
						CallLogContract.callUri,
						Long.toString(ruleId)), null,
						null);
	}
}
