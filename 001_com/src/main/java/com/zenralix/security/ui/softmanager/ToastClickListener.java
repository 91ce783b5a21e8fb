/*
 * Click handler for permission rows that are not granted while the app's SDK info is enabled. Any
 * click on the row or its icon shows a short toast and nothing else.
 */
package com.zenralix.security.ui.softmanager;

import android.view.View;
import android.widget.Toast;

// Referenced classes of package com.zenralix.security.ui.softmanager:
//            ExpandableAppAdapter, AppConfigActivity

final class ToastClickListener
    implements android.view.View.OnClickListener
{

    final ExpandableAppAdapter adapter;

    ToastClickListener(ExpandableAppAdapter expandableappadapter)
    {
        adapter = expandableappadapter;
    }

    @Override
    public final void onClick(View view)
    {
        Toast.makeText(adapter.activity, 2131232117, 0).show();
    }
}
