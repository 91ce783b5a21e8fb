/*
 * Runs a virus scan as the loader's background work and returns the infected items as
 * ScanResultItem objects. It first scans installed apps that are not system apps, then, unless
 * scanMode is 1, walks every writable storage. Every result also goes to a VirusScanReporter,
 * which is cleared at the start and flushed at the end. Progress goes to a weakly held
 * ScanProgressListener, so once the listener is collected each callback does nothing. The UI
 * thread steers the run with setPaused and reads isLoading, and isAbandoned ends both phases
 * early.
 */
package com.zenralix.security.ui.antivirus;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.SystemClock;

import com.zenralix.security.service.antivirus.ApkFileLister;
import com.zenralix.security.service.antivirus.VirusScanReporter;
import com.zenralix.security.service.antivirus.VirusScanner;
import com.zenralix.security.service.antivirus.internal.VirusResultItem;
import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.NativeUtils;
import com.zenralix.security.utility.PackageManagerWrapper;
import com.zenralix.security.utility.ResultLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

final class VirusScanLoader extends ResultLoader {
	WeakReference progressListener;
	/**
	 * Polled every 500 ms by both scan loops; while it is true the worker sleeps instead of
	 * scanning.
	 */
	boolean paused = false;
	/**
	 * True only from the reporter reset in loadData until just before the final flush.
	 */
	boolean loading = false;

	public VirusScanLoader(Context context, ScanProgressListener listener) {
		super(context);
		this.progressListener = new WeakReference(listener);
	}

	@Override
	public final List loadData() {
		VirusScanReporter reporter = new VirusScanReporter(getContext());
		reporter.clear();
		ArrayList results = new ArrayList();
		this.loading = true;
		// scan flags: quick scan (mode 1) uses a reduced set
		int flags;
        if (VirusScanActivity.scanMode == 1) {
            flags = 1;
        } else {
            flags = 2170899;
        }
		VirusScanner scanner = new VirusScanner(getContext());
		scanner.start();
		List packages = new PackageManagerWrapper(getContext()).getInstalledPackages(0);
		// Called once, with the number of installed packages, before any progress is reported.
		if (this.progressListener.get() != null)
			((ScanProgressListener) this.progressListener.get()).onTotalCount(packages.size());
		for (int j = 0;; ++j) {
			if (j >= packages.size())
				break;
			// Waits while paused; abandoning the loader also ends the wait, so the check that
			// follows can exit.
			while (true) {
				if ((!(this.paused)) || (isAbandoned()))
					break;
				SystemClock.sleep(500L);
			}
			if (isAbandoned())
				break;
			// Each app gives two progress calls. With 40 packages, j = 5 reports 5 of 40 before
			// scanning and 6 of 40 after. Skipped system apps and apps that fail to scan get only
			// the first call.
			if (this.progressListener.get() != null)
				((ScanProgressListener) this.progressListener.get()).onProgress(j, packages.size(), null, null);
			PackageInfo info = (PackageInfo) packages.get(j);
			// system packages are skipped
			if (info.applicationInfo.uid < 10000)
				continue;
			// A failure on one app is swallowed, so the scan goes on with the next package.
			try {
				AppPackageFile appFile = new AppPackageFile(info);
				if (this.progressListener.get() != null)
					((ScanProgressListener) this.progressListener.get()).onAppInfo(appFile.getIcon(), appFile.getLabel());
				VirusResultItem result = scanner.scanPackage(appFile, flags, true);
				// In this phase, only a non-empty threat name with a nonzero level becomes a
				// result. Every scan result, clean or not, still goes to the reporter.
				if ((result.getVirusName() != null) && (result.getVirusName().length() > 0) && (result.getLevel() != 0))
					results.add(new ScanResultItem(result, true, appFile));
				reporter.addResult(result);
				if (this.progressListener.get() != null)
					((ScanProgressListener) this.progressListener.get()).onProgress(j + 1, packages.size(), null, result);
			} catch (Exception e) {
			}
		}
		if ((!(isAbandoned())) && (VirusScanActivity.scanMode != 1)) {
			// The set merges duplicate storage roots returned by NativeUtils.
			HashSet storages = new HashSet();
			storages.addAll(NativeUtils.findWritableStorages());
			Iterator storageIterator = storages.iterator();
			while (storageIterator.hasNext()) {
				File root = (File) storageIterator.next();
				// breadth-first walk over the storage, scanning every entry
				LinkedList pending = new LinkedList();
				pending.add(root);
				// Each round first honours the pause flag, then stops when the loader is abandoned
				// or the queue is empty.
				while (true) {
					if (this.paused && !isAbandoned()) {
						SystemClock.sleep(500L);
						continue;
					}
					if (isAbandoned() || pending.isEmpty())
						break;
					File current = (File) pending.removeFirst();
					if (current == null)
						break;
					// Readable directories are expanded, and the entries ApkFileLister returns
					// join the end of the queue. The progress call passes a total of 0 and the
					// path with the first match of the root's path removed.
					if (current.exists() && current.isDirectory() && current.canRead() && !storages.contains(current.getAbsolutePath())) {
						if (this.progressListener.get() != null)
							((ScanProgressListener) this.progressListener.get()).onProgress(1, 0, current.getAbsolutePath().replaceFirst(root.toString(), ""), null);
						File[] children = ApkFileLister.listApkFiles(current.getAbsolutePath());
						for (File child : children) {
							pending.add(child);
						}
					}
					// Every dequeued entry, directories included, is tried as a package file;
					// entries that cannot be opened or scanned throw and are skipped.
					try {
						AppPackageFile appFile = new AppPackageFile(current.getAbsolutePath());
						if (this.progressListener.get() != null)
							((ScanProgressListener) this.progressListener.get()).onAppInfo(appFile.getIcon(), appFile.getLabel());
						VirusResultItem result = scanner.scanPackage(appFile, flags, false);
						// Unlike the app phase, a storage hit needs only a non-empty threat name,
						// with no level check.
						if ((result.getVirusName() != null) && (result.getVirusName().length() > 0))
							results.add(new ScanResultItem(result, false, appFile));
						reporter.addResult(result);
						if (this.progressListener.get() != null)
							((ScanProgressListener) this.progressListener.get()).onProgress(1, 0, current.getAbsolutePath().replaceFirst(root.toString(), ""), result);
					} catch (Exception e) {
					}
				}
			}
		}
		// closed after quick scans too, not only after full scans
		scanner.stop();
		// Cleared before the flush, so isLoading already reports false while the reporter writes.
		this.loading = false;
		// Also runs after an abandoned scan, so a partial scan is still recorded with the current
		// scanMode.
		reporter.flush(VirusScanActivity.scanMode);
		// An abandoned scan returns whatever it found before stopping.
		return results;
	}

	public final void setPaused(boolean paused) {
		// A pause takes effect at the next check between items, not during a scan call already in
		// progress.
		this.paused = paused;
	}

	public final boolean isLoading() {
		return this.loading;
	}

	@Override
	protected final void onStartLoading() {
		// A load that is already running is not restarted when the loader is started again.
		if (this.loading)
			return;
		super.onStartLoading();
	}
}
