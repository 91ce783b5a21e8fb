/*
 * Connects a pattern keyguard view to its owning AbsKeyGuardActivity, in parallel with the
 * password variant. Patterns are checked through LockRecord.verifyPatternLevel together with the
 * error count nError, against the pending accounts or, if there are none, the current account. A
 * failed check counts an input error on the activity. Input locking is delegated to lockInput,
 * while invalidate copies the view's bottom-bar label onto the activity's shared bottom bar.
 */
package com.zenralix.security.keyguard;

import android.content.Context;
import android.widget.Toast;

import com.zenralix.security.keyguard.keyguardviews.KeyguardViewPattern;
import com.zenralix.security.keyguard.data.LockRecord;
import com.zenralix.security.ui.privatephone.PrivatePhoneState;

import java.util.Iterator;

final class PatternKeyguardView extends KeyguardViewPattern {
	final AbsKeyGuardActivity activity;

	public PatternKeyguardView(AbsKeyGuardActivity activity, Context context, boolean tactileFeedbackEnabled,
			boolean storeFailedAttempts, int minPatternWidth) {
		super(context, tactileFeedbackEnabled, storeFailedAttempts, minPatternWidth);
		this.activity = activity;
	}

	@Override
	public final void unlockResult(String password, String trace, int nError) {
		// Only the first pending record that verifies is passed to onAccountVerified; the rest are
		// not checked.
		if (activity.pendingAccounts != null) {
			Iterator<?> iterator = activity.pendingAccounts.iterator();
			while (iterator.hasNext()) {
				LockRecord acc = (LockRecord) iterator.next();
				if (acc.verifyPatternLevel(password, nError)) {
					AbsKeyGuardActivity.markUnlocked(activity);
					activity.onAccountVerified(acc);
					break;
				}
			}
		} else if (activity.currentAccount.verifyPatternLevel(password, nError)) {
			AbsKeyGuardActivity.markUnlocked(activity);
			activity.onUnlocked();
		}
		if (activity.unlocked) {
			return;
		}
		AbsKeyGuardActivity.registerInputError(activity);
		Toast.makeText(getContext(), 2131231534, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void trainResult(String password, String trace, int nError) {
		// This is the same refusal rule as the password view, except that the default account is
		// checked with verifyPattern, without nError.
		if ((activity.accountId != -1L)
				|| (activity.defaultAccount == null)
				|| (!activity.defaultAccount.verifyPattern(password))) {
			// setPattern keeps nError alongside the pattern string, whereas the password view
			// saves only an md5Hex value.
			activity.currentAccount.setPattern(password, nError);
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
		lockInput(isEnable);
	}

	/**
	 * A text id of 0 leaves the bottom bar untouched; any other id sets its label and enables the
	 * bar again.
	 */
	@Override
	public final void invalidate() {
		// The train pages call invalidate() from the super constructor, before activity is set.
		if (activity != null && this.getBottomBarTextId() != 0) {
			activity.bottomBar.setLabel(this.getBottomBarTextId());
			activity.bottomBar.setEnabled(true);
		}
	}
}
