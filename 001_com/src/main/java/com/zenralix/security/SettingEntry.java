/*
 * Holds one setting's key and default value plus a persistent flag. The flag stays true unless the
 * three-argument constructor passes false, and matchesKey compares keys with equals.
 */
package com.zenralix.security;

public final class SettingEntry
{

	private String key;
	Object defaultValue;
	private boolean persistent = true;

	public SettingEntry(String s, Object obj)
	{
		key = s;
		defaultValue = obj;
	}

	public SettingEntry(String s, Object obj, boolean flag)
	{
		key = s;
		defaultValue = obj;
		persistent = flag;
	}

	public final String getKey()
	{
		return key;
	}

	public final boolean matchesKey(String s)
	{
		return key.equals(s);
	}

	public final boolean isPersistent()
	{
		return persistent;
	}
}
