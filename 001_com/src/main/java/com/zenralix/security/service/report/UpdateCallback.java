/*
 * Receives the outcome of one update check: whether a newer item is available, its version, and
 * its download address.
 */
package com.zenralix.security.service.report;

interface UpdateCallback {
    void onUpdateResult(boolean available, String version, String url);
}
