/*
 * Runs each registered scanner on the calling thread and collects their items, keeping a score
 * that starts at 100 and drops by each failed item's score. Scanners report through the shared
 * ScanProgressListener, which updates totalProgress, reservedProgress and progressOffset and
 * forwards them to the ScanListener. Pause and stop are plain flags that waitWhilePaused polls.
 */
package com.zenralix.security.ui.home.scan;

import android.content.Context;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.os.SystemClock;

import com.zenralix.security.SettingsStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class ScanController {
	/**
	 * This is a process-wide kill flag, and nothing in this class clears it.
	 */
	private static boolean killed2 = false;
	private Scanner autostartScanner;
	private Scanner cacheScanner;
	private ScanCallback callback = new ScanProgressListener(
			this);
	/**
	 * A LinkedHashSet keeps insertion order, so the settings check runs first and the rule check
	 * last.
	 */
	LinkedHashSet scanners;
	private Scanner processScanner;
	private Scanner settingsScanner;
	private Scanner ruleScanner;

	private Scanner trafficScanner;
	private Scanner virusScanner;
	ScanListener listener;
	ScanController() {
		settingsScanner = new SettingsScanner(this);
		trafficScanner = new TrafficScanner(this);
		processScanner = new ProcessScanner(this);
		virusScanner = new VirusScanner(this);
		cacheScanner = new CacheScanner(this);
		autostartScanner = new AutostartScanner(this);
		ruleScanner = new BlockRecordScanner(this);
		scanners = new LinkedHashSet();
		scanners.add(settingsScanner);
		scanners.add(processScanner);
		scanners.add(autostartScanner);
		scanners.add(trafficScanner);
		scanners.add(cacheScanner);
		scanners.add(virusScanner);
		scanners.add(ruleScanner);
	}

	public static void kill() {
		killed2 = true;
	}

	public static boolean isKilled() {
		return killed2;
	}
	private boolean paused;
	private boolean stopped;
	private boolean scanning;
	/**
	 * totalProgress holds the score, reservedProgress an amount held back after a failed type 12
	 * item, and progressOffset the summed limits of the scanners already finished.
	 */
	int totalProgress;
	int progressOffset;
	int reservedProgress;

	/**
	 * Waits in 500 ms sleeps while paused and returns true once stop has been called; every caller
	 * treats true as a cancel.
	 */
	final boolean waitWhilePaused() {
		while (paused && !stopped) {
			SystemClock.sleep(500);
		}
		return stopped;
	}

	public final ArrayList scan(Context context, ScanListener listener) {
		WakeLock wakelock = null;
		ArrayList items = new ArrayList();
		try {
			// The wake lock is released in finally, even when a scanner throws.
			wakelock = ((PowerManager) context.getSystemService("power")).newWakeLock(1, "scan");
			wakelock.acquire();
			totalProgress = 100;
			reservedProgress = 0;
			progressOffset = 0;
			paused = false;
			stopped = false;
			scanning = true;
			this.listener = listener;
			if (this.listener != null) {
				SettingsStore.getInt2("scan_record");
				this.listener.onStart2();
				this.listener.onProgress(100, 0, "");
			}
			Iterator iterator = scanners.iterator();
			while (iterator.hasNext()) {
				if(waitWhilePaused()) {
					break;
				}
				Scanner scanner = (Scanner) iterator.next();
				items.addAll(scanner.scan(context, callback));
			}
			if (stopped) {
				if (this.listener != null) {
					this.listener.onCancel();
				}
			} else {
				// The stored score is the remaining total minus the reserve; for example, 100
				// minus 20 in failed scores minus a reserve of 10 gives 70.
				int final_progress = totalProgress
						- reservedProgress;
				SettingsStore
						.setInt("scan_record", final_progress);
				SettingsStore.setLong("scan_time",
						System.currentTimeMillis());
				if (this.listener != null) {
					this.listener.onProgress(final_progress, 100, "");
					this.listener.onFinish();
				}
			}
			scanning = false;
			stopped = false;
			this.listener = null;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (wakelock != null && wakelock.isHeld()) {
					wakelock.release();
				}
			} catch (Throwable e) {
			}
		}
		return items;
	}

	public final void setPaused(boolean pause) {
		paused = pause;
	}

	public final void stop() {
		stopped = true;
	}

	public final boolean isScanning() {
		return scanning;
	}

}
