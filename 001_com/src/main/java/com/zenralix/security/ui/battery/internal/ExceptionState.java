/*
 * Holds exception state fields; a new instance starts disabled, with zero accumulated and mode 1.
 */
package com.zenralix.security.ui.battery.internal;

public final class ExceptionState {
	boolean enabled;
	long periodStart;
	long periodEnd;
	long accumulated;
	int mode;
	public ExceptionState() {
		accumulated = 0;
		mode = 1;
		enabled = false;
	}
}
