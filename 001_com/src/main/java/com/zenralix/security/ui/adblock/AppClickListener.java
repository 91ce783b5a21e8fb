/*
 * Toggles a row's app between selected and not selected when its content is tapped. It then calls
 * notifyDataSetChanged on the activity's adapter, so the redraw sets the checkbox from the new
 * flag.
 */
package com.zenralix.security.ui.adblock;

import android.view.View;

import com.zenralix.security.utility.AppPackageFile;

final class AppClickListener implements View.OnClickListener {

    private final AppPackageFile        appInfo;
    final AdwareReportAdapter           adapter;

    AppClickListener(AdwareReportAdapter adwareReportAdapter, AppPackageFile info) {
        adapter = adwareReportAdapter;
        appInfo = info;
    }

    @Override
    public final void onClick(View view) {
        appInfo.setSelected(!appInfo.isSelected());
        adapter.activity.adapter.notifyDataSetChanged();
    }

}
