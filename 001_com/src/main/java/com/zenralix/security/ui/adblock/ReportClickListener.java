/*
 * Opens the adware report screen from the list fragment. The clicked view is not read, so every
 * view this listener is set on behaves the same.
 */
package com.zenralix.security.ui.adblock;

import android.content.Intent;
import android.view.View;

final class ReportClickListener implements View.OnClickListener {
    final AdwareListFragment              fragment;

    ReportClickListener(final AdwareListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View arg0) {
        fragment.startActivity(new Intent(fragment.getActivity(),
                AdwareReportActivity.class));
    }

}
