/*
 * Click handler for one call-log row: on click it passes the row's id, number and display name,
 * with the owning adapter's fragment, to PhoneRuleListFragment.showItemOptions.
 */
package com.zenralix.security.ui.phone2;

import android.view.View;

final class RecordClickListener
implements android.view.View.OnClickListener
{

    final CallLogAdapter owner;
    private final long itemId;
    private final String phoneNumber;
    private final String displayName;

    RecordClickListener(CallLogAdapter calllogadapter, long l, String s, String s1)
    {
        owner = calllogadapter;
        itemId = l;
        phoneNumber = s;
        displayName = s1;
    }

    public final void onClick(View view)
    {
        PhoneRuleListFragment.showItemOptions(owner.fragment, itemId, phoneNumber, displayName);
    }
}
