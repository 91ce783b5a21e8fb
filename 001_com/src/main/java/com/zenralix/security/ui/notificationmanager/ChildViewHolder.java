/*
 * Caches the subviews of one notification_activity_item2 row so FragmentNotificationAdapter looks
 * them up only when inflating.
 */
package com.zenralix.security.ui.notificationmanager;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

final class ChildViewHolder {
    FrameLayout frame;
    ImageView checkIcon;
    View detailPanel;
    TextView actionOne;
    TextView actionTwo;
    View divider;
    TextView titleView;
    TextView headerTitle;
}
