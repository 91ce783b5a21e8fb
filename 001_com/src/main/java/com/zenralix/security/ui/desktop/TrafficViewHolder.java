/*
 * Caches a traffic row's icon, its label and its receive and send rate views.
 */
package com.zenralix.security.ui.desktop;

import android.widget.ImageView;
import android.widget.TextView;

final class TrafficViewHolder {
    public ImageView icon;
    public TextView label;
    public TextView rxText;
    public TextView txText;
}
