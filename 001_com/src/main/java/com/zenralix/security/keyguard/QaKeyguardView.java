/*
 * Binds the question-and-answer keyguard view to its hosting activity. Unlock tests the typed
 * answer against the pending records, if any, or else the current record. A match marks the
 * activity unlocked and notifies it. A miss counts an input error and shows a toast. Training
 * writes the pair to the current record and saves it, with no duplicate check.
 */
package com.zenralix.security.keyguard;

import android.content.Context;
import android.widget.Toast;

import com.zenralix.security.keyguard.keyguardviews.KeyguardViewQA;
import com.zenralix.security.keyguard.data.LockRecord;
import com.zenralix.security.service.privatephone.Base64Codec;

import java.util.Iterator;

final class QaKeyguardView extends KeyguardViewQA {
	final AbsKeyGuardActivity activity;

	public QaKeyguardView(AbsKeyGuardActivity activity, Context context, String title) {
		super(context, title);
		this.activity = activity;
	}

	@Override
	public final void unlockResult(String answer, String trace, int nError) {
		if (activity.pendingAccounts != null) {
			Iterator<?> it = activity.pendingAccounts.iterator();
			while (it.hasNext()) {
				LockRecord acc = (LockRecord) it.next();
				// matchesNumberMd5 compares the entry with the stored answer; the first matching
				// pending record wins.
				if (Base64Codec.matchesNumberMd5(acc.getAnswer(), answer)) {
					AbsKeyGuardActivity.markUnlocked(activity);
					activity.onAccountVerified(acc);
					break;
				}
			}
		} else if (Base64Codec.matchesNumberMd5(activity.currentAccount.getAnswer(), answer)) {
			AbsKeyGuardActivity.markUnlocked(activity);
			activity.onUnlocked();
		}
		if (activity.unlocked) {
			return;
		}
		AbsKeyGuardActivity.registerInputError(activity);
		Toast.makeText(this.getContext(), 2131231533, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void trainResult(String question, String answer, int nError) {
		// The second argument is stored as given in the first slot, while the first argument is
		// stored as its md5Hex digest.
		activity.currentAccount.setQuestionAnswer(answer, Base64Codec.md5Hex(question));
		AbsKeyGuardActivity.saveLockRecord(activity, activity.currentAccount);
	}

	@Override
	public final void setKeyguardEnable(boolean isEnable) {
		// The bottom bar simply mirrors the view's enable state.
		if (!isEnable) {
			activity.bottomBar.setEnabled(false);
			return;
		}
		activity.bottomBar.setEnabled(true);
	}
}
