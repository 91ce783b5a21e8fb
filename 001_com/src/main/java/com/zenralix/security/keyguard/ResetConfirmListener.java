/*
 * After the user confirms a reset, swaps the lock view for a question view built from the current
 * record, removes the forgot-password action, and relabels the bottom bar.
 */
package com.zenralix.security.keyguard;

import android.content.DialogInterface;

final class ResetConfirmListener implements DialogInterface.OnClickListener {

	final ForgotPasswordListener owner;

	ResetConfirmListener(ForgotPasswordListener forgotpasswordlistener) {
		super();
		owner = forgotpasswordlistener;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int which) {
	    owner.activity.keyguardView = new QaKeyguardView(owner.activity, owner.activity, owner.activity.currentAccount.getQuestion());
	    owner.activity.setContentView(owner.activity.keyguardView);
	    owner.activity.titleBar.clearActions();
	    owner.activity.bottomBar.setLabel(owner.activity.keyguardView.getBottomBarTextId());
	    // The bar is shown only while attempts remain and no lockout is counting down, meaning
	    // residueTime is 0 or still at the full limit.
	    if(AbsKeyGuardActivity.canRetry(owner.activity) && (owner.activity.residueTime == 0 || owner.activity.residueTime == owner.activity.forbidInputTimes))
	    {
	        owner.activity.titleBar.showBar();
	    }
	}

}
