/*
 * On creation, starts a worker thread and registers a receiver for two app broadcasts through
 * BroadcastManager. It then waits for the worker to signal readiness, sends message 3 to the
 * handler and only then listens for connectivity changes. The worker thread and both receivers are
 * built with this monitor and can reach its package-visible fields.
 */
package com.zenralix.security.service.messages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.manager.BroadcastManager;

import java.util.concurrent.CountDownLatch;

public final class UserActivityMonitor {
	private static UserActivityMonitor instance;
	/**
	 * Ten minutes in milliseconds, 600000.
	 */
	static int timeout = 10 * 60 * 1000;

	CountDownLatch readyLatch;
	Context context;
	/**
	 * Static, so each construction overwrites it with the stored "firstruntime" value.
	 */
	static long firstRunTime = 0;

	/**
	 * Still null when the constructor starts. The constructor calls handler.sendEmptyMessage as
	 * soon as the latch opens, so handler must be set before the latch is counted down.
	 */
	Handler handler = null;

	/**
	 * Field initialisers run before the constructor body, so the thread object already exists
	 * here, but it is only started after readyLatch is created.
	 */
	Thread initThread = new ReportWriterThread(this);
	private BroadcastReceiver userActionReceiver = new IntentReceiver(this);
	private BroadcastReceiver connectivityReceiver = new NetworkStateReceiver(this);

	ServiceConfigBuilder state;

	private UserActivityMonitor(Context context) {
		this.context = context;
		firstRunTime = SettingsStore.getLong2("firstruntime");
		readyLatch = new CountDownLatch(1);
		initThread.start();
		BroadcastManager.getInstance().register(userActionReceiver,
				"com.zenralix.security.habit.userclick");
		BroadcastManager.getInstance().register(userActionReceiver,
				"com.zenralix.security.intent.test");
		// Block until the worker thread signals that it is ready.
		try {
			readyLatch.await();
		} catch (Exception e) {
		}
		handler.sendEmptyMessage(3);
		// The latch is single use and is cleared once the wait is over.
		readyLatch = null;

		IntentFilter intentFilter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		// Connectivity changes are received only after the worker is ready and message 3 has been
		// sent.
		context.registerReceiver(connectivityReceiver, intentFilter);

	}

	/**
	 * Returns null outside the service process (LBEApplication.isServiceProcess()), so callers must check for null.
	 * Construction runs under the class lock, so other callers wait through the constructor's
	 * blocking startup.
	 */
	public static UserActivityMonitor getInstance() {
		synchronized (UserActivityMonitor.class) {
			if (LBEApplication.isServiceProcess()) {
				if (instance == null) {
					instance = new UserActivityMonitor(LBEApplication.getInstance());
				}
				return instance;
			}
		}
		return null;

	}
}
