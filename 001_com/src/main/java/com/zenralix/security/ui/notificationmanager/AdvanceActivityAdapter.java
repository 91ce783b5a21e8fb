/*
 * Feeds the per-app notification list of NotificationAdvanceActivity. It reads the activity's
 * groups list on every call and treats each group's second field as the list of NotificationTag
 * rows, drawing each row as its saved icon image. Tapping a row hands the NotificationTag, stored
 * as the clicker's tag, to the activity's onClick. That method moves the tag to the other group
 * and calls notifyDataSetChanged so this adapter redraws. No row data is cached here, so changes
 * to the activity's lists appear after the next refresh.
 */
package com.zenralix.security.ui.notificationmanager;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.service.core.services.ServiceLevels;
import com.zenralix.security.utility.AppGroup;

import java.util.List;

final class AdvanceActivityAdapter extends BaseExpandableListAdapter {

    /**
     * Owner of the groups list and the row click listener; the adapter keeps no copy of the data.
     */
    final NotificationAdvanceActivity activity;

    AdvanceActivityAdapter(final NotificationAdvanceActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Returns null only when groupPosition is past the last group; childPosition is passed
     * straight to List.get, which throws IndexOutOfBoundsException when it is out of range.
     */
    private NotificationTag getChildItem(final int groupPosition, final int childPosition) {
        if (groupPosition >= activity.groups.size()) {
            return null;
        }
        return (NotificationTag) ((List) getGroupItem(groupPosition).second).get(childPosition);
    }

    private AppGroup getGroupItem(final int groupPosition) {
        if (groupPosition >= activity.groups.size()) {
            return null;
        }
        return (AppGroup) activity.groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    /**
     * Child ids are plain positions and hasStableIds returns false, so a tag's id changes when it
     * moves to the other group.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list passes one, otherwise inflates the child layout
        // without attaching it to the parent.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.notification_advance_activity_child, null);
        }

        FrameLayout contentPanel = (FrameLayout) convertView.findViewById(R.id.item_view);
        View clicker = convertView.findViewById(R.id.item_clicker);
        View divider = convertView.findViewById(R.id.item_divider);
        ImageView checkIcon = (ImageView) convertView.findViewById(R.id.check_icon);
        View detailPanel = convertView.findViewById(R.id.notification_action_panel);
        // The action panel is never shown on this screen; hiding it on every bind also resets
        // recycled rows.
        detailPanel.setVisibility(View.GONE);

        NotificationTag item = getChildItem(groupPosition, childPosition);
        // The snapshot bitmap becomes the content frame's background; CachedNotificationLoader
        // lists only tags whose icon decoded, so item.icon is set for loaded rows.
        contentPanel.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), item.icon));

        // The tag carries the NotificationTag to NotificationAdvanceActivity.onClick, which reads
        // it back with view.getTag().
        clicker.setTag(item);
        clicker.setOnClickListener(activity);

        // LEVEL_UNKNOWN tags, whose uid-map value is true, show the check icon and divider, while
        // LEVEL_ALLOW tags hide both; setting both branches keeps recycled rows from showing stale
        // marks.
        if (item.state == ServiceLevels.LEVEL_UNKNOWN) {
            checkIcon.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            checkIcon.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Out-of-range groups count as empty rather than throwing.
        if (groupPosition >= activity.groups.size()) {
            return 0;
        }
        return ((List) (((AppGroup) activity.groups.get(groupPosition)).second)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return activity.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.notification_advance_activity_group, null);
        }

        TextView indicator = (TextView) convertView.findViewById(R.id.imageView_indicator);
        TextView title = (TextView) convertView.findViewById(R.id.textView_title);
        // Group 0 holds the allowed tags and group 1 the blocked ones (CachedNotificationLoader). Titles use the
        // live list sizes, so the counts follow rows as they move between groups.
        if (groupPosition == 0) {
            title.setText(activity.getString(R.string.NotificationAdvanceActivity_Allowed, new Object[] { ((List) (((AppGroup) activity.groups.get(groupPosition))).second).size() }));
        } else if (groupPosition == 1) {
            title.setText(activity.getString(R.string.NotificationAdvanceActivity_Intercepted, new Object[] { ((List) (((AppGroup) activity.groups.get(groupPosition))).second).size() }));
        }

        // The indicator is always hidden; NotificationAdvanceActivity expands every group after
        // each load instead.
        indicator.setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Returning false leaves row taps to the clicker view's own listener rather than the list's
     * child-click handling.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
