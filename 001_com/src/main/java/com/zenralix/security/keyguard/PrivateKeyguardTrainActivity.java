/*
 * Creates or edits a private-space lock record. Intent extras give the lock type (password by
 * default), the account id (-1 adds a record), whether to force the type, and where the flow
 * began.
 */
package com.zenralix.security.keyguard;

import android.content.Intent;
import android.os.Bundle;

import com.zenralix.security.R;
import com.zenralix.security.keyguard.data.LockRecord;
import com.zenralix.security.ui.privatephone.PrivateMainActivity;
import com.zenralix.security.ui.privatephone.PrivatePhoneState;

public class PrivateKeyguardTrainActivity extends AbsKeyGuardActivity {

	/**
	 * When 1, finishing opens the private main screen.
	 */
	private int fromType;

	@Override
	public final void onUnlocked() {
	}

	@Override
	public final void onAccountVerified(LockRecord lockrecord) {
	}

	@Override
	public final void onKeyguardCompleted() {
	    if(fromType == 1)
	    {
	        // Opens account 1 first if no private account is active yet.
	        if(PrivatePhoneState.getMode() == 0L)
	            PrivatePhoneState.setMode(1L);
	        startActivity(new Intent(this, PrivateMainActivity.class));
	    }
	    finish();
	}

	@Override
	public final void onSetupFinished() {
	}

	@Override
	public final void onKeyguardCancelled() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		fromType = intent.getIntExtra("extra_from", 0);
		int type = intent.getIntExtra("extra_type", 2);
		long accountId = intent.getLongExtra("extra_account", 0L);
		setupKeyguard(type, accountId, intent.getBooleanExtra("extra_active", false));
		// -1 means a new record, so the add title is used; every other id edits one.
		if(accountId == -1L)
		{
		 titleBar.setTitle(R.string.keyguard_add_title);
		    return;
		} else
		{
		  titleBar.setTitle(R.string.keyguard_edit_title);
		  return;
		}
	}
}
