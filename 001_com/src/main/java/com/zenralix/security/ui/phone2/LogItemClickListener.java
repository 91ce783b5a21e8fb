/*
 * Handles the row's button tap. It asks the owning fragment, reached through the adapter's
 * fragment field, to confirm deletion of the call-log entry with the stored id.
 */
package com.zenralix.security.ui.phone2;

import android.view.View;

final class LogItemClickListener implements View.OnClickListener {
    final CallLogAdapter adapter;
    private final String title;
    private final String phoneNumber;
    private final long logId;

    LogItemClickListener(CallLogAdapter adapter, long logId, String title, String phoneNumber) {
        this.adapter = adapter;
        this.logId = logId;
        this.title = title;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onClick(View v) {
        PhoneRuleListFragment.confirmDelete(adapter.fragment, logId);
    }
}
