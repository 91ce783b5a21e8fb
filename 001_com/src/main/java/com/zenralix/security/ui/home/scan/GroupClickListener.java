/*
 * Click listener set on each group header view; its onClick takes no action, so tapping a header
 * changes nothing.
 */
package com.zenralix.security.ui.home.scan;

import android.view.View;

final class GroupClickListener implements View.OnClickListener {
    final ScanResultAdapter adapter;

    GroupClickListener(ScanResultAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
    }
}
