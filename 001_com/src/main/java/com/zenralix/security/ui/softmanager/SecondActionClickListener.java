/*
 * Click handler for a row's middle action view, which is attached only when the rule list has type
 * id 2. It applies rule value 2 to the item in the view's tag, keeps the row expanded and redraws
 * the adapter.
 */
package com.zenralix.security.ui.softmanager;

import android.view.View;

// Referenced classes of package com.zenralix.security.ui.softmanager:
//            ExpandableAppAdapter, AppConfigActivity

final class SecondActionClickListener
    implements android.view.View.OnClickListener
{

    final ExpandableAppAdapter adapter;
    private final int childPosition;
    private final int groupPosition;

    SecondActionClickListener(ExpandableAppAdapter expandableappadapter, int i, int j)
    {
        adapter = expandableappadapter;
        groupPosition = i;
        childPosition = j;
    }

    @Override
    public final void onClick(View view)
    {
        adapter.activity.applyRuleChange((AppConfigItem)view.getTag(), 2);
        adapter.activity.listView.setItemExpanded(groupPosition, childPosition);
        adapter.notifyDataSetChanged();
    }
}
