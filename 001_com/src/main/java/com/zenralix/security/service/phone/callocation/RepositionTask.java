/*
 * Sets the window's left edge from its measured width. When snapLeft is set it centers the window
 * on the visible display frame; otherwise it turns a stored center x into a left edge by
 * subtracting half the width. It then updates the window layout.
 */
package com.zenralix.security.service.phone.callocation;

import android.graphics.Rect;

final class RepositionTask
	implements Runnable
{

	public final void run()
	{
		int i = uiWithOwner.rootView.getWidth();
		if(uiWithOwner.snapLeft)
		{
			Rect rect = new Rect();
			uiWithOwner.rootView.getWindowVisibleDisplayFrame(rect);
			uiWithOwner.layoutParams.x = rect.centerX() - i / 2;
		} else
		{
			uiWithOwner.layoutParams.x = uiWithOwner.layoutParams.x - i / 2;
		}
		try
		{
			uiWithOwner.windowManager.updateViewLayout(uiWithOwner.rootView, uiWithOwner.layoutParams);
		}
		catch(Exception exception)
		{
			return;
		}
	}

	RepositionTask(final CallLocationWindow _param)
	{
		uiWithOwner = _param;
	}

	final CallLocationWindow uiWithOwner;
}
