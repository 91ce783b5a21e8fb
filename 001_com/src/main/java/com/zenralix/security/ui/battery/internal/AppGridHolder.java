/*
 * Per-cell cache of a grid cell's views plus the bit that cell controls, kept in the view's tag.
 */
package com.zenralix.security.ui.battery.internal;

import android.widget.ImageView;
import android.widget.TextView;

final class AppGridHolder {
    private AppGridHolder() {
    }

    AppGridHolder(byte b) {
        this();
    }

    ImageView icon;
    TextView  label;
    long      mask;
    ImageView check;
}
