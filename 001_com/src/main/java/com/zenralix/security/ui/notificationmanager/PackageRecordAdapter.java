/*
 * Binds NotificationFragment's records into rows and reads the list straight from the fragment, so
 * both work on the same data. Each row shows the record's icon and a message built from the app's
 * label. It also shows two buttons that are tagged with the record and send their clicks to the
 * fragment; the third button is hidden.
 */
package com.zenralix.security.ui.notificationmanager;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralix.security.utility.PackageManagerWrapper;

final class PackageRecordAdapter extends BaseAdapter
{
    final NotificationFragment fragment;

    private PackageRecordAdapter(NotificationFragment notificationfragment)
    {
        super();
        fragment = notificationfragment;
    }

    /**
     * This is the only constructor visible outside the class, and it delegates to the private one.
     */
    PackageRecordAdapter(NotificationFragment notificationfragment, byte marker)
    {
        this(notificationfragment);
    }

    private PackageRecord getRecord(int i)
    {
        return (PackageRecord)fragment.records.get(i);
    }

    public final int getCount()
    {
        // The count comes from the fragment's list, so after records changes, notifyDataSetChanged
        // is enough to redraw.
        return fragment.records.size();
    }

    public final Object getItem(int i)
    {
        return getRecord(i);
    }

    public final long getItemId(int i)
    {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // A recycled view keeps its layout and children, so a view is inflated only when none is
        // passed in.
        if (view == null)
        {
            view = fragment.getActivity().getLayoutInflater().inflate(2130903120, null);
        }

        FrameLayout fl = (FrameLayout)view.findViewById(2131558742);
        View v = view.findViewById(2131558743);
        ImageView im = (ImageView)view.findViewById(2131558744);
        LinearLayout actions = (LinearLayout)view.findViewById(2131558577);
        // Visibilities are set explicitly on each bind, so a recycled row does not keep another
        // record's visibility.
        actions.setVisibility(View.VISIBLE);
        TextView text = (TextView)actions.findViewById(2131558740);
        View acceptButton = actions.findViewById(2131558718);
        View rejectButton = actions.findViewById(2131558721);
        View advanceButton = actions.findViewById(2131558724);
        ImageView accept = (ImageView)actions.findViewById(2131558719);
        ImageView reject = (ImageView)actions.findViewById(2131558722);
        TextView accept_text = (TextView)actions.findViewById(2131558720);
        TextView reject_text = (TextView)actions.findViewById(2131558723);

        PackageRecord record = getRecord(i);
        text.setVisibility(View.VISIBLE);
        FragmentActivity activity = fragment.getActivity();
        Object args[] = new Object[1];
        // The label is loaded through PackageManagerWrapper and passed as the only format argument
        // of the row's message.
        args[0] = record.packageInfo.applicationInfo.loadLabel(new PackageManagerWrapper(fragment.getActivity()));
        text.setText(activity.getString(2131231644, args));
        acceptButton.setVisibility(View.VISIBLE);
        rejectButton.setVisibility(View.VISIBLE);
        advanceButton.setVisibility(View.GONE);

        acceptButton.setTag(record);
        rejectButton.setTag(record);
        // The fragment tells the two buttons apart by view id in its onClick.
        acceptButton.setOnClickListener(fragment);
        rejectButton.setOnClickListener(fragment);

        accept.setImageResource(2130837653);
        reject.setImageResource(2130838087);
        accept_text.setText(2131231652);
        reject_text.setText(2131231653);

        ImageView imageview;
        // The icon ImageView is reused when it is already the frame's first child; otherwise the
        // frame is cleared and a new one is added that fills it (-1 is MATCH_PARENT in both
        // directions).
        if (fl.getChildCount() != 0 && (fl.getChildAt(0) instanceof ImageView))
        {
            imageview = (ImageView) fl.getChildAt(0);
        }
        else
        {
            fl.removeAllViews();
            imageview = new ImageView(fragment.getActivity());
            imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
            fl.addView(imageview, new android.view.ViewGroup.LayoutParams(-1, -1));
        }
        imageview.setImageDrawable(record.icon);
        im.setVisibility(View.VISIBLE);
        v.setVisibility(View.VISIBLE);
        return view;
    }
}
