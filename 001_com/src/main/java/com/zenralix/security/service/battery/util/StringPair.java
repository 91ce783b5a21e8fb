/*
 * Holds two Strings in public, replaceable fields, first and second.
 */
package com.zenralix.security.service.battery.util;

final class StringPair
{
	public String first;
	public String second;

	public StringPair(String first, String second)
	{
		this.first = first;
		this.second = second;
	}
	
}
