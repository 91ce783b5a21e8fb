/*
 * Flips Wi-Fi for the rank-1 consumer row, reading the current state from the shared
 * DeviceSettings, and passes false as the second argument. Clicks from other rows, or from views
 * without an entry tag, are ignored.
 */
package com.zenralix.security.ui.battery;

import android.view.View;

import com.zenralix.security.ui.battery.internal.SortedEntry;
import com.zenralix.security.utility.DeviceSettings;

final class ToggleThirdClickListener implements View.OnClickListener
{
    final ConsumerAdapter parent;

    ToggleThirdClickListener(ConsumerAdapter parent)
    {
        super();
        this.parent = parent;
    }

    public final void onClick(View view)
    {
        SortedEntry entry = (SortedEntry)view.getTag();
        // Rank 1 is the Wi-Fi row in ConsumerAdapter, even though this listener is named third.
        if(entry != null && entry.rank == 1) {
            DeviceSettings settings = this.parent.parent.settings;
            boolean enable = this.parent.parent.settings.isWifiEnabled() ? false : true;
            settings.setWifiEnabled(enable, false);
        }
    }
}
