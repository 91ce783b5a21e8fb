/*
 * Adds a checked flag to FrameLayout and, while it is set, merges the single state id in
 * CHECKED_STATE_SET into the layout's drawable state so state-aware backgrounds can react.
 * setChecked stores the flag and refreshes the drawable state, which rebuilds it through
 * onCreateDrawableState.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CheckableFrameLayout extends FrameLayout {
    private static final int[] CHECKED_STATE_SET = new int[] {16842912};
    private boolean checked;

    public CheckableFrameLayout(Context context) {
        super(context);
    }

    public CheckableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Requests one extra slot so mergeDrawableStates has room for the added state.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        refreshDrawableState();
    }
}
