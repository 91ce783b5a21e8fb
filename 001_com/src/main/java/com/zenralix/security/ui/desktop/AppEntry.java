/*
 * Running-app entry built from a PackageInfo, adding a checked flag that can only be set, never
 * cleared.
 */
package com.zenralix.security.ui.desktop;

import android.content.pm.PackageInfo;

import com.zenralix.security.utility.AppPackageFile;

public final class AppEntry extends AppPackageFile {
	private boolean checked;

	public AppEntry(PackageInfo packageinfo) {
		super(packageinfo);
	}

	public final boolean isChecked() {
		return checked;
	}

	public final void markChecked() {
		checked = true;
	}
}
