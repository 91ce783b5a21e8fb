/*
 * Bound to the action text of a finished child row. A tap passes the item to the activity's
 * runScanItem, but only while the item's status is still nonzero.
 */
package com.zenralix.security.ui.home.scan;

import android.view.View;

final class ChildClickListener implements View.OnClickListener {
    final ScanResultAdapter adapter;
    private final ScanItem item;

    ChildClickListener(ScanResultAdapter adapter, ScanItem item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if(this.item.getStatus() != 0) {
            this.adapter.activity.runScanItem(this.item);
        }
    }
}
