/*
 * Confirms the delete-all dialog by deleting every row behind CallLogContract.callUri, passing no
 * selection; the which argument is ignored.
 */
package com.zenralix.security.ui.phone2;

import android.content.DialogInterface;

import com.zenralix.security.service.phone.provider.CallLogContract;

final class ClearAllClickListener implements
		android.content.DialogInterface.OnClickListener {
	final PhoneRuleListFragment fragment;

	ClearAllClickListener(PhoneRuleListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		fragment.getActivity().getContentResolver()
				.delete(CallLogContract.callUri, null, null);
	}
}
