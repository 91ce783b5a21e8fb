/*
 * Each run calls notifyDataSetChanged, which redraws all tiles and re-posts this task while
 * observed.
 */
package com.zenralix.security.ui.desktop;

final class RefreshRunnable implements Runnable
{
	final DesktopAdapter adapter;

	RefreshRunnable(DesktopAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
    public final void run()
	{
		adapter.notifyDataSetChanged();
	}
}
