/*
 * Forwards a click on the toggle's wrapper layout to the toggle button, which itself is built
 * non-clickable.
 */
package com.zenralix.security.ui.widgets;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
    final ListItemBuilder builder;

    ToggleClickListener(ListItemBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        this.builder.views.toggleButton.performClick();
    }
}
