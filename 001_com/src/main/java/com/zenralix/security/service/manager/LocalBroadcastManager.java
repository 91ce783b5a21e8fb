/*
 * Keeps a registry of broadcast listeners by action, delivers intents to them, and publishes
 * itself through ServiceCache when constructed. A plain BroadcastReceiver is wrapped once in a
 * ForwardingReceiver and then registered like any binder. Each binder gets a handler: its local
 * receiver interface when it lives in this process, otherwise an EditorHost around it. sendOrdered
 * stores the intent as the sticky one for its action before sending, and every later register for
 * that action gets it back and replayed until deliver removes it.
 */
package com.zenralix.security.service.manager;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

final class LocalBroadcastManager extends LocalBroadcastManagerStub implements
		BroadcastDispatcher
{

	private HashMap					handlersByBinder		= new HashMap();
	/**
	 * Binder to the set of actions it registered; this lock also guards bindersByAction, so the
	 * two maps change together.
	 */
	private HashMap					actionsByBinder			= new HashMap();
	/**
	 * Reverse index from action to binders; a set can be left empty after unregister, and send
	 * still finds it.
	 */
	private HashMap					bindersByAction			= new HashMap();
	private HashMap					stickyIntents			= new HashMap();
	/**
	 * One ForwardingReceiver per BroadcastReceiver; registering the same receiver again only adds
	 * the action to its existing wrapper.
	 */
	private HashMap					receiverEntries			= new HashMap();

	public LocalBroadcastManager()
	{
		ServiceCache.putBinder("LocalBroadcastManager", this);
	}

	@Override
	public final Intent register(BroadcastReceiver receiver, String action)
	{
		ForwardingReceiver forwardingReceiver = null;
		if (receiver != null)
		{
			synchronized (receiverEntries)
			{
				forwardingReceiver = (ForwardingReceiver) receiverEntries
						.get(receiver);
				if (forwardingReceiver == null)
				{
					forwardingReceiver = new ForwardingReceiver(receiver,
							action);
					receiverEntries.put(receiver, forwardingReceiver);
				}
				else
				{
					forwardingReceiver.addAction(action);
				}
			}
		}
		// A null receiver is passed on as null, which records nothing and only returns the sticky
		// intent, if any.
		return register(forwardingReceiver, action);
	}

	@Override
	public final Intent register(IBinder binder, String action)
	{
		LocalBroadcastReceiverInterface handler;
		if (binder != null)
		{
			synchronized (actionsByBinder)
			{
				HashSet set = (HashSet) actionsByBinder.get(binder);
				if (set == null)
				{
					set = new HashSet(1);
					actionsByBinder.put(binder, set);
				}
				set.add(action);
				set = (HashSet) bindersByAction.get(action);
				if (set == null)
				{
					set = new HashSet(1);
					bindersByAction.put(action, set);
				}
				set.add(binder);
			}
			synchronized (handlersByBinder)
			{
				handler = (LocalBroadcastReceiverInterface) handlersByBinder
						.get(binder);
				if (handler == null)
				{
					if (binder != null)
					{
						// queryLocalInterface yields the receiver object itself only when it lives
						// in this process; for a remote binder it is null and the EditorHost path
						// is taken.
						IInterface intf = binder
								.queryLocalInterface("com.zenralix.security.service.manager.ILocalBroadcastReceiver");
						if (intf != null
								&& (intf instanceof LocalBroadcastReceiverInterface))
						{
							handler = (LocalBroadcastReceiverInterface) intf;
						}
						else
						{
							handler = new EditorHost(binder);
						}
					}
					else
					{
						handler = null;
					}
					handlersByBinder.put(binder, handler);
				}
			}
		}
		else
		{
			handler = null;
		}
		// Replaying the sticky intent lets a late registrant see the last sendOrdered intent for
		// the action; with none stored, null is returned.
		synchronized (stickyIntents)
		{
			Intent intent = (Intent) stickyIntents.get(action);
			if (intent == null)
			{
				return null;
			}
			try
			{
				handler.receive(intent);
			}
			catch (Exception e)
			{
				// delivery failures are ignored; the sticky intent is still returned
			}
			return intent;
		}
	}

	@Override
	public final void unregister(BroadcastReceiver receiver)
	{
		ForwardingReceiver forwardingReceiver;
		synchronized (receiverEntries)
		{
			forwardingReceiver = (ForwardingReceiver) receiverEntries
					.remove(receiver);
		}
		unregister(forwardingReceiver);
		if (forwardingReceiver != null)
		{
			forwardingReceiver.receiver = null;
			forwardingReceiver.actions = null;
		}
	}

	@Override
	public final void unregister(IBinder binder)
	{
		if (binder != null)
		{
			synchronized (actionsByBinder)
			{
				// Each of the binder's actions loses it from its set; the sets themselves stay
				// even when they become empty.
				HashSet set = (HashSet) actionsByBinder.remove(binder);
				if (set != null)
				{
					for (Iterator it = set.iterator(); it.hasNext();)
					{
						String action = (String) it.next();
						HashSet binders = (HashSet) bindersByAction.get(action);
						if (binders != null)
							binders.remove(binder);
					}

				}
			}
			synchronized (handlersByBinder)
			{
				handlersByBinder.remove(binder);
			}
		}
	}

	@Override
	public final boolean send(Intent intent)
	{
		synchronized (actionsByBinder)
		{
			String action = intent.getAction();
			HashSet binders = (HashSet) bindersByAction.get(action);
			if (binders != null)
			{
				for (Iterator iterator = binders.iterator(); iterator.hasNext();)
				{
					IBinder binder = (IBinder) iterator.next();
					try
					{
						((LocalBroadcastReceiverInterface) handlersByBinder
								.get(binder)).receive(intent);
					}
					catch (Exception exception)
					{
						// drop receivers whose process has died
						if (!binder.isBinderAlive())
						{
							// Only this action's set loses the dead binder; its handler and its
							// actionsByBinder entry remain until unregister.
							iterator.remove();
						}
					}
				}

				// True whenever the action has a set, even an empty one or one where every
				// delivery failed; false only for an action never registered.
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	@Override
	public final boolean sendOrdered(Intent intent)
	{
		synchronized (stickyIntents)
		{
			stickyIntents.put(intent.getAction(), intent);
		}
		return send(intent);
	}

	@Override
	public final void deliver(Intent intent)
	{
		synchronized (stickyIntents)
		{
			// Matches on action only, so any intent with the same action clears the stored one.
			stickyIntents.remove(intent.getAction());
		}
	}
}
