package com.zenralix.security.ui.privacy;

import android.widget.ImageView;
import android.widget.TextView;

/** Views of one loader tile (grid_item). */
final class ItemViewHolder {
    ImageView iconView;
    TextView titleView;
    ImageView statusIcon;
}
