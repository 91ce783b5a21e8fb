/*
 * Calls SdkFacade.hasPolicy for each package name from an external-storage availability broadcast
 * on its own thread, keeping that work out of the receiver's main-thread onReceive.
 */
package com.zenralix.security.service;

import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.privacy.ServiceLocator;

final class PackageScanThread extends Thread {

    final PackageMonitor monitor;

    private String[] packageNames;

    public PackageScanThread(PackageMonitor monitor, String[] packageNames) {
        this.monitor = monitor;
        this.packageNames = packageNames;
    }

    @Override
    public final void run() {
        SdkFacade facade = ServiceLocator.getSdkFacade();
        for (String packageName : this.packageNames) {
            facade.hasPolicy(packageName);
        }
    }
}
