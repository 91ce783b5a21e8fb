/*
 * Clears the battery status history when the confirm action is chosen. The delete runs through the
 * content resolver with a null selection, so it targets every row the provider exposes at that
 * URI.
 */
package com.zenralix.security.ui.battery;

import com.zenralix.security.service.battery.data.BatteryStatusContract;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;

final class ClearHistoryConfirmListener implements ActionListener
{
    final BatteryStatusActivity          activity;

    ClearHistoryConfirmListener(BatteryStatusActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onActionClick(ActionItem item)
    {
        activity.getContentResolver().delete(
                BatteryStatusContract.CONTENT_URI, null, null);
    }

}
