/*
 * An adapter for NetPermFragment that draws each TrafficItem as a row with the app icon, the
 * label, a short formatted byte total, and a progress bar filled to the item's percent share of
 * its list's total. Rows are read straight from the fragment's items list on each call.
 */
package com.zenralix.security.ui.network;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;

final class TrafficAdapter extends BaseAdapter {
    final NetPermFragment fragment;
    private Context context;

    public TrafficAdapter(NetPermFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
    }

    private TrafficItem itemAt(int i) {
        return (TrafficItem) fragment.items.get(i);
    }

    public final int getCount() {
        return fragment.items.size();
    }

    public final Object getItem(int i) {
        return itemAt(i);
    }

    public final long getItemId(int i) {
        return (long) i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        ListItemEx itemView;
        // Only newly built rows need the text appearance; recycled rows already carry it.
        if (view == null) {
            itemView = (new ListItemBuilder(fragment.getActivity())).showIcon().showProgress().build();
            itemView.getBottomLeftTextView().setTextAppearance(context, 0x7f09001c);
        } else {
            itemView = (ListItemEx) view;
        }
        TrafficItem entry = itemAt(i);
        itemView.setIconImageDrawable(entry.app.getIcon());
        itemView.getTopLeftTextView().setText(entry.app.getLabel());
        itemView.getBottomLeftTextView().setText(Formatter.formatShortFileSize(context, entry.bytes));
        // percent is the item's share of its list's total, so the bar's maximum is 100.
        itemView.setProgress(entry.percent, 100);
        return itemView;
    }
}
