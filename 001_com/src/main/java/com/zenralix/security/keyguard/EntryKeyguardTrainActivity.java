/*
 * Creates or changes the entry keyguard record (account 0), using the password type when no
 * "extra_type" is passed and forcing the type only if "extra_active" is set.
 */
package com.zenralix.security.keyguard;

import android.os.Bundle;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.keyguard.data.LockRecord;

public class EntryKeyguardTrainActivity extends AbsKeyGuardActivity {

	@Override
	public final void onUnlocked() {
	}

	@Override
	public final void onAccountVerified(LockRecord lockrecord) {
	}

	@Override
	public final void onKeyguardCompleted() {
	}

	/**
	 * Reached through saveLockRecord for account 0; it turns on "use_password" and sets the unlock
	 * activity's shared flag to true before closing.
	 */
	@Override
	public final void onSetupFinished() {
		SettingsStore.setBoolean("use_password", true);
		EntryKeyguardUnlockActivity.unlockResult = true;
		finish();
	}

	@Override
	public final void onKeyguardCancelled() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupKeyguard(getIntent().getIntExtra("extra_type", 2), 0L, getIntent().getBooleanExtra("extra_active", false));
	}

}
