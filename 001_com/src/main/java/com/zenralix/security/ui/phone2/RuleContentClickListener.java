/*
 * Forwards a click on a list item's body to the fragment's showEditDialog with the id and type
 * captured when the row was bound.
 */
package com.zenralix.security.ui.phone2;

import android.view.View;

final class RuleContentClickListener implements
		android.view.View.OnClickListener {
	final PhoneListAdapter adapter;
	private final long ruleId;
	private final int ruleType;

	RuleContentClickListener(PhoneListAdapter adapter, long ruleId,
			int ruleType) {
		this.adapter = adapter;
		this.ruleId = ruleId;
		this.ruleType = ruleType;
	}

	@Override
	public final void onClick(View view) {
		adapter.fragment.showEditDialog(ruleId, ruleType);
	}
}
