/*
 * Payload for message 11: a package name, a flag (1, 256 or 512 in the receiver) and a boolean,
 * stored as given.
 */
package com.zenralix.security.service.messages;

final class PackageChangeEvent
{

    public PackageChangeEvent(ReportManager reportManager, String pkgName, int flags, boolean enabled)
    {
        service = reportManager;
        this.pkgName = pkgName;
        this.flags = flags;
        this.enabled = enabled;
    }

    public boolean enabled;
    public int flags;
    public String pkgName;
    final ReportManager service;
}
