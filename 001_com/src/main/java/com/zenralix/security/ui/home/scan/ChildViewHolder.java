/*
 * Holds a child row's title, action and icon views, stored as the row's tag so they can be reused.
 */
package com.zenralix.security.ui.home.scan;

import android.widget.ImageView;
import android.widget.TextView;

final class ChildViewHolder {
    public TextView action;
    public ImageView icon;
    public TextView title;

    private ChildViewHolder() {
        super();
    }

    ChildViewHolder(byte unused) {
        this();
    }
}
