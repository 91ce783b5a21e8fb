/*
 * Holds a selection range and applies it to the picker's input text when run, so callers can defer
 * it to a later message.
 */
package com.zenralix.security.ui.widgets;

final class SelectionSetter implements Runnable {
	final NumberPicker picker;
	int selectionStart;
	int selectionEnd;

	SelectionSetter(NumberPicker numberPicker) {
		this.picker = numberPicker;
	}

	@Override
	public final void run() {
		this.picker.mInputText.setSelection(this.selectionStart, this.selectionEnd);
	}
}
