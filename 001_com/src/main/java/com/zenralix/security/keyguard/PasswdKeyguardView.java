/*
 * Connects a password keyguard view to its owning AbsKeyGuardActivity, reading and writing that
 * activity's account fields. unlockResult checks the entry against the pending accounts, or the
 * current account when none are pending, and counts an input error only if the activity is not
 * unlocked afterwards. trainResult stores a new password on the current account.
 */
package com.zenralix.security.keyguard;

import android.content.Context;
import android.widget.Toast;

import com.zenralix.security.keyguard.keyguardviews.KeyguardViewPasswd;
import com.zenralix.security.keyguard.data.LockRecord;
import com.zenralix.security.service.privatephone.Base64Codec;
import com.zenralix.security.ui.privatephone.PrivatePhoneState;

import java.util.Iterator;

final class PasswdKeyguardView extends KeyguardViewPasswd {
	final AbsKeyGuardActivity activity;

	public PasswdKeyguardView(AbsKeyGuardActivity activity, Context context, boolean isFake) {
		super(context, isFake);
		this.activity = activity;
	}

	@Override
	public final void unlockResult(String password, String trace, int nError) {
		// When a pending list exists, only the first matching record is passed on, and the current
		// account is not checked at all.
		if (activity.pendingAccounts != null) {
			Iterator<?> localIterator = activity.pendingAccounts.iterator();
			while (localIterator.hasNext()) {
				LockRecord localAccount = (LockRecord) localIterator.next();
				if (Base64Codec.matchesNumber(localAccount.getPassword(), password)) {
					AbsKeyGuardActivity.markUnlocked(activity);
					activity.onAccountVerified(localAccount);
					break;
				}
			}
		} else if (Base64Codec.matchesNumber(activity.currentAccount.getPassword(), password)) {
			AbsKeyGuardActivity.markUnlocked(activity);
			activity.onUnlocked();
		}
		// This is read after both matching branches, so an unlocked flag that was already true
		// also skips the error count and message.
		if (activity.unlocked) {
			return;
		}
		AbsKeyGuardActivity.registerInputError(activity);
		Toast.makeText(getContext(), 2131231532, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void trainResult(String password, String trace, int nError) {
		// Saving is refused only when accountId is -1, a default account exists and the entry
		// matches that account's password; in that case only a message is shown.
		if ((activity.accountId != -1L)
				|| (activity.defaultAccount == null)
				|| (!Base64Codec.matchesNumber(activity.defaultAccount.getPassword(), password))) {
			activity.currentAccount.setPassword(Base64Codec.md5Hex(password));
			AbsKeyGuardActivity.saveLockRecord(activity, activity.currentAccount);
			return;
		}
		if (PrivatePhoneState.getMode() == 1L) {
			Toast.makeText(getContext(), 2131232161, Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(getContext(), 2131232161, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void setKeyguardEnable(boolean isEnable) {
		if (!isEnable) {
			activity.bottomBar.setEnabled(false);
			return;
		}
		activity.bottomBar.setEnabled(true);
	}
}
