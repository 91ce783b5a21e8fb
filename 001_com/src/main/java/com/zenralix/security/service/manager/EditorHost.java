package com.zenralix.security.service.manager;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

/**
 * Proxy for a LocalBroadcastReceiverStub living in another process: receive() goes over the binder.
 */
final class EditorHost implements LocalBroadcastReceiverInterface
{
	private final IBinder remote;

	EditorHost(IBinder remote)
	{
		this.remote = remote;
	}

	@Override
	public IBinder asBinder()
	{
		return remote;
	}

	@Override
	public void receive(Intent intent)
	{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try
		{
			data.writeInterfaceToken("com.zenralix.security.service.manager.ILocalBroadcastReceiver");
			if (intent != null)
			{
				data.writeInt(1);
				intent.writeToParcel(data, 0);
			}
			else
			{
				data.writeInt(0);
			}
			remote.transact(LocalBroadcastReceiverStub.TRANSACTION_receive, data, reply, 0);
			reply.readException();
		}
		catch (Exception e)
		{
		}
		finally
		{
			reply.recycle();
			data.recycle();
		}
	}
}
