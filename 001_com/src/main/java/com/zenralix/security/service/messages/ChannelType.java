/*
 * Names two channels, each paired with a fixed number. fromNumber maps 0 and 1 back to their
 * constants and returns null for any other value, such as 2.
 */
package com.zenralix.security.service.messages;

public enum ChannelType
{ 
	XIAOMI ( 0 ), 
	LBE ( 1 ), 
	;

	private static com.a.b.m internalValueMap = new ChannelTypeMap();

	private final int number;

	ChannelType(int value)
	{
		this.number = value;
	}

	public static ChannelType fromNumber(int value)
	{
		switch(value) {
			case 0:
				return XIAOMI;
			case 1:
				return LBE;
			default:
				return null;
		}
	}

	public final int getNumber()
	{
		return this.number;
	}
}
