/*
 * Plain mutable holder for one phone record: timestamp, type, phone number and content.
 */
package com.zenralix.security.service.phone.provider;

public final class PhoneRecord

{
	public long timestamp;
	public int type;
	public String phoneNumber;
	public String content;
}
