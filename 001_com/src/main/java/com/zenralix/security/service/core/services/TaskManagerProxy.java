/*
 * Client-side ITaskManager that packs each call into a Parcel, sends it on the remote binder with
 * the code TaskManagerStub expects, from getRunningTasks 1 to addTasks 8, and decodes the reply.
 * Every method writes the interface token first and calls readException, so a failure recorded by
 * the service surfaces here as an exception. Each one recycles both parcels in finally.
 */
package com.zenralix.security.service.core.services;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenralix.security.utility.IPSparseArray;

import java.util.List;
import java.util.Map;

final class TaskManagerProxy implements ITaskManager {
	private IBinder remote;

	TaskManagerProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public final void addTasks(List list) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.zenralix.security.service.core.services.ITaskManager");
			// writeList tags each element with its type, so readArrayList on the stub side can
			// rebuild it with the stub's class loader.
			data.writeList(list);
			this.remote.transact(8, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final IBinder asBinder() {
		return this.remote;
	}

	@Override
	public final void clearTask(int pid) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.zenralix.security.service.core.services.ITaskManager");
			data.writeInt(pid);
			// Code 7, and removeTask sends the same single pid with code 6.
			this.remote.transact(7, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final IPSparseArray getTaskArray() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.zenralix.security.service.core.services.ITaskManager");
			this.remote.transact(3, data, reply, 0);
			reply.readException();
			IPSparseArray array = null;
			// The stub writes 1 before a non-null array and 0 for null, so a 0 here returns null
			// without reading further.
			if (reply.readInt() != 0) {
				array = (IPSparseArray) IPSparseArray.CREATOR.createFromParcel(reply);
			}
			return array;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final Map getTaskMap() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.zenralix.security.service.core.services.ITaskManager");
			this.remote.transact(2, data, reply, 0);
			reply.readException();
			// Uses this class's loader to resolve any custom classes stored in the map the stub
			// wrote with writeMap.
			return reply.readHashMap(this.getClass()
					.getClassLoader());
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final String[] getRecentTasks() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.zenralix.security.service.core.services.ITaskManager");
			this.remote.transact(4, data, reply, 0);
			reply.readException();
			// A null array from the service arrives as null rather than as an empty array.
			return reply.createStringArray();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final String[] getRunningTasks() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.zenralix.security.service.core.services.ITaskManager");
			// Code 1, and getRecentTasks uses code 4 with the same string-array reply.
			this.remote.transact(1, data, reply, 0);
			reply.readException();
			return reply.createStringArray();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final void killTasks(int[] pids) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.zenralix.security.service.core.services.ITaskManager");
			// writeIntArray writes the length and then each pid; a null array is sent as length
			// -1, and the stub's createIntArray yields null.
			data.writeIntArray(pids);
			this.remote.transact(5, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final void removeTask(int pid) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.zenralix.security.service.core.services.ITaskManager");
			data.writeInt(pid);
			this.remote.transact(6, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
