/*
 * Shows the picker's soft input, then sets the picker's mIngonreMoveEvents flag to true.
 */
package com.zenralix.security.ui.widgets;

final class ShowInputRunnable implements Runnable {
	final NumberPicker picker;

	ShowInputRunnable(NumberPicker numberPicker) {
		this.picker = numberPicker;
	}

	@Override
	public final void run() {
		this.picker.showSoftInput();
		this.picker.mIngonreMoveEvents = true;
	}
}
