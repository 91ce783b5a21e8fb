/*
 * Collects per-item scan results into two counters and a map of ThreatInfoBuilder keyed by package
 * file. flush then writes them as one ScanReport inside a VirusLog row through the content
 * resolver and clears the state. addResult counts every call, and flush writes nothing when both
 * counts are zero. queryReports reads the stored rows back as VirusLog objects.
 */
package com.zenralix.security.service.antivirus;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.service.antivirus.internal.VirusLog;
import com.zenralix.security.service.antivirus.internal.VirusLogColumns;
import com.zenralix.security.service.antivirus.internal.VirusResultItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VirusScanReporter {

	/**
	 * Keyed by item.getPackageFile(); a later result for the same key replaces the earlier
	 * builder, so infectedCount can exceed the number of entries, and HashMap gives flush no set
	 * order.
	 */
	private Map pendingReports;
	private int scannedCount;
	private int infectedCount;
	private Context context;

	public VirusScanReporter(Context paramContext) {
		this.context = paramContext;
		this.pendingReports = new HashMap();
	}

	public static List queryReports() {
		LBEApplication app = LBEApplication.getInstance();
		ContentResolver resolver = app.getContentResolver();
		Cursor cursor = resolver.query(VirusLogColumns.CONTENT_URI,
				VirusLogColumns.PROJECTION, null, null, null);
		List result = new ArrayList();
		// Rows are added in cursor order; for an empty result isAfterLast is true at once, so the
		// list is empty.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			result.add(new VirusLog(cursor));
			cursor.moveToNext();
		}
		cursor.close();
		return result;
	}

	public void clear() {
		pendingReports.clear();
		scannedCount = 0;
		infectedCount = 0;
	}

	public void flush(int paramInt) {
		if (scannedCount == 0 && infectedCount == 0) {
			return;
		}
		ScanReportBuilder builder = ScanReport.newBuilder();
		ScanOffsetBuilder offset = ScanOffset.newBuilder();
		// Offset start is 0 and end is paramInt; span start holds scannedCount and length holds
		// infectedCount, so three addResult calls with one found threat give 3 and 1.
		offset.setStart(0);
		offset.setEnd(paramInt);
		builder.setOffset(offset);
		ScanSpanBuilder span = ScanSpan.newBuilder();
		span.setStart(scannedCount);
		span.setLength(infectedCount);
		builder.setSpan(span);
		Set threatsEntries = pendingReports.entrySet();
		Iterator iter = threatsEntries.iterator();
		while (iter.hasNext()) {
			Map.Entry threatEntry = (Map.Entry) iter.next();
			ThreatInfoBuilder threatInfo = (ThreatInfoBuilder) threatEntry
					.getValue();
			String threat = threatInfo.getFilePath();
			// getFilePath returns what addResult stored from item.getVirusName(); the part before
			// the first '/' or '[' decides the list, so "abc/def[1]" gives "abc", which is
			// lowercased and checked against ignoredNames.
			String[] path = threat.split("\\/|\\[");
			if (!VirusScanner.ignoredNames.contains(path[0].toLowerCase())) {
				builder.addThreat(threatInfo.build());
			} else {
				builder.addIgnoredThreat(threatInfo.build());
			}
		}
		// The result of b() on the built report is stored with the current time; clear then resets
		// the map and both counts.
		VirusLog virusLog = new VirusLog(builder.build().b(),
				System.currentTimeMillis());
		context.getContentResolver().insert(VirusLogColumns.CONTENT_URI,
				virusLog.toContentValues());
		clear();
	}

	public void addResult(VirusResultItem item) {
		// Counts every call as scanned, including null items; only results with a usable name count
		// as found.
		++scannedCount;
		if (item == null) {
			return;
		}
		String threat = item.getVirusName();
		if ((threat == null) || (threat.length() <= 1)) {
			return;
		}
		++infectedCount;
		ThreatInfoBuilder threatInfo = ThreatInfo.newBuilder();
		// The label goes into the virus name slot and the virus name into the file path slot,
		// which flush splits to choose the list.
		threatInfo.setVirusName(item.getLabel());
		threatInfo.setPackageName(item.getPackageFile());
		threatInfo.setFilePath(item.getVirusName());
		// Severity 1 when the name's prefix is in either known name set, else 2.
		String name = item.getVirusName();
		boolean isListed = false;
		if (name != null && name.length() > 1) {
			String[] parts = name.split("\\/|\\[");
			if (parts.length > 0) {
				if (VirusScanner.knownNames.contains(parts[0].toLowerCase())) {
					isListed = true;
				} else if (VirusScanner.ignoredNames.contains(parts[0].toLowerCase())) {
					isListed = true;
				}
			}
		}
		if (isListed) {
			threatInfo.setSeverity(1);
		} else {
			threatInfo.setSeverity(2);
		}
		this.pendingReports.put(item.getPackageFile(), threatInfo);
	}
}
