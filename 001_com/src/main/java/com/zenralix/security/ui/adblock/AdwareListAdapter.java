/*
 * Feeds an expandable list from the fragment's results. Each AppGroup is one group: its first
 * holds the header title and its second holds a list of AdwareEntry rows. Counts and views are
 * read from fragment.results on every call, so the fragment must change that list on the UI thread
 * and then notify the adapter. Each child row shows the app icon and label plus a status line,
 * keeps its entry as its tag, and reports content clicks to the fragment.
 */
package com.zenralix.security.ui.adblock;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.service.core.policy.Status;
import com.zenralix.security.ui.widgets.ExpandableListBase;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;
import com.zenralix.security.utility.AppGroup;

import java.util.List;

final class AdwareListAdapter extends ExpandableListBase {
    /**
     * Owner of the shared results list. It also provides the activity used for building and
     * styling views, and it is the click listener for rows.
     */
    final AdwareListFragment              fragment;

    AdwareListAdapter(final AdwareListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Finds a row by casting the group's second to a list of entries; a child index outside that
     * list throws IndexOutOfBoundsException.
     */
    private AdwareEntry getEntry(final int groupPosition,
            final int childPosition) {
        final AppGroup group = fragment.results.get(groupPosition);
        return ((List<AdwareEntry>) group.second).get(childPosition);
    }

    @Override
    public final int getGroupCount() {
        // The group count is the current size of the shared results list.
        return fragment.results.size();
    }

    @Override
    public final long getGroupId(final int groupPosition) {
        return 0;
    }

    @Override
    public final View getChildView(final int groupPosition,
            final int childPosition, final View convertView) {
        // A recycled view is reused as it is, so the builder settings apply only to rows created
        // here.
        final ListItemEx listItem = convertView == null ? new ListItemBuilder(
                fragment.getActivity()).setClickable(false).showIcon()
                .setImageButtonDefaultIcon().disableImageButtonBackground()
                .build() : (ListItemEx) convertView;
                // Set again on every bind, so recycled rows also report to this fragment.
                listItem.setOnContentClickedListener(fragment);
                try {
                    final AdwareEntry e = getEntry(groupPosition, childPosition);
                    listItem.setIconImageDrawable(e.appInfo.getIcon());
                    listItem.getTopLeftTextView().setText(e.appInfo.getLabel());
                    // A blocked entry shows a gray fixed label. Any other mode shows orange text
                    // built from the number of rules in the record's adware set, e.g. a set of 3
                    // rules passes 3 into AD_Description_Detected.
                    if (e.sdkInfo.getMode() == Status.BLOCKED) {
                        listItem.getBottomLeftTextView().setTextAppearance(
                                fragment.getActivity(),
                                R.style.Theme_Text_Gray_T22);
                        listItem.getBottomLeftTextView().setText(
                                R.string.AD_BlockedApps);
                    } else {
                        listItem.getBottomLeftTextView()
                        .setTextAppearance(fragment.getActivity(),
                                R.style.Theme_Text_Orange_T22);
                        listItem.getBottomLeftTextView().setText(
                                fragment.getString(
                                        R.string.AD_Description_Detected,
                                        e.adwareRecord.adwareSet.getRulesList()
                                        .size()));
                    }
                    // The tag carries the entry, so the fragment's click handler can tell which
                    // app was pressed.
                    listItem.setTag(e);
                } catch (final Exception e) {
                }
                return listItem;
    }

    @Override
    public final View getGroupView(final int groupPosition,
            final View convertView) {
        // The header is inflated from group_title_layout only when no view is recycled.
        final View v = convertView != null ? convertView : LayoutInflater.from(
                fragment.getActivity()).inflate(R.layout.group_title_layout,
                        null);
        final TextView txt = (TextView) v.findViewById(R.id.titleTextView);
        // The group's first is cast to CharSequence, so it must hold text.
        txt.setText((CharSequence) fragment.results.get(groupPosition).first);
        txt.setTextAppearance(fragment.getActivity(),
                R.style.Theme_Text_Orange_T20);
        return v;
    }

    @Override
    public final Object getChild(final int groupPosition,
            final int childPosition) {
        return getEntry(groupPosition, childPosition);
    }

    @Override
    public final int getChildrenCount(final int groupPosition) {
        final AppGroup group = fragment.results.get(groupPosition);
        // The count comes from the same second list that getEntry indexes, which keeps child
        // positions in range.
        return ((List) group.second).size();
    }

}
