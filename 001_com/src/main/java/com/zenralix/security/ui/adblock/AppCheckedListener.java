/*
 * Copies a row's check state into its app's selected flag, then calls notifyDataSetChanged on the
 * activity's adapter, which refreshes the action buttons and redraws the list.
 */
package com.zenralix.security.ui.adblock;

import android.widget.CompoundButton;

import com.zenralix.security.utility.AppPackageFile;

final class AppCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final AppPackageFile        appInfo;
    final AdwareReportAdapter           adapter;

    AppCheckedListener(AdwareReportAdapter adwareReportAdapter, AppPackageFile info) {
        adapter = adwareReportAdapter;
        appInfo = info;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        appInfo.setSelected(isChecked);
        adapter.activity.adapter.notifyDataSetChanged();
    }

}
