/*
 * Server-side base for ITaskManager: a subclass implements the eight task methods, and onTransact
 * sends each incoming code to one of them. It reads arguments and writes results in the layout
 * TaskManagerProxy uses. asInterface returns the local object when the binder belongs to this
 * process, and a TaskManagerProxy otherwise.
 */
package com.zenralix.security.service.core.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenralix.security.utility.IPSparseArray;

import java.util.List;
import java.util.Map;

public abstract class TaskManagerStub extends Binder implements ITaskManager {

	public static ITaskManager asInterface(IBinder binder) {
		if (binder == null)
			return null;
		IInterface local = binder
				.queryLocalInterface("com.zenralix.security.service.core.services.ITaskManager");
		// instanceof guards the cast in case the local interface is of another type.
		if ((local != null) && (local instanceof ITaskManager)) {
			return (ITaskManager) local;
		}
		return new TaskManagerProxy(binder);
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		default:
			// Unrecognised codes fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		case 1: // getRunningTasks
			// Throws SecurityException if the request's interface token does not match.
			data.enforceInterface("com.zenralix.security.service.core.services.ITaskManager");
			String[] tasks = this.getRunningTasks();
			reply.writeNoException();
			reply.writeStringArray(tasks);
			return true;
		case 2: // getTaskMap
			data.enforceInterface("com.zenralix.security.service.core.services.ITaskManager");
			Map map = this.getTaskMap();
			reply.writeNoException();
			reply.writeMap(map);
			return true;
		case 3: // getTaskArray
			data.enforceInterface("com.zenralix.security.service.core.services.ITaskManager");
			IPSparseArray array = this.getTaskArray();
			reply.writeNoException();
			if (array != null) {
				reply.writeInt(0x1);
				// Flag 0x1 is PARCELABLE_WRITE_RETURN_VALUE, telling the parcelable it is being
				// written as a return value.
				array.writeToParcel(reply, 0x1);
			} else {
				// Zero marks a null array, so the proxy returns null without reading further.
				reply.writeInt(0x0);
			}
			return true;
		case 4: // getRecentTasks
			data.enforceInterface("com.zenralix.security.service.core.services.ITaskManager");
			String[] tasks0 = this.getRecentTasks();
			reply.writeNoException();
			reply.writeStringArray(tasks0);
			return true;
		case 5: // killTasks
			data.enforceInterface("com.zenralix.security.service.core.services.ITaskManager");
			// A length of -1 comes back as a null array, which is passed on to killTasks
			// unchanged.
			int[] pids = data.createIntArray();
			this.killTasks(pids);
			reply.writeNoException();
			return true;
		case 6: // removeTask
			data.enforceInterface("com.zenralix.security.service.core.services.ITaskManager");
			int pid = data.readInt();
			this.removeTask(pid);
			reply.writeNoException();
			return true;
		case 7: // clearTask
			data.enforceInterface("com.zenralix.security.service.core.services.ITaskManager");
			int pid2 = data.readInt();
			this.clearTask(pid2);
			reply.writeNoException();
			return true;
		case 8: // addTasks
			data.enforceInterface("com.zenralix.security.service.core.services.ITaskManager");
			// Reads the list the proxy wrote with writeList, resolving element classes through
			// this stub's class loader.
			List list = data.readArrayList(this.getClass()
					.getClassLoader());
			this.addTasks(list);
			reply.writeNoException();
			return true;
		// IBinder.INTERFACE_TRANSACTION: replies with the descriptor.
		case 1598968902:
			reply.writeString("com.zenralix.security.service.core.services.ITaskManager");
			return true;
		}
	}
}
