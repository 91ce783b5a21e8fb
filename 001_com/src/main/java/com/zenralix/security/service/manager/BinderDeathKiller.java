/*
 * Exits the whole process with status 0 as soon as the watched binder dies.
 */
package com.zenralix.security.service.manager;

import android.os.IBinder;

final class BinderDeathKiller implements IBinder.DeathRecipient
{
	final RemoteBroadcastManager	owner;

	BinderDeathKiller(RemoteBroadcastManager owner)
	{
		this.owner = owner;
	}

	public final void binderDied()
	{
		System.exit(0);
	}
}
