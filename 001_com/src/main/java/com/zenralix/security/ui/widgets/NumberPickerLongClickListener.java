/*
 * Starts repeated stepping on a long press: hides the keyboard, clears input focus, then posts a
 * change with no delay, using true for the matching id and false otherwise. It returns true to
 * consume the event.
 */
package com.zenralix.security.ui.widgets;

import android.view.View;

final class NumberPickerLongClickListener implements View.OnLongClickListener {
    final NumberPicker picker;

    NumberPickerLongClickListener(NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.picker.hideSoftInput();
        picker.mInputText.clearFocus();
        if (view.getId() == 2131558402) {
            this.picker.postChangeCurrentByOneFromLongPress(true, 0L);
        } else {
            this.picker.postChangeCurrentByOneFromLongPress(false, 0L);
        }
        return true;
    }
}
