/*
 * Sender and content of one SMS, queued by the intent receiver as message 17 or 18.
 */
package com.zenralix.security.service.messages;

final class SmsRecord
{

    public SmsRecord(ReportManager reportManager, String sender, String content)
    {
        service = reportManager;
        this.sender = sender;
        this.content = content;
    }

    public String content;
    public String sender;
    final ReportManager service;
}
