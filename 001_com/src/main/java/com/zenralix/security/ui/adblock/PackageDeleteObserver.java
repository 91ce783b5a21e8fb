/*
 * Passes a package deletion result on to the detail activity. Message 0 goes to the activity's
 * handler whether or not deletion succeeded, before the base class handles the result.
 */
package com.zenralix.security.ui.adblock;

final class PackageDeleteObserver extends
        com.zenralix.security.utility.PackageDeleteObserver {
    final AdwareDetailActivity activity;

    PackageDeleteObserver(final AdwareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void packageDeleted(final boolean succeeded) {
        activity.handler.obtainMessage(0).sendToTarget();
        super.packageDeleted(succeeded);
    }

}
