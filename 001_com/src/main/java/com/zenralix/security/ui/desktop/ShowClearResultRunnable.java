/*
 * Runs on the UI thread once a clear pass has been calculated. It refreshes the running-apps list,
 * reports the outcome in a toast and animates the memory percent to its new value. It then hands
 * over to AfterToastRunnable, which closes the activity.
 */
package com.zenralix.security.ui.desktop;

import android.text.format.Formatter;
import android.widget.Toast;

import com.zenralix.security.utility.SystemStats;

final class ShowClearResultRunnable implements Runnable {
	final ClearResultListener owner;
	private final long freedBytes;
	private final int killedCount;
	
	ShowClearResultRunnable(ClearResultListener owner, long freedBytes, int killedCount) {
		this.owner = owner;
		this.freedBytes = freedBytes;
		this.killedCount = killedCount;
	}
	
	@Override
	public final void run() {
		owner.owner.activity.runningAppsFragment.refresh();
		// Zero freed bytes counts as nothing cleared and leaves lastClearTime unchanged. Any other
		// value records the current time and reports the killed count with the formatted size.
		if (freedBytes == 0L) {
			Toast.makeText(owner.owner.activity, owner.owner.activity.getString(com.zenralix.security.R.string.string_clean_noapp_was_cleared), 0).show();
		} else {
			DesktopFloatWindowActivity.lastClearTime = System.currentTimeMillis();
			Toast.makeText(owner.owner.activity,
					owner.owner.activity.getString(com.zenralix.security.R.string.string_clean_finish,
							new Object[] { killedCount, Formatter.formatShortFileSize(owner.owner.activity, freedBytes) }),
							Toast.LENGTH_SHORT).show();
		}
		owner.owner.activity.tvMemoryPercent.animatePercent(300, new AfterToastRunnable(this), new int[] { (int) SystemStats.getMemoryInfo()[2] });
	}
}
