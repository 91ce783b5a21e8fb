/*
 * Builds the entries for the log screen in the loader's background load. For each stored report
 * from VirusScanReporter, it counts how many reported threat files no longer exist. It then wraps
 * the report, that count and the log date in a LogEntry.
 */
package com.zenralix.security.ui.antivirus;

import android.content.Context;

import com.zenralix.security.service.antivirus.ScanReport;
import com.zenralix.security.service.antivirus.ThreatInfo;
import com.zenralix.security.service.antivirus.VirusScanReporter;
import com.zenralix.security.service.antivirus.internal.VirusLog;
import com.zenralix.security.utility.ResultLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class VirusLogLoader extends ResultLoader {
	public VirusLogLoader(Context context) {
		super(context);
	}

	@Override
	public final List loadData() {
		try {
			ArrayList entries = new ArrayList();
			Iterator logIterator = VirusScanReporter.queryReports().iterator();
			while (logIterator.hasNext()) {
				VirusLog log = (VirusLog) logIterator.next();
				ScanReport report = log.getScanResult();
				// Logs without a scan report are left out of the list entirely.
				if (report == null)
					continue;
				// count threats whose files no longer exist
				int removedCount = 0;
				if (report.getExtraEntriesCount() > 0) {
					Iterator threatIterator = report.getExtraEntriesList().iterator();
					while (threatIterator.hasNext()) {
						ThreatInfo threat = (ThreatInfo) threatIterator.next();
						// the reporter stores the scanned file's path as packageName
						if (new File(threat.getPackageName()).exists())
							continue;
						removedCount++;
					}
				}

				// Both entry lists are counted the same way. For example, two extra entries with
				// one file gone and three entries whose files all exist give removedCount 1.
				if (report.getEntriesCount() > 0) {
					Iterator threatIterator = report.getEntriesList().iterator();
					while (threatIterator.hasNext()) {
						ThreatInfo threat = (ThreatInfo) threatIterator.next();
						// the reporter stores the scanned file's path as packageName
						if (new File(threat.getPackageName()).exists())
							continue;
						removedCount++;
					}
				}

				entries.add(new LogEntry(report, removedCount, log.getLogDate()));
			}

			return entries;
		} catch (Exception e) {
			return null;
		}
	}
}
