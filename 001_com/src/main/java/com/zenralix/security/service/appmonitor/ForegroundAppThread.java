/*
 * Polls the top task's activity once per second and reports to its listener only when the top
 * package differs from the last one seen, so switches between activities of one app are not
 * reported.
 */
package com.zenralix.security.service.appmonitor;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

public final class ForegroundAppThread extends Thread {
	private boolean stopped;
	private AppMonitorListener listener;
	private ActivityManager activityManager;
	private String lastPackage; 
	
	public ForegroundAppThread(Context ctx, AppMonitorListener listener){
		activityManager = (ActivityManager)ctx.getSystemService(Context.ACTIVITY_SERVICE);
		this.listener = listener;
	}
	
	@Override
	public final void interrupt() {
		// Replaces thread interruption with a flag; a sleep in progress is not cut short, so
		// stopping can take up to a second.
		this.stopped = true;
	}

	@Override
	public final void run() {
		while(!this.stopped){
			try {
				ComponentName topName = activityManager.getRunningTasks(1).get(0).topActivity;
				if(!TextUtils.equals(topName.getPackageName(), lastPackage)){
				      lastPackage = topName.getPackageName();
				      listener.onTopActivityChanged(lastPackage, topName.getClassName());
				    }
			} catch (Exception e) {
			}
		    SystemClock.sleep(1000);
		}
	}
	
	
}
