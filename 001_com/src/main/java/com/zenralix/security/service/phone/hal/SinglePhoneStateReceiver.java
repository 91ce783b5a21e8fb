/*
 * Turns each phone-state broadcast that SinglePhoneHal registers into an onCallEvent call on every
 * listener of that HAL, tagged with slot 0 or 1 from the "phoneIndex" extra.
 */
package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;


// Call state receiver
final class SinglePhoneStateReceiver extends BroadcastReceiver {
	final SinglePhoneHal hal;
	/**
	 * Holds the HAL whose callListeners are notified.
	 */
	SinglePhoneStateReceiver(SinglePhoneHal hal) {
		this.hal = hal;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		// noinspection deprecation
		final String phoneStateStr = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		// Stays 0, the value of CALL_STATE_IDLE, when the state string is absent or unrecognised.
		int phoneState = 0;
		if (TelephonyManager.EXTRA_STATE_IDLE.equals(phoneStateStr)) {
			phoneState = TelephonyManager.CALL_STATE_IDLE;
		} else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(phoneStateStr)) {
			phoneState = TelephonyManager.CALL_STATE_OFFHOOK;
		} else if (TelephonyManager.EXTRA_STATE_RINGING.equals(phoneStateStr)) {
			phoneState = TelephonyManager.CALL_STATE_RINGING;
		}
		// Null when the broadcast carries no number.
		final String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
		// A missing or 0 phoneIndex is slot 0 and any other value is slot 1, matching
		// SinglePhoneHal.getSimSlotFromIntent; the list's lock is held while the listeners run.
		if (intent.getIntExtra("phoneIndex", 0) == 0)
			synchronized (hal.callListeners) {
				for (final PhoneEventListener l : hal.callListeners)
					l.onCallEvent(0, phoneState, number, intent);
			}
		else
			synchronized (hal.callListeners) {
				for (final PhoneEventListener l : hal.callListeners)
					l.onCallEvent(1, phoneState, number, intent);
			}
	}
}
