/*
 * Base for desktop tiles: a subclass sets either a numeric id or a string key, leaving the other 0
 * or null, plus a sort order and a type code.
 */
package com.zenralix.security.ui.desktop;

public abstract class DesktopItem
{
	private int id;
	private String key;
	private int sortOrder;

	public DesktopItem(int id, int sortOrder)
	{
		this.id = id;
		this.sortOrder = sortOrder;
	}

	public DesktopItem(String key, int sortOrder)
	{
		this.key = key;
		this.sortOrder = sortOrder;
	}

	public final int getId()
	{
		return id;
	}

	public final String getKey()
	{
		return key;
	}

	public final int getSortOrder()
	{
		return sortOrder;
	}

	public abstract int getType();
}
