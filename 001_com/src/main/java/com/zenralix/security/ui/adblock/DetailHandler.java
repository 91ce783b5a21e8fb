/*
 * Handles two messages for the detail screen. Code 0 dismisses the loading dialog and closes the
 * screen, code 1 shows a feedback toast, and any other code is ignored.
 */
package com.zenralix.security.ui.adblock;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zenralix.security.R;

final class DetailHandler extends Handler {
    final AdwareDetailActivity activity;
    DetailHandler(final AdwareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
        case 0:
            // Drops any other queued 0, so a repeated message does not dismiss and finish a second
            // time.
            activity.handler.removeMessages(0);
            activity.loadingDialog.dismiss();
            activity.finish();
            break;
        case 1:
            // RiskLevelClickListener sends code 1 one second after a report; other queued 1s are
            // dropped so only one toast shows.
            activity.handler.removeMessages(1);
            Toast.makeText(activity, activity.getString(R.string.AD_Feedback),
                    Toast.LENGTH_SHORT).show();
            break;

        default:
            break;
        }
    }

}
