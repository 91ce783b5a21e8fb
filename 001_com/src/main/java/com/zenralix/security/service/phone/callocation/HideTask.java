/*
 * Runnable that hides the owning call location window when run.
 */
package com.zenralix.security.service.phone.callocation;

final class HideTask
	implements Runnable
{

	public final void run()
	{
		owner.hide();
	}

	HideTask(final CallLocationWindow _param)
	{
		owner = _param;
	}

	final CallLocationWindow owner;
}
