/*
 * When focus arrives, selects all of the picker's input text; when it leaves, clears the selection
 * and asks the picker to validate the input view.
 */
package com.zenralix.security.ui.widgets;

import android.view.View;

final class NumberPickerFocusListener implements View.OnFocusChangeListener {
    final NumberPicker picker;

    NumberPickerFocusListener(NumberPicker picker) {
        this.picker = picker;
    }

    public final void onFocusChange(View view, boolean focused) {
        if (focused) {
            picker.mInputText.selectAll();
        } else {
            picker.mInputText.setSelection(0, 0);
            this.picker.validateInputTextView(view);
        }
    }
}
