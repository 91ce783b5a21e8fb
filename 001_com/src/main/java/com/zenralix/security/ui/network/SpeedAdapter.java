/*
 * An adapter that shows one row per app from NetworkStatsFragment's entries. Each row has the
 * app's icon, its label, a formatted count, and two per-second byte figures: mobile on the top
 * right and wifi on the bottom right. It keeps no copy of the data. Count and rows are read from
 * the fragment's list on each call, so the fragment must call notifyDataSetChanged after changing
 * that list.
 */
package com.zenralix.security.ui.network;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;
import com.zenralix.security.utility.CommonUtils;

final class SpeedAdapter extends BaseAdapter
{
    private Context context;
    final NetworkStatsFragment fragment;

    public SpeedAdapter(NetworkStatsFragment fragment, Context context)
    {
        super();
        this.fragment = fragment;
        this.context = context;
    }

    private AppTrafficStats itemAt(int i)
    {
        return (AppTrafficStats)fragment.entries.get(i);
    }

    public final int getCount()
    {
        return fragment.entries.size();
    }

    public final Object getItem(int i)
    {
        return itemAt(i);
    }

    public final long getItemId(int i)
    {
        // The position is used as the id, so ids do not follow an app when the list order changes.
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ListItemEx item;
        // New rows get their side icons and 6 dp padding, converted to pixels, once here; recycled
        // rows keep them, so only texts and the app icon are set below.
        if(view == null)
        {
            item = (new ListItemBuilder(context)).showIcon().build();
            item.getTopRightTextView().setCompoundDrawablesWithIntrinsicBounds(0x7f02023b, 0, 0, 0);
            item.getTopRightTextView().setCompoundDrawablePadding((int)CommonUtils.dipToPx(context, 6F));
            item.getBottomRightTextView().setCompoundDrawablesWithIntrinsicBounds(0x7f020242, 0, 0, 0);
            item.getBottomRightTextView().setCompoundDrawablePadding((int)CommonUtils.dipToPx(context, 6F));
        } else
        {
            item = (ListItemEx)view;
        }
        AppTrafficStats stats = itemAt(i);
        item.setIconImageDrawable(stats.appDetail.getIcon());
        item.getTopLeftTextView().setText(stats.appDetail.getLabel());
        item.getBottomLeftTextView().setText(context.getString(0x7f080237, new Object[] {
            stats.count
        }));
        // A rate of exactly zero shows a fixed less-than text instead of a formatted zero; any
        // other value is formatted as a short size followed by /S.
        if(stats.mobileBytes == 0L)
            item.getTopRightTextView().setText("<0.1K/S");
        else
            item.getTopRightTextView().setText((new StringBuilder()).append(Formatter.formatShortFileSize(context, stats.mobileBytes)).append("/S").toString());
        if(stats.wifiBytes == 0L)
        {
            item.getBottomRightTextView().setText("<0.1K/S");
            return item;
        } else
        {
            item.getBottomRightTextView().setText((new StringBuilder()).append(Formatter.formatShortFileSize(context, stats.wifiBytes)).append("/S").toString());
            return item;
        }
    }
}
