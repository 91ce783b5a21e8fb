/*
 * Runs an adware scan over a queued list of app packages on a background thread while holding a
 * partial wake lock. Callers queue packages with addApp before start. run then passes each package
 * through AdwareManager.buildDetail, collects the results and fires the overridable hooks.
 * Afterwards it deletes each scanned package's rows through the AdwareProvider content URI and
 * bulk-inserts the new ones. interrupt only sets a flag that the loop checks between apps.
 */
package com.zenralix.security.service.adblock;

import android.content.ContentValues;
import android.content.Context;
import android.os.PowerManager;

import com.zenralix.security.service.adblock.adware.AdwareResult;
import com.zenralix.security.utility.AppPackageFile;
import java.util.ArrayList;

public class AdwareScanThread extends Thread {
	private Context context;
	private boolean cancelled = false;
	private ArrayList apps;
	private AdwareManager scanner;
	private ArrayList results;
	
	public AdwareScanThread(Context context) {
		this.context = context;
		this.scanner = new AdwareManager(context);
		this.apps = new ArrayList();
		this.results = new ArrayList();
	}
	
	public final ArrayList getApps() {
		return this.apps;
	}
	
	public void onBeforeEachApp() {
	}
	
	public void onItemScanned(int idx, AppPackageFile pkg, AdwareResult result) {
	}
	
	public void onScanStart() {
	}
	
	public void onScanEnd() {
	}
	
	public final void addApp(AppPackageFile pkg) {
		// Once the thread is alive, added packages are ignored, because run is iterating over this
		// list.
		if(isAlive()) return;
		apps.add(pkg);
	}
	
	@Override
	public final void interrupt() {
		cancelled = true;
	}
	
	@Override
	public void run() {
		
		PowerManager.WakeLock wakelock = null;
		try {
			PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
			wakelock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AdwareScan");
			wakelock.acquire();
			
			onScanStart();
			results.clear();
			for(Object o : apps) {
				if(cancelled) break;
				onBeforeEachApp();
				AppPackageFile pkg = (AppPackageFile)o;
				AdwareResult result = scanner.buildDetail(pkg);
				results.add(result);
				// indexOf returns the first match, so a package queued twice reports the earlier
				// index both times.
				onItemScanned(apps.indexOf(o), pkg, result);
			}
			ContentValues[] values = new ContentValues[results.size()];
			int counter = 0;
			for(Object o : results) {
				AdwareResult result = (AdwareResult)o;
				values[counter++] = result.toContentValues();
				// Old rows for each package are deleted before the single bulkInsert below writes
				// all the new rows together.
				context.getContentResolver().delete(AdwareProvider.CONTENT_URI, "package=?", new String[]{result.packageName});
			}
			context.getContentResolver().bulkInsert(AdwareProvider.CONTENT_URI, values);
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			// onScanEnd runs even after an exception or a cancellation.
			onScanEnd();
			if(wakelock != null) wakelock.release();
		}
	}
}
