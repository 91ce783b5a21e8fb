/*
 * Callbacks through which ApkScanTask reports the start of a scan, each path it visits and each
 * package it parses.
 */
package com.zenralix.security.ui.softmanager.internal;

import com.zenralix.security.utility.AppPackageFile;

public interface ScanListener
{
	void onScanStarted();

	void onFileScanned(String path);

	void onAppFound(AppPackageFile appPackageFile);
}
