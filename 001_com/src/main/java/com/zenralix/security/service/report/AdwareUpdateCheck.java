/*
 * Delayed task that asks UpdateManager for an update of type 3 and routes the answer to the adware
 * listener, which queues the download.
 */
package com.zenralix.security.service.report;

final class AdwareUpdateCheck implements Runnable {
    final UpdateManager manager;

    AdwareUpdateCheck(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        this.manager.requestUpdate(3, this.manager.adwareListener);
    }
}
