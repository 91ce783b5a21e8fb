/*
 * Limits log uploads to one per ten minutes, using a timestamp kept in SettingsStore. Inside that
 * window a click does not upload; it only posts message 5 to the activity's UI handler.
 */
package com.zenralix.security.ui.home;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.zenralix.security.SettingsStore;

final class FeedbackUploadListener implements OnClickListener
{
    FeedbackUploadListener(FeedbackHandler owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        long lastUpload = SettingsStore.getLong2("last_log_upload_time");
        // upload at most once every ten minutes, otherwise just notify the handler
        if (System.currentTimeMillis() - lastUpload > 10L * 60L * 1000L)
            owner.activity.uploadLog();
        else
            owner.activity.uiHandler.sendEmptyMessage(5);
        // This is written on every click, throttled or not, so the ten-minute window restarts from
        // the latest click. For example, clicks at minute 0 and minute 8 keep uploads blocked
        // until after minute 18.
        SettingsStore.setLong("last_log_upload_time", System.currentTimeMillis());
    }

    final FeedbackHandler owner;
}
