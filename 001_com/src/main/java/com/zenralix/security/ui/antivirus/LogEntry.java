/*
 * One log row: a possibly null report, the count shown in its detail line, and its millisecond
 * timestamp.
 */
package com.zenralix.security.ui.antivirus;

import com.zenralix.security.service.antivirus.ScanReport;

final class LogEntry {

	com.zenralix.security.service.antivirus.ScanReport item;
	int count;
	long time;

	LogEntry(ScanReport item, int count, long time) {
		this.item = item;
		this.count = count;
		this.time = time;
	}
}
