/*
 * Turns a native listing of entries ending in ".apk" under the given path into an array of File
 * objects.
 */
package com.zenralix.security.service.antivirus;

import com.zenralix.security.utility.NativeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ApkFileLister {
	/**
	 * 列出目录下所有apk
	 */
	public static File[] listApkFiles(final String path) {
		final File di = new File(path);
		final List<String> names = new ArrayList<String>();
		final List<String> dirs = new ArrayList<String>();
		// The native call fills both lists; entries from names come first in the result, then
		// those from dirs, and an empty listing gives an empty array.
		NativeUtils.listFiles(di.getAbsolutePath(), ".apk", names, dirs);
		final List<File> files = new ArrayList<File>();
		for (int i = 0; i < names.size(); i++)
			files.add(new File(names.get(i)));
		for (int i = 0; i < dirs.size(); i++)
			files.add(new File(dirs.get(i)));
		return files.toArray(new File[] {});
	}

}
