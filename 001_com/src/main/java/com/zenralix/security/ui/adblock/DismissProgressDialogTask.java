/*
 * Closes the fragment's loading dialog only if it exists and is showing, so a second call, or a
 * call before the dialog is created, does nothing.
 */
package com.zenralix.security.ui.adblock;

final class DismissProgressDialogTask implements Runnable {
    final BlockedAppsLoadTask loader;

    DismissProgressDialogTask(final BlockedAppsLoadTask loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        if (loader.fragment.loadingDialog != null
                && loader.fragment.loadingDialog.isShowing()) {
            loader.fragment.loadingDialog.dismiss();
        }
    }

}
