/*
 * Binds NotificationListFragment's app items into expandable rows. Each row shows the app's icon,
 * its label and an image chosen by the item's current action, and the expanded area holds accept,
 * reject and advanced controls. Each bind attaches new listeners that capture the current position
 * and tags each control with the item. This way the listeners act on the right app even when a row
 * view is recycled for another position.
 */
package com.zenralix.security.ui.notificationmanager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenralix.security.service.core.policy.Action;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;
import com.zenralix.security.utility.CommonUtils;

import java.util.List;

final class NotificationListAdapter extends BaseAdapter
{
    LayoutInflater inflater;
    private List items;
    final NotificationListFragment owner;

    public NotificationListAdapter(NotificationListFragment notificationlistfragment, List list)
    {
        super();
        owner = notificationlistfragment;
        inflater = LayoutInflater.from(notificationlistfragment.getActivity());
        items = list;
    }

    private ListItemEx buildListItem(View view, int position)
    {
        if (view == null) //if not exist a Listitem View
        {
            // Only a fresh view is inflated and wrapped by ListItemBuilder; a recycled view is
            // already a ListItemEx and is reused as it is.
            view = inflater.inflate(2130903114, null);
            // Converts 55 dp to pixels for the current screen density.
            view.setMinimumHeight((int)CommonUtils.dipToPx(owner.getActivity(), 55.0F));
            ListItemBuilder builder = new ListItemBuilder(owner.getActivity());
            builder.setTopAndBottomViews(view, owner.listView.getListView());
            builder.showIcon();
            builder.showImageButton();
            builder.setSubtitleInline();
            view = builder.build();
        }
        ExpandClickListener expandClickListener = new ExpandClickListener(this, position);
        ((ListItemEx)view).setOnContentClickedListener(expandClickListener);
        ((ListItemEx)view).setOnImageButtonClickListener(expandClickListener);

        // The expansion state lives in the list view rather than in the item, so it is applied
        // again on each bind.
        if(owner.listView.isItemExpanded(position))
        {
            ((ListItemEx)view).setExpandViewVisible(true);
        }
        else
        {
            ((ListItemEx)view).setExpandViewVisible(false);
        }

        AppNotificationItem item = (AppNotificationItem) items.get(position);
        ((ListItemEx)view).setTag(item);
        ((ListItemEx)view).setIconImageDrawable(item.getIcon());

        ((ListItemEx)view).getTopLeftTextView().setText(item.getLabel());

        // The image button reflects the action: accept, reject and custom each get their own
        // drawable.
        if(item.config.getAction() == Action.ACCEPT)
        {
            ((ListItemEx)view).setImageButtonDrawable(2130837504);
        }
        else if(item.config.getAction() == Action.REJECT)
        {
            ((ListItemEx)view).setImageButtonDrawable(2130838013);
        }
        else if(item.config.getAction() == Action.CUSTOM)
        {
            ((ListItemEx)view).setImageButtonDrawable(2130838010);
        }

        View accept = view.findViewById(2131558718);
        View reject = view.findViewById(2131558721);
        View advance = view.findViewById(2131558724);
        accept.setVisibility(View.VISIBLE);
        reject.setVisibility(View.VISIBLE);
        advance.setVisibility(View.VISIBLE);

        accept.setTag(item);
        reject.setTag(item);
        advance.setTag(item);

        // A new listener on each bind carries this row's position for toggleExpand.
        accept.setOnClickListener(new AcceptClickListener(this, position));
        reject.setOnClickListener(new RejectClickListener(this, position));
        advance.setOnClickListener(new AdvanceClickListener(this, position));

        return (ListItemEx)view;
    }
    
    public final int getCount()
    {
        // A null list counts as empty.
        if (items == null)
            return 0;
        else
            return items.size();
    }
    
    public final Object getItem(int i)
    {
        return items.get(i);
    }

    public final long getItemId(int i)
    {
        // Positions serve as IDs, so IDs do not stay stable when the list changes.
        return i;
    }
    
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        return buildListItem(view, i);
    }
}
