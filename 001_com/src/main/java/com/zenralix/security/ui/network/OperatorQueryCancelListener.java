/*
 * Reopens the operator picker when the city dialog is cancelled. sendFlag receives the
 * showPeriodDialog argument and callFlag the sendQuery one, so the picker comes back with its
 * original arguments.
 */
package com.zenralix.security.ui.network;

import android.content.DialogInterface;

final class OperatorQueryCancelListener implements
		DialogInterface.OnCancelListener {
	final TrafficSettingsDialogs owner;
	private final boolean sendFlag;
	private final boolean callFlag;
	private final int index;

	OperatorQueryCancelListener(TrafficSettingsDialogs owner, boolean flag, boolean flag2, int index) {
		this.owner = owner;

		this.sendFlag = flag;

		this.callFlag = flag2;
		this.index = index;
	}

	public final void onCancel(DialogInterface dialog) {
		owner.showOperatorPicker(sendFlag, callFlag, index);
	}
}
