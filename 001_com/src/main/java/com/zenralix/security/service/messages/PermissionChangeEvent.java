package com.zenralix.security.service.messages;

/**
 * A package's permission modes as IntentReceiver2 posts them (message 10): the masks of the
 * permissions in mode 3, mode 1 and mode 2, and the package's uid.
 */
final class PermissionChangeEvent
{
    PermissionChangeEvent(ReportManager reportManager, String pkgName, long mode3Mask, long mode1Mask, long mode2Mask, long uid)
    {
        service = reportManager;
        this.pkgName = pkgName;
        this.mode3Mask = mode3Mask;
        this.mode1Mask = mode1Mask;
        this.mode2Mask = mode2Mask;
        this.uid = uid;
    }

    public String pkgName;
    public long mode3Mask;
    public long mode1Mask;
    public long mode2Mask;
    public long uid;
    final ReportManager service;
}
