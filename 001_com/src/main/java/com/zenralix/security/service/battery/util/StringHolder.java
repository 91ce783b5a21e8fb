/*
 * Holds one String in a public field that callers can replace.
 */
package com.zenralix.security.service.battery.util;

final class StringHolder
{
	public String value;

	public StringHolder(String value)
	{
		this.value = value;
	}
	
}
