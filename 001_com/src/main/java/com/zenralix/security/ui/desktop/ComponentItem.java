/*
 * Tile for an app activity, keyed "package-class": "com.a-com.a.Main" splits into com.a and
 * com.a.Main, and a key without "-" throws.
 */
package com.zenralix.security.ui.desktop;

import android.content.ComponentName;

public final class ComponentItem extends DesktopItem
{
	private ComponentName component;

	public ComponentItem(String key, int sortOrder)
	{
		super(key, sortOrder);
		String[] splits = key.split("-");
		this.component = new ComponentName(splits[0], splits[1]);
	}

	@Override
	public final int getType()
	{
		return 2;
	}

	public final ComponentName getComponent()
	{
		return component;
	}
}
