/*
 * Deletes one rule row, picked by id, from the blacklist or whitelist provider once the delete
 * dialog is confirmed.
 */
package com.zenralix.security.ui.phone2;

import android.content.DialogInterface;
import android.net.Uri;

import com.zenralix.security.service.phone.provider.BlacklistContract;
import com.zenralix.security.service.phone.provider.WhitelistContract;

final class DeleteRuleClickListener implements
		android.content.DialogInterface.OnClickListener {
	final BlackWhiteListFragment fragment;
	private final long ruleId;

	DeleteRuleClickListener(BlackWhiteListFragment fragment,
			long ruleId) {
		this.fragment = fragment;
		this.ruleId = ruleId;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Unlike the update listeners, any mode other than Black, including a null listType, falls
		// through to the whitelist, so id 7 in White mode deletes WhitelistContract.contentUri/7.
		if (fragment.listType == ListMode.Black) {
			fragment.getActivity()
					.getContentResolver()
					.delete(Uri.withAppendedPath(
							BlacklistContract.contentUri,
							Long.toString(ruleId)), null, null);
		} else {
			fragment.getActivity()
					.getContentResolver()
					.delete(Uri.withAppendedPath(
							WhitelistContract.contentUri,
							Long.toString(ruleId)), null, null);
		}

	}
}
