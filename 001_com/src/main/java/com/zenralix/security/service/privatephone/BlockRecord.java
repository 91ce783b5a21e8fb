package com.zenralix.security.service.privatephone;

/**
 * Result of a contact lookup. number holds the decrypted stored number, not the incoming one.
 */
final class BlockRecord
{
	public long contactId;
	public long uid;
	public int blockType;
	public String number;
	
	final PrivateCallBlocker owner;
	
	BlockRecord(PrivateCallBlocker owner)
	{
		this.owner = owner;
	}
}
