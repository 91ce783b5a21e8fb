/*
 * Empty placeholder slot with a null key and id 0, holding only a sort order.
 */
package com.zenralix.security.ui.desktop;

public final class BlankItem extends DesktopItem
{
	public BlankItem(int sortOrder)
	{
		super(null, sortOrder);
	}

	@Override
	public final int getType()
	{
		return 0;
	}
}
