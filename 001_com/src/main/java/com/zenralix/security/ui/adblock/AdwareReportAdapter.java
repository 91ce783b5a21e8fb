/*
 * Feeds the activity's data, a list of groups that each hold app files, into an expandable list.
 * Each row shows an app's icon, label and version, with a check state taken from the app's
 * selected flag. Checking or tapping a row changes that flag through AppCheckedListener or
 * AppClickListener. Both then call notifyDataSetChanged here, which refreshes the activity's
 * action buttons before the list redraws.
 */
package com.zenralix.security.ui.adblock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;
import com.zenralix.security.ui.widgets.ExpandableListBase;
import com.zenralix.security.utility.AppPackageFile;

import java.util.List;

final class AdwareReportAdapter extends ExpandableListBase {

    private Context context;
    final AdwareReportActivity activity;

    public AdwareReportAdapter(AdwareReportActivity adwareReportActivity, Context context) {
        super();
        this.activity = adwareReportActivity;
        this.context = context;
    }

    /**
     * Casts the group's elements to AppPackageFile, so the activity's lists must hold only those.
     */
    private AppPackageFile getEntry(int groupPosition, int childPosition) {
        return (AppPackageFile) ((List) activity.data.get(groupPosition)).get(childPosition);
    }

    @Override
    public final int getGroupCount() {
        return activity.data.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        // Every group gets id 0.
        return 0;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, View convertView) {
        ListItemEx itemView = (ListItemEx) convertView;
        // Builds a row only when no recycled view is passed in; reused rows keep their builder
        // settings.
        if (itemView == null) {
            itemView = new ListItemBuilder(this.context)
                                                       .setCheckedIcon(R.drawable.ic_field_check_on_sel)
                                                       .setClickable(false)
                                                       .showIcon()
                                                       .setSubtitleInline().build();
        }

        final AppPackageFile appInfo = getEntry(groupPosition, childPosition);
        // Listeners are set again on every bind because a recycled row still holds the listeners
        // of its previous app.
        itemView.setOnCheckedChangeListener(new AppCheckedListener(this, appInfo));
        itemView.setOnContentClickedListener(new AppClickListener(this, appInfo));

        // If reading the icon, label or package info throws, the row keeps whatever was set before
        // the failure, which can include values from its previous app.
        try {
            itemView.setIconImageDrawable(appInfo.getIcon());
            itemView.setTag(appInfo);
            itemView.getTopLeftTextView().setText(appInfo.getLabel());
            itemView.getTopRightTextView().setText(appInfo.getPackageInfo2().versionName);
            itemView.setChecked(appInfo.isSelected());
        }
        catch (Exception e) {}

        return itemView;
    }

    @Override
    public final View getGroupView(int groupPosition, View convertView) {
        if (convertView == null) convertView = LayoutInflater.from(context)
                                                             .inflate(R.layout.list_item_separator, null);
        TextView titleView = (TextView) convertView.findViewById(2131558471);

        // Only groups 0 and 1 get a title; any other position keeps the text of the view it was
        // given.
        if (groupPosition == 0) {
            titleView.setText(2131230937);
            titleView.setTextAppearance(context, 2131296269);
        }
        else if (groupPosition == 1) {
            titleView.setText(2131230938);
            titleView.setTextAppearance(context, 2131296269);

        }

        return convertView;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return getEntry(groupPosition, childPosition);
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return ((List) activity.data.get(groupPosition)).size();
    }

    @Override
    public final void notifyDataSetChanged() {
        // Updates the buttons first, so they match the new selection by the time the list redraws.
        activity.updateActionButtons();
        super.notifyDataSetChanged();
    }
}
