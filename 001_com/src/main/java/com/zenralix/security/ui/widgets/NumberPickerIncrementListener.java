/*
 * Hides the soft keyboard and clears input focus before stepping the picker by one. A view whose
 * id matches the constant steps with true, and any other view with false.
 */
package com.zenralix.security.ui.widgets;

import android.view.View;

final class NumberPickerIncrementListener implements View.OnClickListener {
    final NumberPicker picker;

    NumberPickerIncrementListener(NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        this.picker.hideSoftInput();
        picker.mInputText.clearFocus();
        if (view.getId() == 2131558402) {
            this.picker.changeValueByOne(true);
        } else {
            this.picker.changeValueByOne(false);
        }
    }
}
