/*
 * Reopens the operator picker when the carrier dialog is cancelled, passing its two flags and
 * index to showOperatorPicker in the order received.
 */
package com.zenralix.security.ui.network;

import android.content.DialogInterface;

final class CallNumberCancelListener implements DialogInterface.OnCancelListener {
	final TrafficSettingsDialogs owner;
	private final boolean flag;
	private final boolean flagTwo;
	private final int index;

	CallNumberCancelListener(TrafficSettingsDialogs owner, boolean flag, boolean flag2, int index) {
		this.owner = owner;

		this.flag = flag;

		this.flagTwo = flag2;
		this.index = index;
	}

	public final void onCancel(DialogInterface dialog) {
		owner.showOperatorPicker(flag, flagTwo, index);
	}
}
