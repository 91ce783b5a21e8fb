/*
 * Click handler for one of a row's three action views. It applies rule value 1 to the item stored
 * in the clicked view's tag, sets the row at the saved positions expanded, and then asks the
 * adapter to redraw.
 */
package com.zenralix.security.ui.softmanager;

import android.view.View;

// Referenced classes of package com.zenralix.security.ui.softmanager:
//            ExpandableAppAdapter, AppConfigActivity

final class FirstActionClickListener
    implements android.view.View.OnClickListener
{

    final ExpandableAppAdapter adapter;
    private final int childPosition;
    private final int groupPosition;

    FirstActionClickListener(ExpandableAppAdapter expandableappadapter, int i, int j)
    {
        adapter = expandableappadapter;
        groupPosition = i;
        childPosition = j;
    }

    @Override
    public final void onClick(View view)
    {
        adapter.activity.applyRuleChange((AppConfigItem)view.getTag(), 1);
        adapter.activity.listView.setItemExpanded(groupPosition, childPosition);
        adapter.notifyDataSetChanged();
    }
}
