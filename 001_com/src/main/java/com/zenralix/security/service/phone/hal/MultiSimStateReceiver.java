/*
 * Turns each call-state broadcast that MultiSimPhoneHal2 registers into an onCallEvent call on
 * every listener of that HAL, tagged with slot 0 or 1 from the "subscription" extra.
 */
package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;


// MSIM call state receiver
final class MultiSimStateReceiver extends BroadcastReceiver {
	final MultiSimPhoneHal2 hal;
	/**
	 * Holds the HAL whose callListeners are notified; the HAL creates this receiver with itself.
	 */
	MultiSimStateReceiver(MultiSimPhoneHal2 hal) {
		this.hal = hal;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		// noinspection deprecation
		final String phoneStateStr = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		// Starts at 0, so a missing or unrecognised state string is reported the same as
		// CALL_STATE_IDLE, whose value is 0.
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
		// A missing or 0 subscription is slot 0 and any other value is slot 1; the loop holds the
		// list's own lock, so other code that locks callListeners cannot change it during
		// dispatch.
		if (intent.getIntExtra("subscription", 0) == 0)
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
