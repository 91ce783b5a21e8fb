/*
 * Mutable holder for one call-log row, filled by ConversationAdapter and read through view tags by
 * click listeners.
 */
package com.zenralix.security.ui.privatephone;

final class ConversationItem {

	public long contactId;
	public long conversationId;
	public long date;
	public long duration;
	public boolean read;
	public String phoneNumber;
	public int simIndex;
	public int blockType;

	ConversationItem() {

	}

}
