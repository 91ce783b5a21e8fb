package com.zenralix.security.ui.phone;

/**
 * One inbox SMS offered for spam reporting (system SMS store row).
 */
final class InboxMessage {
    String address;
    String body;
    long date;
    int threadId;
    int id;

    InboxMessage(byte unused) {
    }
}
