package com.zenralix.security.ui.adblock;

import android.content.DialogInterface;

final class ConfirmClickListener implements
        DialogInterface.OnClickListener {
    final AdwareDetailActivity activity;

    ConfirmClickListener(final AdwareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Every button of the dialog triggers the uninstall, since which is not read.
        AdwareDetailActivity.uninstallPackage(activity, activity.appInfo.getPackageName());
    }

}
