/*
 * Hosts an ExpandableListView inside AbsListViewContainer. inflateInnerView builds the inner list
 * with a resource divider and no group or child indicator icons, and setAdapter forwards an
 * adapter to that list.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class ExpandableListViewEx extends AbsListViewContainer
{

    @Override
    protected ExpandableListView inflateInnerView(LayoutInflater layoutinflater)
    {
        ExpandableListView listView = new ExpandableListView(mContext);
        listView.setDivider(mContext.getResources().getDrawable(0x7f0201ba));
        // Null indicators drop the default expand and collapse icons that are drawn beside group
        // and child rows.
        listView.setGroupIndicator(null);
        listView.setChildIndicator(null);
        return listView;
    }

    public ExpandableListViewEx(Context context)
    {
        super(context);
    }

    public ExpandableListViewEx(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    public ExpandableListViewEx(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
    }

    /**
     * The cast throws ClassCastException if getListView returns anything other than an
     * ExpandableListView.
     */
    public void setAdapter(ExpandableListAdapter expandablelistadapter)
    {
        ((ExpandableListView) getListView()).setAdapter(expandablelistadapter);
    }
}
