/*
 * Records a call that starts in state 0 and carries connect and hang times, both 0 until their
 * setters run. The setters only store the values and leave state alone, so callers change state
 * separately through setState. toString appends both times to the base fields.
 */
package com.zenralix.security.service.phone.call;

import android.content.Intent;

import com.zenralix.security.service.phone.hal.PhoneHalApi;

public final class TimedCall extends PhoneCall {
	private long connectTime;
	private long hangTime;
	
	public TimedCall(PhoneHalApi service, int slot, int direction, String rawNumber, Intent intent) {
		super(service, slot, direction, rawNumber, intent);
		setState(0);
	}
	
	public final long getConnectTime() {
		return connectTime;
	}

	public final void setConnectTime(long connectTime) {
		this.connectTime = connectTime;
	}

	public final long getHangTime() {
		return hangTime;
	}

	public final void setHangTime(long hangTime) {
		this.hangTime = hangTime;
	}

	@Override
	public final String toString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append(super.toString());
		buffer.append(" connectTime: " + connectTime);
		buffer.append(" hangTime: " + hangTime);
		return buffer.toString();
	}
}
