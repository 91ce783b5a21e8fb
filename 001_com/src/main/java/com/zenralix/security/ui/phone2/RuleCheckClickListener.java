/*
 * Forwards a click on a list item's button to the fragment's showDeleteDialog with the rule id
 * captured when the row was bound.
 */
package com.zenralix.security.ui.phone2;

import android.view.View;

final class RuleCheckClickListener implements android.view.View.OnClickListener {
	final PhoneListAdapter adapter;
	private final long ruleId;

	RuleCheckClickListener(PhoneListAdapter adapter, long ruleId) {
		this.adapter = adapter;
		this.ruleId = ruleId;
	}

	@Override
	public final void onClick(View view) {
		adapter.fragment.showDeleteDialog(ruleId);
	}
}
