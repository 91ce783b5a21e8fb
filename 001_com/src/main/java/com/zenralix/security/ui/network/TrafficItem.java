/*
 * One app's traffic on one network type: the app, its byte total, and its percent share of that
 * type's total.
 */
package com.zenralix.security.ui.network;

import com.zenralix.security.utility.AppPackageFile;

final class TrafficItem {
    public AppPackageFile app;
    public long bytes;
    public int percent;

    TrafficItem() {
    }
}
