/*
 * Unlock screen for the private space: it loads all records, and when input matches one,
 * onAccountVerified saves that record's row id as the active mode and opens the private main
 * screen.
 */
package com.zenralix.security.keyguard;

import android.content.Intent;
import android.os.Bundle;

import com.zenralix.security.R;
import com.zenralix.security.keyguard.data.LockRecord;
import com.zenralix.security.ui.privatephone.PrivateMainActivity;
import com.zenralix.security.ui.privatephone.PrivatePhoneState;

public class PrivateKeyguardUnlockActivity extends AbsKeyGuardActivity {

	@Override
	public final void onUnlocked() {
	}

	@Override
	public final void onAccountVerified(LockRecord lockrecord) {
	    PrivatePhoneState.setMode(lockrecord.getRowId());
	    startActivity(new Intent(this, PrivateMainActivity.class));
	    finish();
	}

	@Override
	public final void onKeyguardCompleted() {
	}

	@Override
	public final void onSetupFinished() {
	}

	@Override
	public final void onKeyguardCancelled() {
	    // The base class calls this whenever the screen pauses before verification, so the screen
	    // always closes rather than staying behind.
	    finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.setTitle(R.string.page_title_unlock_private);
	    // A nonzero mode means a private account is already open, so the lock is skipped.
	    if(PrivatePhoneState.getMode() == 0L)
	    {
	        // With no usable record the user is sent to the guide to create one.
	        if(!loadKeyguard(false))
	        {
	        	startActivity(new Intent(this, PrivateKeyguardGuideActivity.class));
	            finish();
	        }
	    } else
	    {
	        startActivity(new Intent(this, PrivateMainActivity.class));
	        finish();
	        return;
	    }
	}
}
