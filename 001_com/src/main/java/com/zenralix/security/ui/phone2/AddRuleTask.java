/*
 * Runs off the UI thread to insert a whitelist rule for one number and then restore matching
 * records through EditorHost, with a progress dialog shown before and dismissed after on the UI
 * thread.
 */
package com.zenralix.security.ui.phone2;

import android.content.ContentValues;
import android.text.TextUtils;

import com.zenralix.security.service.phone.EditorHost;
import com.zenralix.security.service.phone.provider.WhitelistContract;

final class AddRuleTask implements Runnable {
	final PhoneRuleListFragment fragment;
	private Runnable showProgress;
	private Runnable dismissProgress;
	private String name;
	private String phoneNumber;

	public AddRuleTask(PhoneRuleListFragment fragment,
			String name, String phoneNumber) {
		this.fragment = fragment;
		showProgress = new ShowAddProgressRunnable(this);
		dismissProgress = new DismissAddProgressRunnable(this);
		this.name = name;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public final void run() {
		// Both progress runnables are posted from this same thread through runOnUiThread, so the
		// show step, which replaces the fragment's dialog, runs before the dismiss step.
		fragment.getActivity().runOnUiThread(showProgress);
		ContentValues values = new ContentValues();
		values.put("apply_to", Integer.valueOf(3));
		String name;
		// An empty or null name falls back to the number, so a rule for 555 with no name is stored
		// with name 555.
		if (TextUtils.isEmpty(this.name)) {
			name = phoneNumber;
		} else {
			name = this.name;
		}
		values.put("name", name);
		values.put("phone_number", phoneNumber);
		values.put("type", Integer.valueOf(0));
		fragment.getActivity().getContentResolver()
				.insert(WhitelistContract.contentUri, values);
		EditorHost.restoreMatchingRecords(fragment.getActivity(),
				phoneNumber);
		fragment.getActivity().runOnUiThread(dismissProgress);

	}
}
