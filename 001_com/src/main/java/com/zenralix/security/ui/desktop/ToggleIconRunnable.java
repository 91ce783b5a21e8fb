/*
 * Runs when a toggle tile's flip is edge-on and sets its icon to level 1 for on or 0 for off,
 * through the row's ViewHolder tag.
 */
package com.zenralix.security.ui.desktop;

import android.view.View;

final class ToggleIconRunnable implements Runnable
{
	final DesktopAdapter adapter;
	private final View view;
	private final boolean checked;

	ToggleIconRunnable(DesktopAdapter adapter, View view, boolean checked)
	{
		this.adapter = adapter;
		this.view = view;
		this.checked = checked;
	}

	@Override
    public final void run()
	{
		ViewHolder holder = (ViewHolder)view.getTag();
		holder.icon.setImageLevel(checked ? 1 : 0);
	}
}
