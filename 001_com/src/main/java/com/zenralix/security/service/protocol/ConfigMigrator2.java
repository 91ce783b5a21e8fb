/*
 * Rebuilds HIPS configuration from a ScanResult and swaps restored copies into place.
 * migrateConfig clears the target context's config and log databases and writes one app_record row
 * per entry. It also puts per-label permission modes, adware verdicts and notification policies
 * into PrefStore files with a _restore suffix in the HIPS directory. restoreDatabases deletes the
 * live databases, moves the source context's config database over them, and renames each _restore
 * file over its live name, so those suffixed files must already exist.
 */
package com.zenralix.security.service.protocol;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenralix.security.service.core.policy.Action;
import com.zenralix.security.service.core.policy.Limit;
import com.zenralix.security.service.core.policy.LimitBuilder;
import com.zenralix.security.service.core.policy.PageInfoBuilder;
import com.zenralix.security.service.core.policy.Policy;
import com.zenralix.security.service.core.policy.PolicyBuilder;
import com.zenralix.security.service.core.policy.Quota;
import com.zenralix.security.service.core.policy.Status;
import com.zenralix.security.service.core.policy.Verdict;
import com.zenralix.security.service.core.sdk.hips.HipsConfigDatabase;
import com.zenralix.security.service.core.sdk.hips.HipsFileManager;
import com.zenralix.security.service.core.sdk.model.OpModes;
import com.zenralix.security.service.core.services.ServiceLevels;
import com.zenralix.security.utility.PrefStore;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ConfigMigrator2 {
	private static String backupName(String str) {
		return new StringBuilder(String.valueOf(str)).append("_restore")
				.toString();
	}

	/**
	 * context receives the files and source supplies the config database; the log database is only
	 * deleted, not replaced.
	 */
	public static void restoreDatabases(Context context, Context source) {
		File configDb = context.getDatabasePath("hips_config.db");
		File restoredConfigDb = source.getDatabasePath("hips_config.db");
		File logDb = context.getDatabasePath("hips_log.db");
		configDb.delete();
		logDb.delete();
		restoredConfigDb.renameTo(configDb);
		File hipsDir = new HipsFileManager(context).getHipsDir();
		String hipsPath = hipsDir.getAbsolutePath();
		ConfigMigrator2.restoreFile(hipsPath, "permission");
		ConfigMigrator2.restoreFile(hipsPath, "notification");
		ConfigMigrator2.restoreFile(hipsPath, "adware");
	}

	/**
	 * Deletes dir/file and renames dir/file_restore onto it, so permission_restore becomes
	 * permission. If the _restore file is missing, the live file is still gone.
	 */
	private static void restoreFile(String dir, String file) {
		File target = new File(dir, file);
		File restored = new File(dir,
				new StringBuilder(String.valueOf(file)).append("_restore")
						.toString());
		target.delete();
		restored.renameTo(target);
	}

	public static void migrateConfig(Context context, Context target,
			ScanResult result) {
		File configDb = target.getDatabasePath("hips_config.db");
		File logDb = target.getDatabasePath("hips_log.db");
		configDb.delete();
		logDb.delete();
		File hipsDir = new HipsFileManager(context).getHipsDir();
		String hipsPath = hipsDir.getAbsolutePath();
		HipsConfigDatabase cfgDb = new HipsConfigDatabase(target, hipsPath, null);
		SQLiteDatabase cfgDbms = cfgDb.getWritableDatabase();
		PrefStore permStore = new PrefStore(hipsPath,
				ConfigMigrator2.backupName("permission"), false);
		PrefStore notStore = new PrefStore(hipsPath,
				ConfigMigrator2.backupName("notification"), false);
		PrefStore adwareStore = new PrefStore(hipsPath,
				ConfigMigrator2.backupName("adware"), false);

		try {
			cfgDbms.beginTransaction();
			RuleSet rules = result.getAttributes();
			// With no entries nothing more is written, even when groups or tags are present, and
			// the transaction still commits.
			if (rules.getEntriesCount() > 0) {
				// package name -> policy builder
				HashMap policies = new HashMap();
				// package name -> (limit value -> level)
				HashMap limits = new HashMap();
				Iterator entryIter = rules.getEntries().iterator();

				while (entryIter.hasNext()) {
					Sample sample = ((Sample) entryIter.next());
					ContentValues values = new ContentValues();
					values.put("pkg", sample.getLabel());
					values.put("version", Integer.valueOf(0));
					values.put("installtime", Integer.valueOf(0));
					values.put("modifytime", Integer.valueOf(0));
					// replace is INSERT OR REPLACE, so a conflicting existing row is overwritten
					// instead of failing.
					cfgDbms.replace("app_record", null, values);
					PageInfoBuilder pageInfo = Quota.newBuilder().setOffset(0L)
							.setCount(0);
					// A sample count of zero marks the modes as disabled.
					boolean enabled = true;
					if (sample.getSamples() == 0) {
						enabled = false;
					}

					OpModes modes = new OpModes(pageInfo.setEnabled(enabled)
							.build());
					// Map each of the 32 operation bits to a mode value
					int bitIndex = 0;
					while (bitIndex < 32) {
						int bit = 1 << bitIndex;
						if ((sample.getMax() & bit) != 0L) {
							modes.markChanged(bit);
							// For a bit set in getMax, start takes precedence over min, then end,
							// and otherwise the mode is 0. For example, bit 4 with start 0 and min
							// 4 gives mode 1. Bits that are clear in getMax keep their default.
							if ((sample.getStart() & bit) != 0L)
								modes.setMode(bit, 3);
							else if ((sample.getMin() & bit) != 0L)
								modes.setMode(bit, 1);
							else if ((sample.getEnd() & bit) != 0L)
								modes.setMode(bit, 2);
							else
								modes.setMode(bit, 0);
						}
						++bitIndex;
					}
					permStore.put(sample.getLabel(), modes.toBytes());
					Verdict verdict = Verdict.newBuilder()
							.setStatus(Status.OVERLAYED).build();
					// Every entry gets the same OVERLAYED verdict and an ALLOW-level policy, which
					// the group pass may later change.
					adwareStore.put(sample.getLabel(), verdict.b());
					policies.put(sample.getLabel(), Policy.newBuilder()
							.setAction(Action.forNumber(ServiceLevels.LEVEL_ALLOW)));
				}

				if (rules.getGroupsCount() > 0
						|| rules.getTagsCount() > 0) {
					Iterator groupIter = rules.getGroups().iterator();

					while (groupIter.hasNext()) {
						Report report = ((Report) groupIter.next());
						PolicyBuilder policy = ((PolicyBuilder) policies
								.get(report.getLabel()));
						// A group label with no matching entry still gets a policy, with its
						// action taken from the report's size.
						if (policy == null) {
							policy = Policy.newBuilder();
							policy.setAction(Action.forNumber(report
									.getSize()));
							policies.put(report.getLabel(), policy);
						}
						// Level bit 1 sets the action and skips limit handling. Otherwise bit 4
						// records the limit total -> size, and a later report with the same total
						// overwrites it.
						if ((1 & report.getLevel()) != 0) {
							policy.setAction(Action.forNumber(report
									.getSize()));
							continue;
						}
						if ((4 & report.getLevel()) != 0) {
							HashMap reportLimits = ((HashMap) limits
									.get(report.getLabel()));
							if (reportLimits == null) {
								reportLimits = new HashMap();
								limits.put(report.getLabel(), reportLimits);
							}
							reportLimits.put(report.getTotal(),
									Integer.valueOf(report.getSize()));
						}
					}

					Iterator tagIter = rules.getTags().iterator();

					while (tagIter.hasNext()) {
						Tag tag = ((Tag) tagIter.next());
						HashMap tagLimits = ((HashMap) limits.get(tag.getName()));
						if (tagLimits == null) {
							tagLimits = new HashMap();
							limits.put(tag.getName(), tagLimits);
						}

						// Tags always add their timestamp as an ALLOW-level limit, overwriting a
						// group limit that has the same key.
						tagLimits.put(tag.getTimestamp(), Integer
								.valueOf(ServiceLevels.LEVEL_ALLOW));
					}
				}

				Iterator limitIter = limits.entrySet().iterator();

				while (limitIter.hasNext()) {
					Map.Entry limitEntry = ((Map.Entry) limitIter.next());
					PolicyBuilder policy = ((PolicyBuilder) policies
							.get(limitEntry.getKey()));
					// Limits for a label that has no policy are dropped.
					if (policy != null) {
						Iterator valueIter = ((HashMap) limitEntry.getValue())
								.entrySet().iterator();

						while (valueIter.hasNext()) {
							Map.Entry valueEntry = ((Map.Entry) valueIter.next());
							// Keys are cast to Long here, so report totals and tag timestamps must
							// box as Long; otherwise the ClassCastException ends the migration
							// through the catch below.
							LimitBuilder limit = Limit.newBuilder()
									.setValue(
											((Long) valueEntry.getKey()).longValue());
							// A limit is enabled only when its stored level equals
							// ServiceLevels.LEVEL_UNKNOWN.
							boolean allowed = ((Integer) valueEntry.getValue())
									.intValue() == ServiceLevels.LEVEL_UNKNOWN;
							policy.addRules(limit.setEnabled(allowed));
						}
					}
				}

				Iterator policyIter = policies.entrySet().iterator();

				while (policyIter.hasNext()) {
					Map.Entry policyEntry = ((Map.Entry) policyIter.next());
					// Each label's policy builder is built, and its b() result is stored under
					// that label.
					notStore.put((String) policyEntry.getKey(),
							((PolicyBuilder) policyEntry.getValue()).build()
									.b());
				}
			}

			cfgDbms.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cfgDbms.endTransaction();
			if (cfgDbms != null) {
				cfgDbms.close();
			}
			cfgDb.close();
			permStore.close();
			notStore.close();
			adwareStore.close();
		}
	}
}
