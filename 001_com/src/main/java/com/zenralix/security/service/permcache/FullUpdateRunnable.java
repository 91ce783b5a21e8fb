/*
 * Posted to the main-thread handler so that the full-cache AsyncTask is created and executed on
 * the UI thread, as AsyncTask requires.
 */
package com.zenralix.security.service.permcache;

final class FullUpdateRunnable implements Runnable {
    final PermissionCache cache;

    FullUpdateRunnable(PermissionCache cache) {
        this.cache = cache;
    }

    @Override
    public final void run() {
        new FullUpdateTask(this.cache, (byte) 0).execute(new Void[0]);
    }
}
