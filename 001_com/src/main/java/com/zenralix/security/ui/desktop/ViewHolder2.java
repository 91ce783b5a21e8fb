/*
 * Caches a grid item's icon and label views between getView calls.
 */
package com.zenralix.security.ui.desktop;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder2 {
    public ImageView icon;
    public TextView label;
}
