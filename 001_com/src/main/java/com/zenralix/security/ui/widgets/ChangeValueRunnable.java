/*
 * Steps the picker value by one in the direction set by increment, then reposts itself after the
 * picker's long-press update interval.
 */
package com.zenralix.security.ui.widgets;

final class ChangeValueRunnable implements Runnable {
	final NumberPicker picker;
	boolean increment;

	ChangeValueRunnable(NumberPicker numberPicker) {
		this.picker = numberPicker;
	}

	@Override
	public final void run() {
		this.picker.changeValueByOne(this.increment);
		this.picker.postDelayed(this, this.picker.mLongPressUpdateInterval);
	}
}
