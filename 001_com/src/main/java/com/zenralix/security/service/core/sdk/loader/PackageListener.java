package com.zenralix.security.service.core.sdk.loader;

/** Told when the stored policy of packages changed, so the running engine can pick it up. */
public interface PackageListener {
    void onPackageChanged(String packageName);

    void onPackagesChanged(String[] packageNames);
}
