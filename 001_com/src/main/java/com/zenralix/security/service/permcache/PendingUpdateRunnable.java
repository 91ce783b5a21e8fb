/*
 * Carries package names to the main thread and starts a PendingPackagesTask with them there.
 * Posting through the handler ensures the AsyncTask is executed on the UI thread, as AsyncTask
 * requires.
 */
package com.zenralix.security.service.permcache;

final class PendingUpdateRunnable implements Runnable {
    final PermissionCache cache;
    private final String[] packageNames;

    PendingUpdateRunnable(PermissionCache cache, String[] packageNames) {
        this.cache = cache;
        this.packageNames = packageNames;
    }

    @Override
    public final void run() {
        new PendingPackagesTask(this.cache, (byte) 0).execute(this.packageNames);
    }
}
