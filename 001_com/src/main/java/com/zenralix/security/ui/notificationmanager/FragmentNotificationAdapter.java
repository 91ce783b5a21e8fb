/*
 * Renders the groups of NotificationItem rows held by ExpandableNotificationFragment, reading the
 * fragment's groups list and selection pair on every call. Each row's frame shows either the
 * item's saved icon bitmap or a view built from its live Notification, and that view is cached on
 * the item after it is first built. The divider carries the row's position to a
 * ChildClickListener, which changes the selection and refreshes the list. Only the selected row
 * shows the action panel, whose two buttons pass the item to the fragment's reject and delete
 * listeners.
 */
package com.zenralix.security.ui.notificationmanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.service.core.services.ServiceLevels;
import com.zenralix.security.utility.AppGroup;
import com.zenralix.security.utility.CommonUtils;
import com.zenralix.security.utility.NotificationViews;

import java.util.List;

final class FragmentNotificationAdapter extends BaseExpandableListAdapter {
    /**
     * Supplies the groups, the selection, the activity and both action listeners; nothing is
     * copied here.
     */
    final ExpandableNotificationFragment fragment;

    FragmentNotificationAdapter(final ExpandableNotificationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Returns null only for a group index past the end; childPosition is not range-checked.
     */
    private NotificationItem getChildItem(final int groupPosition, final int childPosition) {
        if (groupPosition >= fragment.groups.size()) {
            return null;
        }
        return (NotificationItem) ((List) getGroupItem(groupPosition).second).get(childPosition);
    }

    private AppGroup getGroupItem(final int groupPosition) {
        if (groupPosition >= fragment.groups.size()) {
            return null;
        }
        return (AppGroup) fragment.groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder;

        // Holder pattern: findViewById runs only for newly inflated rows, and recycled rows bring
        // back their holder through getTag.
        if (convertView == null) {
            convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.notification_activity_item2, null);
            viewHolder = new ChildViewHolder();
            viewHolder.headerTitle = (TextView) convertView.findViewById(R.id.header);
            viewHolder.frame = (FrameLayout) convertView.findViewById(R.id.item_view);
            viewHolder.divider = convertView.findViewById(R.id.item_divider);
            viewHolder.checkIcon = (ImageView) convertView.findViewById(R.id.check_icon);
            viewHolder.detailPanel = convertView.findViewById(R.id.notification_action_panel);
            // titleView is looked up inside the action panel, while headerTitle is looked up from
            // the row root with the same id.
            viewHolder.titleView = (TextView) viewHolder.detailPanel.findViewById(R.id.header);
            viewHolder.actionOne = (TextView) viewHolder.detailPanel.findViewById(R.id.action_first);
            viewHolder.actionTwo = (TextView) viewHolder.detailPanel.findViewById(R.id.action_second);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }

        // The position pair is rebuilt on every bind because a recycled row may now stand for a
        // different child.
        viewHolder.divider.setTag(new AppGroup(groupPosition, childPosition));

        // selection holds boxed group and child indexes, with -1 in both meaning nothing is
        // selected, so at most one row shows its action panel.
        if (((Integer) (fragment.selection.first)).intValue() == groupPosition && ((Integer) (fragment.selection.second)).intValue() == childPosition) {
            viewHolder.detailPanel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.detailPanel.setVisibility(View.GONE);
        }

        NotificationItem item = getChildItem(groupPosition, childPosition);
        // The UnknownApp string is passed to getLabelOrDefault as the fallback for item.pkgName.
        viewHolder.titleView.setText(fragment.getActivity().
                getString(R.string.NotificationManager_ActionTitle,
                        new Object[] { CommonUtils.getLabelOrDefault(fragment.getActivity(),
                                item.pkgName, fragment.getActivity().getString(R.string.NotificationManager_UnknownApp)) }));
        // Both actions get the item as their tag so the shared fragment listeners know which
        // notification to act on.
        viewHolder.actionOne.setTag(item);
        viewHolder.actionTwo.setTag(item);
        viewHolder.actionOne.setOnClickListener(fragment.rejectClickListener);
        viewHolder.actionTwo.setOnClickListener(fragment.deleteClickListener);

        viewHolder.headerTitle.setVisibility(View.VISIBLE);
        viewHolder.headerTitle.setText(fragment.getActivity().
                getString(R.string.NotificationManager_ActionTitle,
                        new Object[] { CommonUtils.getLabelOrDefault(fragment.getActivity(),
                                item.pkgName, fragment.getActivity().getString(R.string.NotificationManager_UnknownApp)) }));
        // Clears whatever item view this recycled frame held from an earlier bind before the
        // current one is added.
        viewHolder.frame.removeAllViews();

        // The content view is built once per item and kept in item.view, so later binds reuse it
        // instead of rebuilding it.
        if (item.view == null) {
            // Items with a saved icon show the bitmap scaled to fit; all others are drawn from
            // their Notification.
            if (item.icon != null) {
                ImageView image = new ImageView(fragment.getActivity());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setImageBitmap(item.icon);
                item.view = image;
            } else {
                item.view = NotificationViews.createNotificationView(fragment.getActivity(), item.notification);
                item.view.setBackgroundResource(R.drawable.dikala_content_view);
            }
        }else {
            // An Android View can have only one parent, and addView throws if the view already has
            // one. The cached view may still sit in another recycled row's frame, so it is
            // detached first.
            ViewGroup parent2 = (ViewGroup) item.view.getParent();
            if (parent2 != null) {
                parent2.removeView(item.view);
            }
        }

        viewHolder.frame.addView(item.view);

        // The check icon marks LEVEL_UNKNOWN items; every other state hides it so recycled rows
        // keep no stale mark.
        if (item.state == ServiceLevels.LEVEL_UNKNOWN) {
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkIcon.setVisibility(View.GONE);
        }

        // The listener reads the position from the divider tag set above.
        viewHolder.divider.setOnClickListener(new ChildClickListener(this));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Out-of-range groups count as empty rather than throwing.
        if (groupPosition >= fragment.groups.size()) {
            return 0;
        }
        return ((List) (((AppGroup) fragment.groups.get(groupPosition)).second)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return fragment.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.notification_advance_activity_group, null);
        }

        TextView indicator = (TextView) convertView.findViewById(R.id.imageView_indicator);
        TextView title = (TextView) convertView.findViewById(R.id.textView_title);
        // Group 0 gets the Cleared string and group 1 the Intercepted string, each formatted with
        // the group's current size; e.g. four items in group 1 give the Intercepted text with 4.
        // Any other position keeps the title already in the view.
        if (groupPosition == 0) {
            title.setText(fragment.getString(R.string.ExpandNotificationActivity_Cleared, new Object[] { Integer.valueOf(((List) (((AppGroup) fragment.groups.get(0))).second).size()) }));
        } else if (groupPosition == 1) {
            title.setText(fragment.getString(R.string.ExpandNotificationActivity_Intercepted, new Object[] { ((List) (((AppGroup) fragment.groups.get(1))).second).size() }));
        }

        // The indicator is hidden on every bind.
        indicator.setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Row taps are handled by the divider's ChildClickListener and the action buttons, not by list
     * child clicks.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
