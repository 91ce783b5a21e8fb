/*
 * Renders the per-app settings screen as an expandable list of AppGroup headings, each holding
 * AppConfigItem rows. getChildView reuses or builds a ListItemEx and fills its text and icon from
 * the item's type and state. It also wires three action views, whose listeners call
 * applyRuleChange with 1, 2 or 3 and then setItemExpanded for the same row. Expansion state lives
 * in the activity's list view, so a redraw keeps the current row open. ItemStateUpdater walks the
 * groups list to apply one rule to many rows at once.
 */
package com.zenralix.security.ui.softmanager;

import android.view.View;
import android.widget.TextView;

import com.zenralix.security.service.core.RiskLevelList;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ExpandableListBase;
import com.zenralix.security.ui.widgets.ListItemEx;
import com.zenralix.security.utility.AppGroup;
import com.zenralix.security.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

// Referenced classes of package com.zenralix.security.ui.softmanager:
//            AppConfigItem, AppConfigActivity, ChildExpandClickListener, ToastClickListener, 
//            FirstActionClickListener, SecondActionClickListener, ThirdActionClickListener

public final class ExpandableAppAdapter extends ExpandableListBase
{

    final AppConfigActivity activity;
    /**
     * Each element is an AppGroup whose first is the heading text and whose second is a List of
     * AppConfigItem. It starts empty, so the list shows nothing until it is filled.
     */
    List groups;

    public ExpandableAppAdapter(AppConfigActivity appconfigactivity)
    {
        groups = new ArrayList();
        activity = appconfigactivity;
    }

    private AppConfigItem getChildItem(int i, int j)
    {
        // Casts without checks, so a group that holds anything other than AppConfigItems fails
        // with ClassCastException.
        return (AppConfigItem)((List)((AppGroup)groups.get(i)).second).get(j);
    }

    @Override
    public final View getChildView(int i, int j, View view)
    {
        ListItemEx listitemex;
        // A new row is built only when no view is given to reuse; a recycled view is taken to be a
        // ListItemEx from an earlier call.
        if (view == null)
        {
            View view0 = activity.getLayoutInflater().inflate(2130903113, null);
            // Sets a minimum height of 55 dip, converted to pixels for the current display.
            view0.setMinimumHeight((int)CommonUtils.dipToPx(activity, 55F));
            ListItemBuilder listitembuilder = new ListItemBuilder(activity);
            listitembuilder.setTopAndBottomViews(view0, activity.listView.getListView());
            listitembuilder.showImageButton();
            listitemex = listitembuilder.build();
        } else
        {
            listitemex = (ListItemEx)view;
        }
        // Listeners are attached again on every bind because a recycled row may still hold
        // listeners for another position.
        ChildExpandClickListener childexpandclicklistener = new ChildExpandClickListener(this, i, j);
        listitemex.setOnContentClickedListener(childexpandclicklistener);
        listitemex.setOnImageButtonClickListener(childexpandclicklistener);
        if (activity.listView.isItemExpanded(i, j))
            listitemex.setExpandViewVisible(true);
        else
            listitemex.setExpandViewVisible(false);
        AppConfigItem appconfigitem = getChildItem(i, j);
        listitemex.setTag(appconfigitem);
        listitemex.getTopLeftTextView().setText(appconfigitem.title);
        listitemex.getBottomLeftTextView().setTextColor(activity.getResources().getColor(2131427434));
        listitemex.getTopRightTextView().setTextColor(activity.getResources().getColor(2131427434));
        switch (appconfigitem.type)
        {
        case 0:
            listitemex.getBottomLeftTextView().setText(appconfigitem.summary);
            // Permission row that is not granted while the SDK info is enabled: it gets a fixed
            // icon, and both click targets show a toast instead of expanding. Otherwise the icon
            // follows state 3, 2 or 1, and state 0 keeps whatever icon a recycled view had.
            if (!appconfigitem.appInfo.isGranted() && activity.appInfo.getSdkInfo().isEnabled())
            {
                listitemex.setImageButtonDrawable(2130837504);
                ToastClickListener toastclicklistener = new ToastClickListener(this);
                listitemex.setOnContentClickedListener(toastclicklistener);
                listitemex.setOnImageButtonClickListener(toastclicklistener);
                break;
            }
            if (appconfigitem.state == 3)
                listitemex.setImageButtonDrawable(2130837504);
            else
            if (appconfigitem.state == 2)
                listitemex.setImageButtonDrawable(2130838010);
            else
            if (appconfigitem.state == 1)
                listitemex.setImageButtonDrawable(2130838013);
            break;

        // Adware rows show a formatted string that holds the adware set's name. Only states 1 and
        // 3 choose an icon.
        case 1:
            listitemex.getTopRightTextView().setText("");
            TextView textview = listitemex.getBottomLeftTextView();
            AppConfigActivity appconfigactivity = activity;
            Object aobj[] = new Object[1];
            aobj[0] = appconfigitem.adBlockInfo.adwareSet.getName();
            textview.setText(appconfigactivity.getString(2131230876, aobj));
            if (appconfigitem.state == 1)
                listitemex.setImageButtonDrawable(2130838013);
            else
            if (appconfigitem.state == 3)
                listitemex.setImageButtonDrawable(2130837504);
            break;

        // Startup rows pick their text and color from the state and from whether any boot
        // receivers were found. For example, state 1 with two components uses one text, and state
        // 1 with none uses another.
        case 2:
            listitemex.getTopRightTextView().setText("");
            if (appconfigitem.state == 1)
            {
                listitemex.getBottomLeftTextView().setTextColor(activity.getResources().getColor(2131427344));
                if (appconfigitem.components.size() != 0)
                    listitemex.getBottomLeftTextView().setText(2131232513);
                else
                    listitemex.getBottomLeftTextView().setText(2131232514);
                listitemex.setImageButtonDrawable(2130838013);
            } else
            if (appconfigitem.state == 3)
            {
                listitemex.getBottomLeftTextView().setTextColor(activity.getResources().getColor(2131427434));
                if (appconfigitem.components.size() != 0)
                    listitemex.getBottomLeftTextView().setText(2131232515);
                else
                    listitemex.getBottomLeftTextView().setText(2131232516);
                listitemex.setImageButtonDrawable(2130837504);
            }
            break;

        // SDK rows have one text per state; any state other than 1 or 3 keeps the text and icon
        // the recycled view already had.
        case 3:
            listitemex.getTopRightTextView().setText("");
            if (appconfigitem.state == 1)
            {
                listitemex.getBottomLeftTextView().setTextColor(activity.getResources().getColor(2131427344));
                listitemex.getBottomLeftTextView().setText(2131232517);
                listitemex.setImageButtonDrawable(2130838013);
            } else
            if (appconfigitem.state == 3)
            {
                listitemex.getBottomLeftTextView().setTextColor(activity.getResources().getColor(2131427434));
                listitemex.getBottomLeftTextView().setText(2131232518);
                listitemex.setImageButtonDrawable(2130837504);
            }
            break;

        default:
            break;
        }
        // Each row has three action views, and each is tagged with the item, so its listener reads
        // the row from the view rather than by position.
        RiskLevelList risklevellist = appconfigitem.rule;
        View view1 = listitemex.findViewById(2131558718);
        View view2 = listitemex.findViewById(2131558721);
        View view3 = listitemex.findViewById(2131558724);
        view1.setVisibility(0);
        view1.setTag(appconfigitem);
        view1.setOnClickListener(new ThirdActionClickListener(this, i, j));
        // The middle action shows only when the item's rule list has an entry with type id 2.
        // Otherwise it is set to GONE (8), so it takes no space.
        if (risklevellist.findByTypeId(2) == null)
            view2.setVisibility(8);
        else
        {
            view2.setVisibility(0);
            view2.setTag(appconfigitem);
            view2.setOnClickListener(new SecondActionClickListener(this, i, j));
        }
        view3.setVisibility(0);
        view3.setTag(appconfigitem);
        view3.setOnClickListener(new FirstActionClickListener(this, i, j));
        return listitemex;
    }

    @Override
    public final Object getChild(int i, int j)
    {
        return getChildItem(i, j);
    }

    @Override
    public final int getChildType(int i, int j)
    {
        // Three view types: adware rows are 2, startup and SDK rows share 1, and permission rows
        // and any unknown type are 0. getChildTypeCount must stay at 3 to match.
        switch (getChildItem(i, j).type)
        {
        case 1: // '\001'
            return 2;

        case 2: // '\002'
        case 3: // '\003'
            return 1;
        }
        return 0;
    }

    @Override
    public final int getChildrenCount(int i)
    {
        return ((List)((AppGroup)groups.get(i)).second).size();
    }

    @Override
    public final int getChildTypeCount()
    {
        return 3;
    }

    @Override
    public final int getGroupCount()
    {
        return groups.size();
    }

    @Override
    public final long getGroupId(int i)
    {
        // Every group reports id 0, so group ids cannot tell groups apart.
        return 0L;
    }

    @Override
    public final View getGroupView(int i, View view)
    {
        // A group header inflates a layout only when no view is given, then sets its title from
        // the AppGroup's first element.
        if (view == null)
            view = activity.getLayoutInflater().inflate(2130903191, null);
        ((TextView)view.findViewById(2131558471)).setText((CharSequence)((AppGroup)groups.get(i)).first);
        return view;
    }
}
