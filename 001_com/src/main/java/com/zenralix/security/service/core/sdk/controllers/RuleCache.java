/*
 * Keeps per-package rule data for installed apps and archive files in three PrefStore stores under
 * the data directory ("permission", "notification" and "adware"), an SQLite "app_record" table of
 * install and modify times, and a ScanResult read from and written back to the "signature" file.
 * Entries that are missing or fail to parse get defaults: a Quota built from the app's granted
 * permissions and a matching ScanItem, a Policy with ACCEPT, or a Verdict with OVERLAYED. The scan
 * result is loaded lazily by ensureLoaded and passed through the HipsTransform before packages are
 * matched against it. Store methods write the new bytes first, then notify the PackageListener and
 * pass deltas to the SdkService.
 */
package com.zenralix.security.service.core.sdk.controllers;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zenralix.security.service.core.Permission;
import com.zenralix.security.service.core.PermissionCategory;
import com.zenralix.security.service.core.policy.Action;
import com.zenralix.security.service.core.policy.PageInfoBuilder;
import com.zenralix.security.service.core.policy.Policy;
import com.zenralix.security.service.core.policy.Quota;
import com.zenralix.security.service.core.policy.ScanItem;
import com.zenralix.security.service.core.policy.ScanResult;
import com.zenralix.security.service.core.policy.ScanResultBuilder;
import com.zenralix.security.service.core.policy.Status;
import com.zenralix.security.service.core.policy.Verdict;
import com.zenralix.security.service.core.sdk.SdkService;
import com.zenralix.security.service.core.sdk.hips.HipsConfig;
import com.zenralix.security.service.core.sdk.hips.HipsConfigDatabase;
import com.zenralix.security.service.core.sdk.hips.HipsTransform;
import com.zenralix.security.service.core.sdk.hips.SignatureHasher;
import com.zenralix.security.service.core.sdk.loader.PackageListener;
import com.zenralix.security.service.core.sdk.model.AppRecord;
import com.zenralix.security.service.core.sdk.model.OpModes;
import com.zenralix.security.service.core.sdk.model.OpsDelta;
import com.zenralix.security.service.core.sdk.model.PackageDelta;
import com.zenralix.security.utility.FileLocker;
import com.zenralix.security.utility.PrefStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public final class RuleCache extends AppControllerStub {
	private Context context;
	private SQLiteDatabase db;
	private PackageListener listener;
	private HipsConfig config;
	private File signatureFile;
	private SdkService sdkService;
	/**
	 * Null until ensureLoaded succeeds, and it stays null while the file can't be read or the
	 * transform returns null. storeBatch replaces it with a rebuilt copy.
	 */
	private ScanResult scanResult;
	private String dataDir;
	private HipsConfigDatabase database;
	private HipsTransform transform;

	public RuleCache(Context context, String dataDir, HipsTransform transform,
			HipsConfig config, SdkService sdkService) {
		this.context = context;
		this.dataDir = dataDir;
		this.transform = transform;
		this.signatureFile = new File(dataDir, "signature");
		this.config = config;
		database = new HipsConfigDatabase(context, dataDir, config);
		// The writable database is opened once here and kept for the object's lifetime, so any
		// database creation or upgrade happens in the constructor.
		db = database.getWritableDatabase();
		this.sdkService = sdkService;
	}

	/**
	 * Merges a saved quota, then fills only the fields it lacks. count is a bitmask of the
	 * permission type ids the app holds. offset packs two bits per type id, chosen from the scan
	 * item. enabled defaults to true for system apps (ApplicationInfo.FLAG_SYSTEM is flag bit 1)
	 * or when the scan score is Integer.MAX_VALUE.
	 */
	private final PageInfoBuilder buildPermissionQuota(PackageInfo info,
			Quota quota, ScanItem scanItem) {
		PageInfoBuilder result = Quota.newBuilder();
		if (quota != null)
			result.mergeFrom(quota);
		if (!result.hasEnabled()) {
			boolean isSystemAppOrMatchesScanResult = (info.applicationInfo.flags & 1) != 0
					|| (scanItem != null && scanItem.getScore() == Integer.MAX_VALUE);
			result.setEnabled(isSystemAppOrMatchesScanResult);
		}
		if (!result.hasCount())
			result.setCount(0);
		if (!result.hasOffset())
			result.setOffset(0);
		PermissionCategory pc = Permission.getAllPermissions();
		HashSet<String> pSet = new HashSet<String>();
		String permissions[] = info.requestedPermissions;
		for (Permission p : pc.getPermissions()) {
			boolean pAdded = false;
			for (String pName : p.getPermissions()) {
				// Pid 0 with the app's uid makes this a check on the uid's grants. A group counts
				// as held if any one of its names is granted.
				boolean pGranted = context.checkPermission(pName, 0,
						info.applicationInfo.uid) == PackageManager.PERMISSION_GRANTED;
				pAdded |= pGranted;
			}
			// Only type ids not yet in count get new offset bits, so a type already recorded in a
			// saved quota keeps its saved bits. For example, with count 0b0101 a held type 0b0100
			// is skipped.
			if (pAdded && (result.getCount() & p.getTypeId()) == 0) {
				result.setCount(result.getCount() | p.getTypeId());
				// The first match wins, so score takes precedence over kind and kind over size.
				// For type id 4 with that bit set in the score, the bits at positions 4 and 5 of
				// offset become 3, giving offset | 0x30.
				if (!result.getEnabled() && scanItem != null) {
					if ((scanItem.getScore() & p.getTypeId()) != 0)
						setPermissionBits(result, p.getTypeId(), 3);
					else if ((scanItem.getKind() & p.getTypeId()) != 0)
						setPermissionBits(result, p.getTypeId(), 1);
					else if ((scanItem.getSize() & p.getTypeId()) != 0)
						setPermissionBits(result, p.getTypeId(), 2);
				}
			}
		}
		return result;
	}

	/**
	 * Rebuilds the quota on each call and writes it back, so permissions granted since the last
	 * save are added to count. A parse failure leaves result null, and a fresh quota is then built
	 * from scratch.
	 */
	private final Quota loadQuota(PackageInfo info) {
		Quota result = null;
		try {
			result = Quota.parseFrom(loadPermission(info.packageName));
		} catch (Exception e) {
		}
		// findScanItem only reads the field, so the scan result must be loaded before the lookup.
		ensureLoaded();
		ScanItem scanItem = findScanItem(info);
		result = buildPermissionQuota(info, result, scanItem).build();
		savePermissions(info.packageName, result.toByteArray());
		return result;
	}

	/**
	 * A read error returns null, which callers treat as a missing entry. The store is closed on
	 * every path.
	 */
	private final byte[] loadPermission(String name) {
		PrefStore store = new PrefStore(dataDir, "permission", true);
		try {
			return store.get(name);
		} catch (Exception e) {
			return null;
		} finally {
			store.close();
		}
	}

	/**
	 * Reads the existing row first so that db.replace keeps its other fields. An installTime of 0
	 * leaves the stored time unchanged, and a new record then keeps 0. Errors are swallowed.
	 */
	private final void recordInstallTime(String packageName, long installTime) {
		Cursor c = null;
		try {
			c = db.query("app_record", null, "pkg = ?",
					new String[] { packageName }, null, null, null);
			Map<String, AppRecord> records = AppRecord.fromCursor(c);
			AppRecord record = records.get(packageName);
			if (record == null)
				record = new AppRecord(packageName, 0, 0);
			if (installTime != 0)
				record.setInstallTime(installTime);
			record.markCurrentVersion();
			db.replace("app_record", null, record.toContentValues());
		} catch (Exception e) {
		} finally {
			if (c != null)
				c.close();
		}
	}

	// every permission owns two bits of the offset, placed by its flag bit
	private static void setPermissionBits(PageInfoBuilder builder,
			int permission, int bits) {
		// For a single-bit flag, this is its position. Multiplication binds tighter than the
		// shift, so 3L is shifted by idx*2. For example, permission 8 gives idx 3 and uses offset
		// bits 6 and 7.
		int idx = Integer.numberOfTrailingZeros(permission);
		// Clears the two bits before the new value is ORed in, so an old value can't leave stray
		// bits behind.
		long newext = builder.getOffset() & ~(3L << idx * 2);
		newext = newext | ((bits & 3L) << idx * 2);
		builder.setOffset(newext);
	}

	/**
	 * When nothing parses, an ACCEPT policy is saved at once, so the next read finds a stored
	 * entry.
	 */
	private final Policy resolvePolicy(PackageInfo info) {
		Policy policy = null;
		try {
			policy = Policy.parseFrom(loadNotification(info.packageName));
		} catch (Exception e) {
		}
		if (policy == null) {
			policy = Policy.newBuilder().setAction(Action.ACCEPT).build();
			saveNotification(info.packageName, policy.toByteArray());
		}
		return policy;
	}

	private final byte[] loadNotification(String name) {
		PrefStore store = new PrefStore(dataDir, "notification", true);
		try {
			return store.get(name);
		} catch (Exception e) {
			return null;
		} finally {
			store.close();
		}
	}

	private final void saveNotification(String name, byte[] data) {
		PrefStore store = new PrefStore(dataDir, "notification", false);
		try {
			store.put(name, data);
		} catch (Exception e) {
		} finally {
			store.close();
		}
	}

	/**
	 * Mirrors resolvePolicy for the adware store, with OVERLAYED as the default status.
	 */
	private final Verdict resolveVerdict(PackageInfo info) {
		Verdict verdict = null;
		try {
			verdict = Verdict.parseFrom(loadAdware(info.packageName));
		} catch (Exception e) {
		}
		if (verdict == null) {
			verdict = Verdict.newBuilder().setStatus(Status.OVERLAYED).build();
			saveAdware(info.packageName, verdict.toByteArray());
		}
		return verdict;
	}

	private final byte[] loadAdware(String name) {
		PrefStore store = new PrefStore(dataDir, "adware", true);
		try {
			return store.get(name);
		} catch (Exception e) {
			return null;
		} finally {
			store.close();
		}
	}

	private final void saveAdware(String name, byte[] data) {
		PrefStore store = new PrefStore(dataDir, "adware", false);
		try {
			store.put(name, data);
		} catch (Exception e) {
		} finally {
			store.close();
		}
	}

	/**
	 * Synchronized so that concurrent callers load and transform the file only once. The transform
	 * runs even when loading gave null. Only a non-null result is written back, so the file then
	 * holds the transformed form. A null result makes the next call try again.
	 */
	private final void ensureLoaded() {
		synchronized (this) {
			if (scanResult == null) {
				scanResult = loadScanResult();
				scanResult = transform.transform(scanResult);
				if (scanResult != null) {
					saveScanResult();
				}
			}
		}
	}

	private final ScanResult loadScanResult() {
		// The lock on the signature name is held while the file is parsed and is released in
		// finally, including when parsing fails.
		FileLocker locker = new FileLocker(dataDir, "signature", false);
		try {
			FileInputStream inputStream = new FileInputStream(signatureFile);
			return ScanResult.parseFrom(inputStream);
		} catch (Exception e) {
			return null;
		} finally {
			locker.unlock();
		}
	}

	private final void saveScanResult() {
		if (scanResult == null)
			return;
		// The lock is taken before the file is opened for writing, because opening it truncates
		// the file.
		FileLocker locker = new FileLocker(dataDir, "signature", true);
		try {
			FileOutputStream outputStream = new FileOutputStream(signatureFile);
			scanResult.writeTo(outputStream);
		} catch (Exception e) {
		} finally {
			locker.unlock();
		}
	}

	/**
	 * Current items are searched before history, and the first match wins. Returns null when no
	 * scan result is loaded.
	 */
	private final ScanItem findScanItem(PackageInfo info) {
		if (scanResult != null) {
			for (int i = 0; i < scanResult.getItemCount(); ++i) {
				ScanItem item = scanResult.getItem(i);
				if (matchesScanItem(item, info))
					return item;
			}
			for (int i = 0; i < scanResult.getHistoryCount(); ++i) {
				ScanItem item = scanResult.getHistory(i);
				if (matchesScanItem(item, info))
					return item;
			}
		}
		return null;
	}

	// level bit 0: compare package name, bit 1: compare signature hash,
	// top bit: invert the result
	private static boolean matchesScanItem(ScanItem item, PackageInfo info) {
		// A level of 0 tests nothing and matches every package. Level 3 needs both the name and
		// the signature hash to be equal. Level 0x80000000 alone matches no package.
		boolean result = true;
		if ((item.getLevel() & 1) != 0)
			result &= TextUtils.equals(item.getName(), info.packageName);
		if ((item.getLevel() & 2) != 0)
			result &= TextUtils.equals(item.getLabel(),
					SignatureHasher.hash(info.signatures));
		if ((item.getLevel() & 0x80000000) != 0)
			result = !result;
		return result;
	}

	/**
	 * For every name in the three sets, an entry that is missing or fails to parse is replaced
	 * with an ACCEPT policy. Valid entries are left untouched.
	 */
	private final void syncNotifications(HashSet<String> term,
			HashSet<String> target, HashSet<String> system) {
		PrefStore store = new PrefStore(dataDir, "notification", false);
		try {
			for (String name : term) {
				try {
					Policy.parseFrom(store.get(name));
				} catch (Exception e) {
					store.put(name, Policy.newBuilder().setAction(Action.ACCEPT)
							.build().toByteArray());
				}
			}
			for (String name : target) {
				try {
					Policy.parseFrom(store.get(name));
				} catch (Exception e) {
					store.put(name, Policy.newBuilder().setAction(Action.ACCEPT)
							.build().toByteArray());
				}
			}
			for (String name : system) {
				try {
					Policy.parseFrom(store.get(name));
				} catch (Exception e) {
					store.put(name, Policy.newBuilder().setAction(Action.ACCEPT)
							.build().toByteArray());
				}
			}
		} catch (Exception e) {
		} finally {
			store.close();
		}
	}

	/**
	 * The same fill pass as syncNotifications, using OVERLAYED verdicts on the adware store.
	 */
	private final void syncAdware(HashSet<String> term,
			HashSet<String> target, HashSet<String> system) {
		PrefStore store = new PrefStore(dataDir, "adware", false);
		try {
			for (String name : term) {
				try {
					Verdict.parseFrom(store.get(name));
				} catch (Exception e) {
					store.put(name, Verdict.newBuilder()
							.setStatus(Status.OVERLAYED).build().toByteArray());
				}
			}
			for (String name : target) {
				try {
					Verdict.parseFrom(store.get(name));
				} catch (Exception e) {
					store.put(name, Verdict.newBuilder()
							.setStatus(Status.OVERLAYED).build().toByteArray());
				}
			}
			for (String name : system) {
				try {
					Verdict.parseFrom(store.get(name));
				} catch (Exception e) {
					store.put(name, Verdict.newBuilder()
							.setStatus(Status.OVERLAYED).build().toByteArray());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			store.close();
		}
	}

	/**
	 * Removes names from the sets it is given, which is why reconcile passes copies. Term and
	 * target names are rebuilt on top of their saved quota. System names that already have a
	 * stored entry are left alone. Corrupt entries are deleted and rebuilt from nothing.
	 */
	private final void syncPermissions(HashSet<String> term,
			HashSet<String> target, HashSet<String> system) {
		// 1. collect the packages whose permission state has to be rebuilt
		HashMap<String, Quota> enabled = new HashMap<String, Quota>();
		PrefStore store = new PrefStore(dataDir, "permission", false);
		try {
			HashSet<String> toRemove = new HashSet<String>();
			for (Entry<String, ?> e : store.getAll().entrySet()) {
				Quota q = null;
				try {
					// If parsing fails, q stays null. A term or target key is then queued with
					// null, and the toRemove pass sets null again anyway.
					q = Quota.parseFrom((byte[]) e.getValue());
				} catch (Exception ex) {
					toRemove.add(e.getKey());
				}
				if (term.contains(e.getKey())) {
					enabled.put(e.getKey(), q);
					term.remove(e.getKey());
				}
				if (target.contains(e.getKey())) {
					enabled.put(e.getKey(), q);
					target.remove(e.getKey());
				}
				if (system.contains(e.getKey())) {
					system.remove(e.getKey());
				}
			}
			for (String pkg : toRemove) {
				try {
					store.remove(pkg);
				} catch (Exception e) {
				}
				enabled.put(pkg, null);
			}
		} finally {
			store.close();
		}
		// Names still in the sets had no stored entry at all, so they are built from scratch.
		for (String pkg : term)
			enabled.put(pkg, null);
		for (String pkg : target)
			enabled.put(pkg, null);
		for (String pkg : system)
			enabled.put(pkg, null);
		// 2. rebuild and store their permission states
		if (enabled.size() > 0) {
			ensureLoaded();
			HashMap<PackageInfo, Quota> quotaMap = new HashMap<PackageInfo, Quota>();
			PackageManager pm = context.getPackageManager();
			// Packages that are not installed make getPackageInfo throw and are skipped, so no
			// entry is written for them.
			for (Entry<String, Quota> e : enabled.entrySet()) {
				try {
					PackageInfo info = pm.getPackageInfo(e.getKey(),
							PackageManager.GET_PERMISSIONS
									| PackageManager.GET_SIGNATURES);
					ScanItem scanItem = findScanItem(info);
					Quota q = buildPermissionQuota(info, e.getValue(), scanItem)
							.build();
					quotaMap.put(info, q);
				} catch (Exception ex) {
				}
			}
			// The first store was closed in finally, so a new one is opened. Every quota is built
			// before any write.
			store = new PrefStore(dataDir, "permission", false);
			try {
				for (Entry<PackageInfo, Quota> e : quotaMap.entrySet()) {
					store.put(e.getKey().packageName, e.getValue().toByteArray());
				}
			} catch (Exception e) {
			} finally {
				store.close();
			}
		}
	}

	/**
	 * Returns null when the package is not installed or no scan item matches it.
	 */
	private final ScanItem findScanItemByName(String name) {
		ScanItem scanItem = null;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo info = pm.getPackageInfo(name,
					PackageManager.GET_SIGNATURES);
			scanItem = findScanItem(info);
		} catch (Exception e) {
		}
		return scanItem;
	}

	public final void setListener(PackageListener listener) {
		this.listener = listener;
	}

	public final SQLiteDatabase getDatabase() {
		return db;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final Map<String, byte[]> fetchStates(String[] pkgs) {
		PrefStore store = new PrefStore(dataDir, "notification", true);
		try {
			if (pkgs == null)
				return new HashMap<String, byte[]>(
						store.getAll());
			HashMap<String, byte[]> result = new HashMap<String, byte[]>();
			for (String pkg : pkgs) {
				try {
					result.put(pkg, store.get(pkg));
				} catch (Exception e) {
				}
			}
			return result;
		} finally {
			store.close();
		}
	}

	@Override
	public final Map<String, byte[]> fetchStatesWithFlags(String[] pkgs,
			int predicate, int filters[]) {
		Boolean active = null;
		if (predicate == 1)
			active = true;
		else if (predicate == 0)
			active = false;
		int flag = -1;
		if (filters != null) {
			flag = 0;
			for (int i = 0; i < filters.length; ++i)
				flag |= filters[i];
		}
		Map<String, byte[]> result = new HashMap<String, byte[]>();
		PrefStore store = new PrefStore(dataDir, "permission", true);
		try {
			if (pkgs != null) {
				for (String pkg : pkgs) {
					// Requested names with no stored value are left out instead of being mapped to
					// null.
					byte[] value = store.get(pkg);
					if (value != null)
						result.put(pkg, value);
				}
			} else {
				result.putAll(store.getAll());
			}
			Iterator<?> iterator = result.entrySet().iterator();
			while (iterator.hasNext()) {
				Entry<String, byte[]> e = (Entry<String, byte[]>) iterator
						.next();
				try {
					Quota quota = Quota.parseFrom(e.getValue());
					if (active != null && active != quota.getActive()) {
						iterator.remove();
					} else {
						if (filters != null
								&& (flag & quota.getCount()) == 0) {
							iterator.remove();
						}
					}
				} catch (Exception ex) {
				}
			}
		} catch (Exception e) {
		} finally {
			store.close();
		}
		return result;
	}

	@Override
	public final byte[] loadPolicy(String pkg) {
		ensureLoaded();
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(pkg,
					PackageManager.GET_PERMISSIONS
							| PackageManager.GET_SIGNATURES);
			return buildPermissionQuota(info, null, findScanItem(info)).build()
					.toByteArray();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public final byte[] loadRules(String pkg) {
		// Returns the stored bytes as they are. Unlike loadQuota, it neither rebuilds them nor
		// creates an entry.
		return loadPermission(pkg);
	}

	@Override
	public final byte[] loadProfile(String pkg) {
		return loadNotification(pkg);
	}

	@Override
	public final byte[] loadLog(String pkg) {
		return loadAdware(pkg);
	}

	@Override
	public final byte[] loadState(String pkg) {
		// The scan result must be loaded before findScanItemByName can match against it.
		ensureLoaded();
		ScanItem item = findScanItemByName(pkg);
		if (item != null)
			return item.toByteArray();
		return null;
	}

	@Override
	public final byte[] getKeyBytes() {
		ensureLoaded();
		if (scanResult != null)
			return scanResult.toByteArray();
		return null;
	}

	@Override
	public final void storeBatch(long timestamp, List scanItems) {
		ensureLoaded();
		if (scanResult == null)
			return;
		ScanResultBuilder builder = ScanResult.toBuilder(scanResult);
		builder.clearHistory();
		builder.setTotal(timestamp);
		builder.addAllHistory(scanItems);
		scanResult = builder.build();
		saveScanResult();
	}

	@Override
	public final void submitBatch(AdwareBatchInfo[] infos) {
		PrefStore store = new PrefStore(dataDir, "adware", false);
		try {
			for (AdwareBatchInfo info : infos)
				store.put(info.packageName, info.data);
		} catch (Exception e) {
		} finally {
			store.close();
		}
		for (AdwareBatchInfo info : infos) {
			if (!info.modifyOnly && info.newAdwares.length <= 0
					&& info.removeAdwares.length <= 0
					&& info.newProcs.length <= 0 && info.removeProcs.length <= 0)
				continue;
			if (listener != null)
				listener.onPackagesChanged(new String[] { info.packageName });
			OpsDelta delta;
			try {
				delta = new OpsDelta(info.data);
				if (info.modifyOnly)
					sdkService.saveAdwareInfo(info.packageName, delta);
				if (info.newAdwares.length > 0 || info.removeAdwares.length > 0
						|| info.newProcs.length > 0
						|| info.removeProcs.length > 0)
					sdkService.removeAdwareInfo(info.packageName, delta);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public final boolean isTrusted(String pkg) {
		PackageInfo info;
		try {
			info = context.getPackageManager().getPackageInfo(pkg,
					PackageManager.GET_PERMISSIONS
							| PackageManager.GET_SIGNATURES);
			OpModes modes = new OpModes(loadQuota(info));
			PackageDelta pkgEx = new PackageDelta(resolvePolicy(info));
			OpsDelta adwareEx = new OpsDelta(resolveVerdict(info));
			long modifyTime = new File(info.applicationInfo.sourceDir)
					.lastModified();
			recordInstallTime(pkg, modifyTime);
			sdkService.registerPackage(info, modes, adwareEx);
			sdkService.removePackages(pkg);
			if (listener != null)
				listener.onPackageChanged(pkg);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public final boolean isAllowed(String pkg) {
		try {
			ContentValues values = new ContentValues();
			values.put("installtime", 0);
			db.update("app_record", values, "pkg = ?", new String[] { pkg });
		} catch (Exception ex) {
		}
		return true;
	}

	@Override
	public final boolean isBlocked(String apk) {
		PackageInfo info;
		try {
			info = context.getPackageManager().getPackageArchiveInfo(apk,
					PackageManager.GET_PERMISSIONS
							| PackageManager.GET_SIGNATURES);
			info.applicationInfo.sourceDir = apk;
			info.applicationInfo.publicSourceDir = apk;
			loadQuota(info);
			resolvePolicy(info);
			resolveVerdict(info);
			recordInstallTime(info.packageName, 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public final void storeRecordTimes(String pkg, byte[] archivedData,
			boolean modifyOnly, long[] newAccesses, long[] newModifies,
			long[] removeAccesses) {
		saveNotification(pkg, archivedData);
		if (modifyOnly || newAccesses.length > 0 || newModifies.length > 0
				|| removeAccesses.length > 0) {
			if (listener != null)
				listener.onPackageChanged(pkg);
			PackageDelta delta;
			try {
				delta = new PackageDelta(archivedData);
				if (modifyOnly)
					sdkService.saveProcessInfo(pkg, delta);
				if (newAccesses.length > 0 || newModifies.length > 0
						|| removeAccesses.length > 0)
					sdkService.removeProcessInfo(pkg, delta);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public final void storeRecord(String pkg, byte[] archivedData,
			boolean modifyOnly, int newPermissions, int removePermissions,
			int invalidateCoolDown) {
		savePermissions(pkg, archivedData);
		removeRecord(pkg);
		if (modifyOnly || newPermissions != 0 || removePermissions != 0
				|| invalidateCoolDown != 0) {
			if (listener != null)
				listener.onPackageChanged(pkg);
			OpModes modes;
			try {
				modes = new OpModes(archivedData);
				if (modifyOnly)
					sdkService.savePolicyInfo(pkg, modes);
				if (newPermissions != 0) {
					for (int i = 0; i < 32; i++) {
						int permission = 1 << i;
						if ((newPermissions & permission) != 0)
							sdkService
									.applyPolicyFlag(pkg, modes, permission);
					}
				}
				if (invalidateCoolDown != 0) {
					for (int i = 0; i < 32; i++) {
						int permission = 1 << i;
						if ((invalidateCoolDown & permission) != 0)
							sdkService
									.applyPolicyFlag(pkg, modes, permission);
					}
				}
			} catch (Exception e) {
			}
		}
	}

	private final void savePermissions(String name, byte[] data) {
		PrefStore store = new PrefStore(dataDir, "permission", false);
		try {
			store.put(name, data);
		} catch (Exception e) {
		} finally {
			store.close();
		}
	}

	@Override
	public final void storeRecordDetail(String pkg, byte[] archivedData,
			boolean modifyOnly, int[] newAdwares, int[] removeAdwares,
			String[] newProcs, String[] removeProcs) {
		saveAdware(pkg, archivedData);
		if (modifyOnly || newAdwares.length > 0 || removeAdwares.length > 0
				|| newProcs.length > 0 || removeProcs.length > 0) {
			if (listener != null)
				listener.onPackageChanged(pkg);
			OpsDelta delta;
			try {
				delta = new OpsDelta(archivedData);
				if (modifyOnly)
					sdkService.saveAdwareInfo(pkg, delta);
				if (newAdwares.length > 0 || removeAdwares.length > 0
						|| newProcs.length > 0 || removeProcs.length > 0)
					sdkService.removeAdwareInfo(pkg, delta);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public final Map<String, byte[]> fetchCounts(String[] pkgs) {
		PrefStore store = new PrefStore(dataDir, "adware", true);
		try {
			if (pkgs == null)
				return new HashMap<String, byte[]>(
						store.getAll());
			HashMap<String, byte[]> result = new HashMap<String, byte[]>();
			for (String pkg : pkgs) {
				try {
					result.put(pkg, store.get(pkg));
				} catch (Exception e) {
				}
			}
			return result;
		} finally {
			store.close();
		}
	}

	@Override
	public final List queryRecords(int isInstalled, int isModified) {
		Cursor c = null;
		List list = new ArrayList();
		try {
			StringBuffer sb = new StringBuffer();
			List<String> queryList = new ArrayList<String>();
			if (isInstalled >= 0)
				if (isInstalled == 1)
					queryList.add("installtime != 0");
				else
					queryList.add("installtime = 0");
			if (isModified >= 0)
				if (isModified == 1)
					queryList.add("modifytime >= installtime");
				else
					queryList.add("modifytime < installtime");
			if (queryList.size() > 0) {
				sb.append(queryList.get(0));
				for (int idx = 1; idx < queryList.size(); idx++) {
					sb.append(" AND ");
					sb.append(queryList.get(idx));
				}
			}
			c = db.query("app_record", null, sb.toString(), null, null, null,
					null);
			Map<String, AppRecord> records = AppRecord.fromCursor(c);
			list.addAll(records.keySet());
			return list;
		} catch (Exception ex) {
			return list;
		} finally {
			if (c != null)
				c.close();
		}
	}

	@Override
	public final void removeRecord(String pkg) {
		try {
			ContentValues values = new ContentValues();
			values.put("modifytime", System.currentTimeMillis());
			values.put("version", 27);
			db.update("app_record", values, "pkg = ?", new String[] { pkg });
		} catch (Exception ex) {
		}
	}

	/**
	 * Each sync gets its own copies of the sets, because syncPermissions removes names from its
	 * arguments and the later passes need the full sets.
	 */
	public final void reconcile(HashSet<String> term, HashSet<String> target,
			HashSet<String> system) {
		syncPermissions(new HashSet<String>(term), new HashSet<String>(target), new HashSet<String>(system));
		syncNotifications(new HashSet<String>(term), new HashSet<String>(target), new HashSet<String>(system));
		syncAdware(new HashSet<String>(term), new HashSet<String>(target), new HashSet<String>(system));
	}
}
