package com.zenralix.security.ui.widgets;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stops the repeat of a long press when the step button is let go.
 */
final class NumberPickerReleaseListener implements View.OnTouchListener {
    final NumberPicker picker;

    NumberPickerReleaseListener(NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.picker.removeChangeCurrentByOneFromLongPress();
        }
        // The button still handles the event, so taps and long presses work as before.
        return false;
    }
}
