/*
 * Sets the brightness tile's icon level after the first half of the flip. The bands are: below 0
 * gives 0, 0 to 60 gives 1, 61 to 120 gives 2, 121 to 180 gives 3, and anything higher gives 4, so
 * 120 gives 2.
 */
package com.zenralix.security.ui.desktop;

import android.view.View;

final class IconLevelRunnable implements Runnable
{
	final DesktopAdapter adapter;
	private final View view;
	private final int level;

	IconLevelRunnable(DesktopAdapter adapter, View view, int level)
	{
		this.adapter = adapter;
		this.view = view;
		this.level = level;
	}

	@Override
	public final void run()
	{
		ViewHolder holder = (ViewHolder)view.getTag();

		if (level < 0)
		{
			holder.icon.setImageLevel(0);
		}
		else if (level < 60 * 1 + 1)
		{
			holder.icon.setImageLevel(1);
		}
		else if (level < 60 * 2 + 1)
		{
			holder.icon.setImageLevel(2);
		}
		else if (level < 60 * 3 + 1)
		{
			holder.icon.setImageLevel(3);
		}
		else
		{
			holder.icon.setImageLevel(4);
		}
	}
}
