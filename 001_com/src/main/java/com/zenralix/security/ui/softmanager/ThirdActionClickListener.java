/*
 * Click handler for a row's third action view. It applies rule value 3 to the item stored in the
 * clicked view's tag, sets the row at the saved positions expanded, and then asks the adapter to
 * redraw.
 */
package com.zenralix.security.ui.softmanager;

import android.view.View;

// Referenced classes of package com.zenralix.security.ui.softmanager:
//            ExpandableAppAdapter, AppConfigActivity

final class ThirdActionClickListener
    implements android.view.View.OnClickListener
{

    final ExpandableAppAdapter adapter;
    private final int childPosition;
    private final int groupPosition;

    ThirdActionClickListener(ExpandableAppAdapter expandableappadapter, int i, int j)
    {
        adapter = expandableappadapter;
        groupPosition = i;
        childPosition = j;
    }

    @Override
    public final void onClick(View view)
    {
        adapter.activity.applyRuleChange((AppConfigItem)view.getTag(), 3);
        adapter.activity.listView.setItemExpanded(groupPosition, childPosition);
        adapter.notifyDataSetChanged();
    }
}
