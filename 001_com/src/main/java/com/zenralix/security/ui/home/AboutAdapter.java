/*
 * Feeds a list view with an array of strings, one row per string, built from the about_item
 * layout. getView reuses a recycled row through the holder kept in its tag. It adds the app
 * version to the first string only. It then picks one of four background selectors from the row's
 * position, so a lone row, the top row, the bottom row and the middle rows each get their own
 * drawable.
 */
package com.zenralix.security.ui.home;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.R;

final class AboutAdapter extends BaseAdapter
{
    final AboutActivity aboutActivity;
    private String[] items;
    private LayoutInflater inflater;

    public AboutAdapter(AboutActivity activity, Context context, String[] items)
    {
        this.aboutActivity = activity;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public final int getCount()
    {
        return items.length;
    }

    @Override
    public final Object getItem(int position)
    {
        return items[position];
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        AboutViewHolder holder;
        // When the list passes no recycled row, a new one is inflated and its TextView is cached
        // in a holder stored as the tag. Otherwise the holder is read back from the tag, so reused
        // rows skip findViewById.
        if (convertView == null)
        {
            holder = new AboutViewHolder();
            convertView = inflater.inflate(R.layout.about_item, null);
            holder.label = (TextView) convertView.findViewById(R.id.tv_title_version);
            convertView.setTag(holder);
        }
        else
        {
            holder = (AboutViewHolder) convertView.getTag();
        }

        if (position == 0)
        {
            // Only row 0 goes through Html.fromHtml: items[0] plus "(", the version label, ":",
            // LBEApplication.versionName and ")", the part in brackets passed through
            // AboutActivity.colorize. Markup in items[0] is therefore parsed too.
            holder.label.setText(Html.fromHtml(items[position]
                    + AboutActivity.colorize("(" + aboutActivity.getString(R.string.about_item_version) + ":"
                            + LBEApplication.versionName + ")", "C0C0C0")));
        }
        else
        {
            holder.label.setText(items[position]);
        }
        // The count test comes first so a one-row list gets the "only" selector rather than
        // "first". With four rows, row 0 gets first, row 3 gets last, and rows 1 and 2 get center.
        if (getCount() == 1)
        {
            convertView.setBackgroundResource(R.drawable.selector_menu_only);
        }
        else if (position == 0)
        {
            convertView.setBackgroundResource(R.drawable.selector_menu_first);
        }
        else if (position == getCount() - 1)
        {
            convertView.setBackgroundResource(R.drawable.selector_menu_last);
        }
        else
        {
            convertView.setBackgroundResource(R.drawable.selector_menu_center);
        }
        return convertView;
    }
}
