/*
 * Loads an encrypted rule set from the app's "adware.db" file into lookup maps, then reports which
 * records match the classes in an installed package's dex file. refresh() runs at the start of
 * each accessor and reloads only when the file's modification time differs from the stored one.
 * readDatabase decrypts and parses under a file lock and makes one second attempt after restoring
 * the bundled copy. updateDatabase checks that a candidate file decrypts to a rule set with a
 * non-empty name, then moves it over the stored file through a temp file. packageIds and classIds
 * map lowercased names to record ids, and entriesById maps those ids to records.
 */
package com.zenralix.security.service.adblock;

import android.content.Context;
import android.util.SparseArray;

import com.zenralix.security.dex.DexFile;
import com.zenralix.security.dex.DexHeader;
import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.FileLocker;
import com.zenralix.security.utility.ResourceUnpacker;
import com.zenralix.security.utility.crypto.CryptoManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AdwareDatabase {

	private String dbVersion;
	/**
	 * Record id to AdwareRecord, holding every record of the last successful load, including
	 * records that have no name rules.
	 */
	private SparseArray entriesById;

	/**
	 * Keys come only from SP_PACKAGE_NAME rules, lowercased and trimmed; to match they must look
	 * like the lookup key built in getEntriesForPackage, for example "lcom/ads" for classes under
	 * com.ads.
	 */
	private HashMap packageIds;
	/**
	 * Keys come only from SP_CLASS_NAME rules, compared against the lowercased simple class name
	 * without its trailing semicolon, for example "banner".
	 */
	private HashMap classIds;
	private CryptoManager fileUtil;
	private Context context;
	private File lockFile;

	/**
	 * Modification time of the database file at the last load, compared by refresh to decide
	 * whether to reload.
	 */
	private long lastModified;

	protected AdwareDatabase(Context paramContext)
	{
		context = paramContext;
		fileUtil = CryptoManager.getInstance();
		lockFile = context.getFileStreamPath("adware.lock");
		dbVersion = "";
		entriesById = new SparseArray();
		packageIds = new HashMap();
		classIds = new HashMap();
		ResourceUnpacker.getAnyFile("adware.db");
		lastModified = -1;
	}

	private RuleSet readDatabase(File paramFile)
	{
		RuleSet localRuleSet = null;
		// The lock covers both parse attempts and is released in finally, so it is freed even when
		// both attempts fail and null is returned.
		FileLocker lock = new FileLocker(lockFile,true);
		try {
			try {
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				fileUtil.decryptFile(paramFile, output);
				localRuleSet = RuleSet.parseFrom(output.toByteArray());
			} catch (Exception ex1) {
				// the stored file is unreadable: restore the bundled copy and try once more
				paramFile.delete();
				ResourceUnpacker.getRawFile("adware.db");
				try {
					ByteArrayOutputStream output = new ByteArrayOutputStream();
					fileUtil.decryptFile(paramFile, output);
					localRuleSet = RuleSet.parseFrom(output.toByteArray());
				} catch (Exception ex2) {
				}
			}
		} catch (Exception ex3) {
		} finally {
			lock.unlock();
		}
		// Null when neither attempt produced a rule set; loadDatabase then keeps the old maps.
		return localRuleSet;
	}

	/**
	 * Clears the maps and fills them with the records of the file. A null rule set leaves the
	 * version and all maps as they were.
	 */
	private void loadDatabase(File paramFile)
	{
		RuleSet localRuleSet = readDatabase(paramFile);
		if (localRuleSet == null) {
			return;
		}
		dbVersion = localRuleSet.getName();
		packageIds.clear();
		classIds.clear();
		entriesById.clear();
		// A later rule with the same lowercased key overwrites the earlier id, so each package or
		// class name points to the last record that named it.
		Iterator localIterator1 = localRuleSet.getRulesList().iterator();
		while (localIterator1.hasNext()) {
			AdwareRecord localAdwareRecord = (AdwareRecord) localIterator1.next();
			Iterator localIterator2 = localAdwareRecord.getRules().iterator();
			while (localIterator2.hasNext()) {
				SplitPoint localSplitPoint = (SplitPoint) localIterator2.next();
				if (localSplitPoint.getType() == SplitPointType.SP_PACKAGE_NAME) {
					String localString1 = localSplitPoint.getValue().c();
					localString1 = localString1.toLowerCase().trim();
					packageIds.put(localString1.toLowerCase(), localAdwareRecord.getId());
				} else {
					// Split points of any other type add nothing to the name maps, but their
					// record is still stored below.
					if (localSplitPoint.getType() != SplitPointType.SP_CLASS_NAME) {
						continue;
					}
					String localString2 = localSplitPoint.getValue().c();
					localString2 = localString2.toLowerCase().trim();
					classIds.put(localString2.toLowerCase(), localAdwareRecord.getId());
				}
			}
			entriesById.put(localAdwareRecord.getId(), localAdwareRecord);
		}
	}

	protected final String getDbVersion()
	{
		refresh();
		return dbVersion;
	}

	/**
	 * Reads the package's installed file through sourceDir and looks up each class twice, by
	 * package path and by simple name. Matching ids and their linked ids go into a set, so each
	 * record appears at most once, and the list follows that set's order rather than the class
	 * order. An odex file yields an empty list.
	 */
	protected final List getEntriesForPackage(AppPackageFile paramAppPackage)
	{
		refresh();
		ArrayList localArrayList1 = new ArrayList();
		HashSet localHashSet = new HashSet();
		DexFile localDex = new DexFile(paramAppPackage.getPackageInfo2().applicationInfo.sourceDir);
		if (localDex.isOdex()) {
			// odex猜测是指把dex优化过后的文件
			return localArrayList1;
		}
		DexHeader localDexHeader = new DexHeader(localDex);
		// Example: package "com.example.app" becomes "Lcom/example/app", so any descriptor
		// starting with that text is skipped, along with android and java classes and descriptors
		// shorter than three characters.
		String s = paramAppPackage.getPackageName().replace(".", "/");
		s = "L".concat(s);
		Iterator localIterator1 = localDexHeader.classes.iterator();
		while (localIterator1.hasNext()) {
			String str1 = (String) localIterator1.next();
			// Any exception for one class, such as a descriptor with no '/' (substring end of -1)
			// or an id with no stored record, skips just that class and the loop goes on.
			try {
				if (str1 == null) {
					continue;
				}
				if ((str1.startsWith("Landroid"))
						|| (str1.startsWith("Ljava"))
						|| (str1.startsWith(s))
						|| (str1.length() < 3)) {
					continue;
				}
				// Example: "Lcom/ads/Banner;" gives "lcom/ads" here; the leading L is kept and the
				// text is lowercased, and 47 is the code of '/'.
				String str2 = str1.substring(0,str1.lastIndexOf(47)).toLowerCase();
				Object packageIdObject = packageIds.get(str2);
				Integer packageId = null;
				if(packageIdObject != null) {
					packageId = (Integer) packageIdObject;
				}
				if (packageId != null) {
					localHashSet.add(packageId);
					// Only the direct linked ids of a matched record are added; their own links
					// are not followed.
					localHashSet.addAll(((AdwareRecord) entriesById.get(packageId
							.intValue())).getLinkedIds());
				}
				// Same example: the part after the last '/' is "Banner;", which becomes "banner".
				String str3 = str1.substring(1 + str1.lastIndexOf(47),
						str1.length()).toLowerCase().replace(";", "");
				Object calssIdObject = classIds.get(str3);
				Integer classId = null;
				if(calssIdObject != null) {
					classId = (Integer) calssIdObject;
				}
				if (classId == null) {
					continue;
				}
				localHashSet.add(classId);
				localHashSet.addAll(((AdwareRecord) entriesById.get(classId
						.intValue())).getLinkedIds());
			} catch (Exception localThread) {
			}
		}
		localDex.close();
		Iterator localIterator2 = localHashSet.iterator();
		while (localIterator2.hasNext()) {
			Integer localInteger1 = (Integer) localIterator2.next();
			AdwareRecord localAdwareRecord = (AdwareRecord) this.entriesById
					.get(localInteger1.intValue());
			localArrayList1.add(localAdwareRecord);
		}
		return localArrayList1;
	}

	/**
	 * The candidate is decrypted and parsed only to read its name; a null or empty name returns
	 * false without touching the stored file. Any exception also returns false.
	 */
	protected final boolean updateDatabase(String paramString)
	{
		refresh();
		FileLocker lock = new FileLocker(lockFile,true);
		try {
			File db = context.getFileStreamPath("adware.db");
			File dbTemp = context.getFileStreamPath("adware.db.tmp");
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			fileUtil.decryptFile(new File(paramString), output);
			String str = RuleSet.parseFrom(output.toByteArray()).getName();
			if ((str == null) || ("".equals(str))) {
				return false;
			}
			dbVersion = str;
			// The raw, still-encrypted bytes are copied, so the stored file stays in the form
			// readDatabase decrypts.
			FileInputStream fileInputStream = new FileInputStream(paramString);
			FileOutputStream fileOutputStream = new FileOutputStream(dbTemp);
			org.apache.commons.io.IOUtils.copy(fileInputStream, fileOutputStream);
			fileInputStream.close();
			fileOutputStream.close();
			dbTemp.renameTo(db);
			return true;
		} catch (Exception localException) {
		} finally {
			lock.unlock();
		}
		return false;
	}

	/**
	 * Returns the live map, which a later reload clears and refills in place.
	 */
	protected final SparseArray getEntriesById()
	{
		refresh();
		return entriesById;
	}

	/**
	 * Loads when the file's modification time differs from lastModified, storing the new time
	 * first so that the records are read once per file version. Exceptions are swallowed.
	 */
	public final void refresh()
	{
		try {
			File dbFile = ResourceUnpacker.getAnyFile("adware.db");
			if (lastModified == 0) {
				lastModified = dbFile.lastModified();
				loadDatabase(dbFile);
				return;
			}
			if (this.lastModified == dbFile.lastModified()) {
				return;
			}
			lastModified = dbFile.lastModified();
			loadDatabase(dbFile);
		} catch (Exception localException) {
		}
	}
}
