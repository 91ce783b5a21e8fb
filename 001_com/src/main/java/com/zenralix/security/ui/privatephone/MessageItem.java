/*
 * Mutable holder for one private message row, built by MessageCursorAdapter and read from view
 * tags by listeners.
 */
package com.zenralix.security.ui.privatephone;

final class MessageItem {
	public int simIndex;
	public String body;
	public long contactId;
	public long date;
	public long messageId;
	public boolean read;
	public String phoneNumber;
	public int type;

	MessageItem() {
		
	}

}
