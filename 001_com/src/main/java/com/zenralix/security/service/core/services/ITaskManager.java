/*
 * Binder contract whose eight methods TaskManagerStub and TaskManagerProxy carry between
 * processes. Two return string arrays, one returns a map and one an IPSparseArray. The other four
 * take pids or a list and return nothing, and the transaction codes 1 to 8 are fixed in those two
 * classes.
 */
package com.zenralix.security.service.core.services;

import android.os.IInterface;
import android.os.RemoteException;

import com.zenralix.security.utility.IPSparseArray;

import java.util.List;
import java.util.Map;

public interface ITaskManager extends IInterface {

	public abstract Map getTaskMap() throws RemoteException;

	public abstract IPSparseArray getTaskArray() throws RemoteException;

	public abstract String[] getRunningTasks() throws RemoteException;

	public abstract String[] getRecentTasks() throws RemoteException;

	public abstract void killTasks(int[] pids) throws RemoteException;

	public abstract void removeTask(int pid) throws RemoteException;

	public abstract void clearTask(int pid) throws RemoteException;

	public abstract void addTasks(List list) throws RemoteException;

}
