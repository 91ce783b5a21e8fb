/*
 * Dialog click handler that opens PrivateKeyguardTrainActivity, passing the type code of the lock
 * record with id 1 plus fixed account, active and origin extras.
 */
package com.zenralix.security.ui.privatephone;

import android.content.DialogInterface;
import android.content.Intent;

import com.zenralix.security.keyguard.PrivateKeyguardTrainActivity;
import com.zenralix.security.keyguard.data.LockRecord;
import com.zenralix.security.keyguard.data.LockRecordStore;

final class KeyguardTrainClickListener implements DialogInterface.OnClickListener {

	KeyguardTrainClickListener(final PrivatePhoneSettingActivity activity) {
		this.activity = activity;
	}

	final PrivatePhoneSettingActivity activity;

	public final void onClick(DialogInterface dialog, int which) {
		LockRecord lockRecord = LockRecordStore.findById(1L);
		// The extras are -1 for the account, false for active and 0 for from; the record lookup
		// happens again on every click.
		activity.startActivity(
		        new Intent(this.activity, PrivateKeyguardTrainActivity.class).putExtra("extra_type", lockRecord
		                .getTypeCode()).putExtra("extra_account", -1L).putExtra("extra_active", false).putExtra(
		                "extra_from", 0));
	}
}
