/*
 * Creates and shows a new RotatingProgressDialog with the processing message. The dialog is stored
 * on the fragment, where DismissProgressDialogTask later finds it; each run replaces that field
 * with a new dialog.
 */
package com.zenralix.security.ui.adblock;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;

final class ShowProgressDialogTask implements Runnable {
    final BlockedAppsLoadTask loader;

    ShowProgressDialogTask(final BlockedAppsLoadTask loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        loader.fragment.loadingDialog = new RotatingProgressDialog(loader.fragment.getActivity());
        loader.fragment.loadingDialog.setMessage(loader.fragment
                .getString(R.string.AD_Process));
        loader.fragment.loadingDialog.show();
    }
}
