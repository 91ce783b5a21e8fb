/*
 * Acts on the row picked from a block-log item's option list, routing it to a fragment helper or
 * an EditorHost call with the captured id, name and number.
 */
package com.zenralix.security.ui.phone2;

import android.content.DialogInterface;
import android.widget.Toast;

import com.zenralix.security.R;
import com.zenralix.security.service.phone.EditorHost;

final class ItemOptionClickListener implements
		android.content.DialogInterface.OnClickListener {
	final PhoneRuleListFragment fragment;
	private final long ruleId;
	private final String name;
	private final String phoneNumber;

	ItemOptionClickListener(PhoneRuleListFragment fragment,
			long ruleId, String name, String phoneNumber) {
		this.fragment = fragment;
		this.ruleId = ruleId;
		this.name = name;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Index order must match the item array passed in showItemOptions: 0 confirms delete, 1
		// opens an SMS composer, 2 calls, 3 offers whitelisting, 4 blacklists, 5 restores records;
		// any other index does nothing.
		switch (which) {
		default:
			return;
		case 0:
			PhoneRuleListFragment.confirmDelete(fragment, ruleId);
			break;
		case 1:
			EditorHost.openSmsComposer(fragment.getActivity(), phoneNumber);
			break;
		case 2:
			// -1 equals PackageManager.PERMISSION_DENIED, so without CALL_PHONE a toast is shown
			// instead of dialing.
			if (fragment.getActivity().checkCallingOrSelfPermission(
					"android.permission.CALL_PHONE") == -1) {
				Toast.makeText(fragment.getActivity(),
						fragment.getString(R.string.no_call_permission),
						Toast.LENGTH_LONG).show();
			} else {
				EditorHost.callNumber(fragment.getActivity(), phoneNumber);
			}
			break;
		case 3:
			PhoneRuleListFragment.confirmAddToWhiteList(fragment, name,
					phoneNumber);
			break;
		case 4:
			// Unlike the whitelist option, this inserts at once, with no dialog and no check for
			// an existing entry.
			PhoneRuleListFragment.addToBlackList(fragment, name, phoneNumber);
			break;
		case 5:
			EditorHost.restoreRecords(fragment.getActivity(), ruleId);
			break;
		}

	}
}
