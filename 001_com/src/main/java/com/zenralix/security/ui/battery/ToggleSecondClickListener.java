/*
 * Flips Bluetooth for the rank-2 consumer row, reading the current state from the shared
 * DeviceSettings, and passes false as the second argument. Clicks from other rows, or from views
 * without an entry tag, are ignored.
 */
package com.zenralix.security.ui.battery;

import android.view.View;

import com.zenralix.security.ui.battery.internal.SortedEntry;
import com.zenralix.security.utility.DeviceSettings;

final class ToggleSecondClickListener implements View.OnClickListener
{
    final ConsumerAdapter parent;

    ToggleSecondClickListener(ConsumerAdapter parent)
    {
        super();
        this.parent = parent;
    }

    public final void onClick(View view)
    {
        SortedEntry entry = (SortedEntry)view.getTag();
        // Rank 2 is the Bluetooth row in ConsumerAdapter, so this check ties the listener to that
        // row.
        if(entry != null && entry.rank == 2) {
            DeviceSettings settings = this.parent.parent.settings;
            boolean enable = this.parent.parent.settings.isBluetoothEnabled() ? false : true;
            settings.setBluetoothEnabled(enable, false);
        }
    }
}
