package com.zenralix.security.utility;

import android.content.pm.IPackageDeleteObserver;

public class PackageDeleteObserver extends IPackageDeleteObserver.Stub {
	@Override
	public void packageDeleted(String packageName, int returnCode) {
		// 1 is the success return code of a package deletion
		packageDeleted(returnCode == 1);
	}

	/**
	 * Does nothing by default. Subclasses override it to receive the deletion outcome.
	 */
	public void packageDeleted(boolean deleteSucceeded) {
	}

	public PackageDeleteObserver() {
	}
}
