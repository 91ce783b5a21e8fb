/*
 * Mutable adware report record, filled by the intent receiver from extras and package data and
 * queued as message 20.
 */
package com.zenralix.security.service.messages;

final class AdwareEvent
{

    /**
     * Strings start empty and ints zero.
     */
    private AdwareEvent(ReportManager reportManager)
    {
        super();
        service = reportManager;
        pkgName = "";
        eventId = 0;
        label = "";
        versionCode = 0;
        versionName = "";
    }

    AdwareEvent(ReportManager reportManager, byte marker)
    {
        this(reportManager);
    }

    public int eventId;
    public String label;
    public String pkgName;
    final ReportManager service;
    public int versionCode;
    public String versionName;
}
