/*
 * Holds one scan log row: a serialized ScanReport blob and its date. The Cursor constructor reads
 * both columns and parses the blob into a ScanReport. The byte-array constructor only stores them
 * for insertion through toContentValues and leaves scanResult null.
 */
package com.zenralix.security.service.antivirus.internal;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenralix.security.service.antivirus.ScanReport;
import com.zenralix.security.service.antivirus.ScanReportBuilder;

public final class VirusLog {
	private byte[] problemBlob;
	private long logDate;
	private ScanReport scanResult;

	public VirusLog(byte[] problemBlob, long logDate) {
		this.problemBlob = problemBlob;
		this.logDate = logDate;
	}

	public VirusLog(Cursor c) {
		problemBlob = c.getBlob(c
				.getColumnIndex(VirusLogColumns.PROBLEM_BLOB));
		logDate = c.getLong(c.getColumnIndex(VirusLogColumns.DATE));

		try {
			scanResult = ((ScanReportBuilder) ScanReport.newBuilder().mergeFrom(problemBlob)).build();
		} catch (Exception ex) {
			scanResult = ScanReport.newBuilder().build();
		}
	}

	public final ContentValues toContentValues() {
		ContentValues cv = new ContentValues();
		cv.put(VirusLogColumns.PROBLEM_BLOB, problemBlob);
		cv.put(VirusLogColumns.DATE, logDate);
		return cv;
	}

	public final long getLogDate() {
		return logDate;
	}
	
	public final ScanReport getScanResult(){
		return scanResult;
	}
}
