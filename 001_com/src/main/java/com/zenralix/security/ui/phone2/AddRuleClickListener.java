/*
 * Handles the positive button of the add-to-whitelist dialog by starting an AddRuleTask on a new
 * thread, so the provider insert and record restore do not run on the UI thread.
 */
package com.zenralix.security.ui.phone2;

import android.content.DialogInterface;

final class AddRuleClickListener implements
		android.content.DialogInterface.OnClickListener {
	final PhoneRuleListFragment fragment;
	private final String name;
	private final String phoneNumber;

	AddRuleClickListener(PhoneRuleListFragment fragment,
			String name, String phoneNumber) {
		this.fragment = fragment;
		this.name = name;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new Thread(new AddRuleTask(this.fragment, name, phoneNumber))
				.start();
	}
}
