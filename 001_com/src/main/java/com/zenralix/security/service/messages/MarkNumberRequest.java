/*
 * Mutable mark-number request; the intent receiver sets all public fields from extras and queues
 * it as message 21.
 */
package com.zenralix.security.service.messages;

final class MarkNumberRequest
{

    private MarkNumberRequest(ReportManager reportManager)
    {
        super();
        service = reportManager;
    }

    /**
     * The byte argument is unused.
     */
    MarkNumberRequest(ReportManager reportManager, byte marker)
    {
        this(reportManager);
    }

    public int count;
    public long duration;
    public int id;
    final ReportManager service;
    public String number;
    public int provider;
    public String type;
}
