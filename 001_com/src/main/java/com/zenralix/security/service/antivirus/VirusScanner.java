package com.zenralix.security.service.antivirus;

import android.content.Context;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.antivirus.internal.VirusResultItem;
import com.zenralix.security.service.antivirus.internal.VirusResultLookup;
import com.zenralix.security.service.antivirus.internal.VirusScanResultColumns;
import com.zenralix.security.utility.AppPackageFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Java side of the AVLM engine: opens it on the pattern file, turns an engine hit into a
 * VirusResultItem (level 0 clean, 1 suspicious, 2 malicious) and caches it in VirusScanProvider.
 */
public final class VirusScanner {

	/** Virus name prefixes (before "/" or "["), lower case, of low-risk findings: level 1. */
	public static final Set knownNames = new HashSet(Arrays.asList("adware", "riskware", "payware"));
	/** Prefixes of findings logged apart as ignored threats; also level 1. */
	public static final Set ignoredNames = new HashSet(Arrays.asList("tool", "hacktool"));

	/** Pattern file: asset name and its name in the engine's data directory. */
	static final String PATTERN_NAME = "avlm.sig";

	private final Context context;
	private AVLMNative engine;

	public VirusScanner(Context context) {
		this.context = context;
	}

	private File getDataDir() {
		return context.getDir("avlm", Context.MODE_PRIVATE);
	}

	/** Opens the engine, first copying the shipped pattern file when there is none yet. */
	public synchronized boolean start() {
		if (engine != null)
			return true;
		try {
			File dir = getDataDir();
			File pattern = new File(dir, PATTERN_NAME);
			if (!pattern.exists()) {
				copy(context.getAssets().open(PATTERN_NAME), pattern);
			}
			engine = new AVLMNative(dir.getAbsolutePath(), pattern.getAbsolutePath());
			return true;
		} catch (Throwable e) {
			engine = null;
			return false;
		}
	}

	public synchronized void stop() {
		if (engine != null) {
			engine.close2();
			engine = null;
		}
	}

	private static void copy(InputStream in, File target) throws java.io.IOException {
		OutputStream out = new FileOutputStream(target);
		try {
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1)
				out.write(buffer, 0, len);
		} finally {
			in.close();
			out.close();
		}
	}

	/** Level of an engine name: 0 none, 1 for a known or ignored prefix, else 2. */
	static int levelOf(String virusName) {
		if (virusName == null || virusName.length() <= 1)
			return 0;
		String prefix = virusName.split("\\/|\\[")[0].toLowerCase();
		if (knownNames.contains(prefix) || ignoredNames.contains(prefix))
			return 1;
		return 2;
	}

	/**
	 * A stored result for the same path and modification time under the current pattern version
	 * is returned as it is; otherwise the engine scans the file and the result is stored.
	 */
	public VirusResultItem scanPackage(AppPackageFile file, int flags, boolean installed) {
		VirusResultItem cached = VirusResultLookup.findByFilePath(file.getAbsolutePath());
		String version = SettingsStore.getString2("virus_pattern_ver");
		if (cached != null && version != null && version.equals(cached.getVersion()))
			return cached;
		String virusName = null;
		String behavior = null;
		synchronized (this) {
			if (engine != null || start()) {
				engine.setScanFlags(flags);
				if (engine.scanFile(file.getAbsolutePath()) > 0) {
					virusName = engine.getDetectedVirusName();
					behavior = engine.getVirusLogText();
				}
			}
		}
		VirusResultItem item = new VirusResultItem(file, virusName, behavior, file.getFileDigest(),
				levelOf(virusName), installed ? 1 : 0);
		try {
			context.getContentResolver().delete(VirusScanResultColumns.CONTENT_URI,
					VirusScanResultColumns.PACKAGE_FILE + "=?", new String[] { file.getAbsolutePath() });
			context.getContentResolver().insert(VirusScanResultColumns.CONTENT_URI, item.toContentValues());
		} catch (Exception e) {
		}
		return item;
	}

	/** Scans the one package file at the given path. */
	public VirusResultItem runQuery(String filePath) {
		try {
			return scanPackage(new AppPackageFile(filePath), 1, false);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Takes update.avl out of an update zip and hands it to the engine; on success the engine's
	 * pattern version is stored as virus_pattern_ver.
	 */
	public boolean updatePatterns(String zipPath) {
		try {
			File update = new File(getDataDir(), "update.avl");
			ZipFile zip = new ZipFile(zipPath);
			try {
				ZipEntry entry = zip.getEntry("update.avl");
				if (entry == null)
					return false;
				copy(zip.getInputStream(entry), update);
			} finally {
				zip.close();
			}
			synchronized (this) {
				if (engine == null && !start())
					return false;
				int result = engine.updateLocalSig(update.getAbsolutePath());
				update.delete();
				if (result != 0)
					return false;
				String version = engine.getSigVersion();
				if (version != null)
					SettingsStore.setString("virus_pattern_ver", version);
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
