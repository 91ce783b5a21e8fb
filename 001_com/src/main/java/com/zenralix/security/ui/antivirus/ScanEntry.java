/*
 * Value holder for one scan update, built in one of two shapes. One shape is a progress step with
 * index, count, package and result; the other is an app's icon and label. The fields of the unused
 * shape stay null or zero.
 */
package com.zenralix.security.ui.antivirus;

import android.graphics.drawable.Drawable;

import com.zenralix.security.service.antivirus.internal.VirusResultItem;

public final class ScanEntry {
	final VirusScanActivity activity;
	int count;
	int index;
	String packageName;
	public VirusResultItem virusItem;
	Drawable icon;
	CharSequence label;

	ScanEntry(VirusScanActivity activity, int index, int count, String packageName,
			VirusResultItem virusItem) {
		this.activity = activity;
		this.index = index;
		this.count = count;
		this.packageName = packageName;
		this.virusItem = virusItem;
	}

	ScanEntry(VirusScanActivity activity, Drawable icon, CharSequence label) {
		this.activity = activity;
		this.icon = icon;
		this.label = label;
	}
}
