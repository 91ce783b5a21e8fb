/*
 * Keeps a set of live activities and, when the set becomes empty while not suspended, posts an
 * exit check to run 5 seconds later on a main-looper handler. Adding an activity drops every
 * pending callback on that handler, which cancels a scheduled check. suspend stops removals from
 * scheduling the check, and resume schedules it again if no activity is registered. isForeground
 * reads the process's oom_adj, and any read or parse failure counts as background.
 */
package com.zenralix.security.ui;

import android.app.Activity;
import android.os.Handler;

import com.zenralix.security.LBEApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashSet;

public final class BackgroundExitMonitor {
	private static final HashSet activities = new HashSet();
	private static Handler handler = null;
	private static boolean suspended = false;

	private static File oomAdjFile = new File("/proc/self/oom_adj");

	static Runnable exitTask = new ExitCheckTask();

	public static int activityCount() {
		return activities.size();
	}

	public static void removeActivity(final Activity activity) {
		activities.remove(activity);
		if (activities.size() == 0 && !suspended) {
			getHandler().postDelayed(exitTask, 5000);
		}
	}

	public static void suspend() {
		suspended = true;
	}

	public static void addActivity(final Activity activity) {
		// Clears every pending callback on the shared handler, so an exit check already scheduled
		// is cancelled as soon as an activity registers again.
		getHandler().removeCallbacksAndMessages(null);
		activities.add(activity);
	}

	public static void resume() {
		suspended = false;
		if (activities.size() == 0 && !suspended) {
			getHandler().postDelayed(exitTask, 5000);
		}
	}

	// An oom_adj of 0 or below means the process is in the foreground.
	static boolean isForeground() {
		try {
			BufferedReader oomAdjIn = new BufferedReader(new FileReader(oomAdjFile));
			String line = oomAdjIn.readLine();
			oomAdjIn.close();
			return Integer.parseInt(line) <= 0;
		} catch (Exception e) {
			return false;
		}
	}

	static Handler getHandler() {
		if (handler == null) {
			// Built lazily on the application's main looper, so posted checks run on the UI thread
			// whichever thread first calls this.
			handler = new Handler(LBEApplication.getInstance().getMainLooper());
		}
		return handler;
	}
}
