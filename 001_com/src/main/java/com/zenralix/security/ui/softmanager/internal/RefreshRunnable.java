/*
 * Runnable posted by AppSizeObserver that calls refreshList on that observer's owning fragment.
 */
package com.zenralix.security.ui.softmanager.internal;

final class RefreshRunnable implements Runnable
{
	final AppSizeObserver observer;

	RefreshRunnable(final AppSizeObserver appSizeObserver)
	{
		this.observer = appSizeObserver;
	}

	@Override
	public final void run()
	{
		observer.owner.refreshList();
	}
}
