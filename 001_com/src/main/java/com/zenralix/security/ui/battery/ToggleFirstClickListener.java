/*
 * Flips mobile data for the rank-0 consumer row, reading the current state from the shared
 * DeviceSettings, and shows a short toast. Clicks from other rows, or from views without an entry
 * tag, are ignored. The row's icon is not redrawn here.
 */
package com.zenralix.security.ui.battery;

import android.view.View;
import android.widget.Toast;

import com.zenralix.security.ui.battery.internal.SortedEntry;
import com.zenralix.security.utility.DeviceSettings;

final class ToggleFirstClickListener implements View.OnClickListener
{
    final ConsumerAdapter parent;

    ToggleFirstClickListener(ConsumerAdapter parent)
    {
        super();
        this.parent = parent;
    }

    public final void onClick(View view)
    {
        SortedEntry entry = (SortedEntry)view.getTag();
        if(entry != null && entry.rank == 0) {
            DeviceSettings settings = this.parent.parent.settings;
            boolean enable = this.parent.parent.settings.isMobileDataEnabled() ? false : true;
            settings.setMobileDataEnabled(enable);
            Toast.makeText(this.parent.parent.mContext, 2131231154, 0).show();
        }
    }
}
