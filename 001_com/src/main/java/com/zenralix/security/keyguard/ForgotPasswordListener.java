/*
 * Handles the forgot-password action that loadKeyguard adds when the record has a question; a tap
 * opens a confirm dialog whose positive button passes control to ResetConfirmListener, while the
 * negative one only dismisses it.
 */
package com.zenralix.security.keyguard;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.DialogBuilder;

final class ForgotPasswordListener implements ActionListener {

	/**
	 * Read by ResetConfirmListener to reach the activity's view and record.
	 */
	final AbsKeyGuardActivity activity;
	
	ForgotPasswordListener(AbsKeyGuardActivity absKeyGuardActivity) {
		super();
		activity = absKeyGuardActivity;
	}

	@Override
	public final void onActionClick(ActionItem actionitem) {
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setMessage(R.string.keyguard_unlock_reset_confirm_message).setTitle(R.string.keyguard_unlock_reset_confirm_title)
		.setPositiveButton(17039370, new ResetConfirmListener(this)).setNegativeButton(17039360, null).create().show();
	}
}
