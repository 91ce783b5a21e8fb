/*
 * Filters typed input for the picker's text field. Without displayed values it allows only digits
 * and results that stay within mMaxValue. With displayed values it completes the typed text to the
 * first displayed value that begins with it.
 */
package com.zenralix.security.ui.widgets;

import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;

final class NumberPickerKeyListener extends NumberKeyListener {
	final NumberPicker picker;

	NumberPickerKeyListener(NumberPicker numberPicker) {
		this.picker = numberPicker;
	}

	protected final char[] getAcceptedChars() {
		return NumberPicker.DIGIT_CHARACTERS;
	}

	/**
	 * Input class 1, text, rather than a number class.
	 */
	public final int getInputType() {
		return 1;
	}

	@Override
	public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
		if (this.picker.mDisplayedValues == null) {
			CharSequence filtered = super.filter(charSequence, i, i2, spanned, i3, i4);
			// A null result from the digit filter means the source is accepted unchanged, so it is
			// used as typed.
			if (filtered == null) {
				filtered = charSequence.subSequence(i, i2);
			}
			// Rebuilds the field as it will read after the edit: the text before i3, then the
			// accepted characters, then the text after i4.
			String result = new StringBuilder(String.valueOf(String.valueOf(spanned.subSequence(0, i3)))).append(filtered).append(spanned.subSequence(i4, spanned.length())).toString();
			if ("".equals(result)) {
				return result;
			}
			// An empty result is allowed; otherwise the whole edit is dropped when getSelectedPos
			// returns more than mMaxValue for it.
			return this.picker.getSelectedPos(result) > this.picker.mMaxValue ? "" : filtered;
		}
		String newVal = String.valueOf(charSequence.subSequence(i, i2));
		if (TextUtils.isEmpty(newVal)) {
			return "";
		}
		String match = new StringBuilder(String.valueOf(String.valueOf(spanned.subSequence(0, i3)))).append(newVal).append(spanned.subSequence(i4, spanned.length())).toString();
		String lowerCase = String.valueOf(match).toLowerCase();
		// The first displayed value whose lower-cased form starts with the typed text wins.
		// Example: values March and May, typing m into an empty field returns March in full and
		// posts a selection from 1 to 5, which selects the completed letters. If no value matches,
		// the edit is dropped.
		for (String str : this.picker.mDisplayedValues) {
			if (str.toLowerCase().startsWith(lowerCase)) {
				this.picker.postSetSelectionCommand(match.length(), str.length());
				return str.subSequence(i3, str.length());
			}
		}
		return "";
	}
}
