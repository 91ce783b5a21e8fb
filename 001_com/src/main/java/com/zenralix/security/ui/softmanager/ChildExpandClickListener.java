/*
 * Click handler for a child row. It asks the activity's list view to set the row at the stored
 * group and child positions expanded, and the adapter installs it on both the row content and its
 * image button.
 */
package com.zenralix.security.ui.softmanager;

import android.view.View;

// Referenced classes of package com.zenralix.security.ui.softmanager:
//            ExpandableAppAdapter, AppConfigActivity

final class ChildExpandClickListener
    implements android.view.View.OnClickListener
{

    final ExpandableAppAdapter adapter;
    private final int childPosition;
    private final int groupPosition;

    ChildExpandClickListener(ExpandableAppAdapter expandableappadapter, int i, int j)
    {
        adapter = expandableappadapter;
        groupPosition = i;
        childPosition = j;
    }

    @Override
    public final void onClick(View view)
    {
        adapter.activity.listView.setItemExpanded(groupPosition, childPosition);
    }
}
