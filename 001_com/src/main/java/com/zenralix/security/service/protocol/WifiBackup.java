/*
 * Moves the battery settings database between a live context and a backup context, and turns it
 * into and back from a serialized backup snapshot. backupTo reads the BatteryConfig, BatteryMode,
 * BatteryNightMode and BatteryTrigger tables into a snapshot builder and stores it as the result's
 * summary. restoreFrom rewrites those same tables in the backup context's database inside one
 * transaction. It uses the snapshot, or the helper's importConfig when the message carries none.
 * moveFiles replaces the original context's battery.db with that rebuilt file. Mode row ids change
 * on restore, so night modes and triggers that point at modes are rewritten through an old-to-new
 * id map.
 */
package com.zenralix.security.service.protocol;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;

import com.zenralix.security.service.battery.BatteryDatabaseHelper;
import com.zenralix.security.service.battery.data.BatteryConfig;
import com.zenralix.security.service.battery.data.BatteryHistory;
import com.zenralix.security.service.battery.data.TriggerBuilder;
import com.zenralix.security.service.battery.data.BatteryInfo;
import com.zenralix.security.service.battery.data.BatteryInfoBuilder;
import com.zenralix.security.service.battery.data.BatteryMode;
import com.zenralix.security.service.battery.data.BatteryRule;
import com.zenralix.security.service.battery.data.BatterySchedule;
import com.zenralix.security.service.battery.data.BatteryStats;
import com.zenralix.security.service.battery.data.BatteryStatsBuilder;

import java.io.File;
import java.util.HashMap;

final class WifiBackup implements BackupHandler {

	@Override
	public void cleanup(Context context) {
	}

	@Override
	public void moveFiles(Context originalContext, Context backupContext) {
		// Without a database in the backup context there is nothing to move, and the original file
		// is left as it is.
		File source_file = backupContext.getDatabasePath("battery.db");
		if (!source_file.exists()){
			return;
		}
		File dest_file = originalContext.getDatabasePath("battery.db");

		// Deleting first clears the destination so renameTo can place the backup file under the
		// original name.
		dest_file.delete();
		source_file.renameTo(dest_file);
	}

	@Override
	public void restoreFrom(ScanResult message, Context originalContext, Context backupContext) {
		BackupSnapshot options = message.getOptions();
		// The original database is removed up front. The rebuilt data is written into the backup
		// context's copy and reaches the original location only through moveFiles.
		originalContext.getDatabasePath("battery.db").delete();
		BatteryDatabaseHelper dbHelper = new BatteryDatabaseHelper(backupContext);
		SQLiteDatabase pdb = dbHelper.getWritableDatabase();
		try {
			// All table rewrites share one transaction. An exception skips
			// setTransactionSuccessful, so endTransaction rolls every delete and insert back
			// together.
			pdb.beginTransaction();
			if (message.hasOptions()) {
				// Each table is emptied before its rows are inserted, so the result holds exactly
				// the snapshot's rows rather than a merge with earlier content.
				pdb.delete("BatteryConfig", null, null);
				BatteryConfig batteryConfig = new BatteryConfig();
				batteryConfig.setEnabledFlags(options.getInfo().getFirst());
				// the capacity is only restored on the build it was recorded on
				if (options.hasName() && TextUtils.equals(
						options.getName(), Build.FINGERPRINT)) {
					batteryConfig.setValue(options.getInfo().getSecond(), 4);
				}
				pdb.insert("BatteryConfig", null, batteryConfig.toContentValues());

				// maps the backed-up mode ids to the ids of the re-inserted rows
				HashMap<Long, Long> idMap = new HashMap<Long, Long>();
				pdb.delete("BatteryMode", null, null);
				for (int i = 0; i < options.getRuleCount(); ++i) {
					RecordMessage mode = options.getRule(i);
					BatteryMode batteryMode = new BatteryMode(mode.hasName() ? mode
							.getName() : null, mode.hasValue() ? mode.getValue()
							: null, mode.getType(), mode.getTimestamp(),
							mode.getCode(), mode.getMode());

					// stream types: 4 alarm, 5 notification, 2 ring
					if (mode.hasPort())
						batteryMode.setVolume(mode.getPort(), 4);
					if (mode.hasLevel())
						batteryMode.setVolume(mode.getLevel(), 5);
					if (mode.hasFlags())
						batteryMode.setVolume(mode.getFlags(), 2);

					// insert returns the row id SQLite assigned. Keying by getDuration works
					// because backupTo stores each mode's _id there. For example, backed-up modes
					// 3 and 7 reinserted as rows 1 and 2 give the map {3→1, 7→2}.
					long newId = pdb.insert("BatteryMode", null,
							batteryMode.toContentValues());
					idMap.put(mode.getDuration(), newId);
				}
				pdb.delete("BatteryNightMode", null, null);
				for (int i = 0; i < options.getExtraCount(); ++i) {
					ConfigMessage nightMode = options.getExtra(i);
					long startTime = nightMode.getDuration();
					long endTime = nightMode.getOffset();
					// A night mode is dropped unless both of its mode ids were restored. With the
					// map above, a schedule from 3 to 7 is saved as 1 to 2, while one pointing at
					// mode 9 is skipped.
					if ((!idMap.containsKey(startTime))
							|| (!idMap.containsKey(endTime))) {
						continue;
					}
					BatterySchedule schedule = new BatterySchedule(nightMode
							.hasName() ? nightMode.getName() : null, nightMode
							.hasData() ? nightMode.getData() : null, nightMode
							.getType(), idMap.get(startTime), idMap.get(endTime));

					schedule.setRepeat(nightMode.getMode());
					// Any nonzero code counts as enabled.
					schedule.setEnabled(0 != nightMode.getCode());
					schedule.addRepeatDays((int) nightMode.getCount());
					schedule.setStartTime(nightMode.getTimestamp());
					schedule.setEndTime(nightMode.getSize());
					schedule.setAction(nightMode.getTotal());
					pdb.insert("BatteryNightMode", null,
							schedule.toContentValues());
				}
				pdb.delete("BatteryTrigger", null, null);
				for (int i = 0; i < options.getItemCount(); ++i) {
					Metric config = options.getItem(i);
					// The stats blob is parsed into a builder rather than built at once, so its
					// mode reference can be rewritten before building.
					BatteryStatsBuilder statsBuilder = (BatteryStatsBuilder) BatteryStats.newBuilder().mergeFrom(config.getValueBytes());
					// Only triggers that carry a mode id need remapping. One whose id is not in
					// the map is skipped, while a trigger without that field is restored
					// unchanged.
					if (statsBuilder.hasDuration()) {
						if (!idMap.containsKey(statsBuilder.getDuration())) {
							continue;
						}
						statsBuilder.setDuration(idMap.get(statsBuilder.getDuration()));
					}
					String tag_value = null;
					if (config.hasTagName()) {
						tag_value = config.getTagName();
					}
					// The integer uid and priority fields become booleans by comparison with zero.
					BatteryRule event_item = new BatteryRule(
							tag_value,
							config.getPid(),
							((BatteryInfoBuilder) BatteryInfo.newBuilder().mergeFrom(config.getKeyBytes()))
									.build(),
							statsBuilder.build(),
							((TriggerBuilder) BatteryHistory.newBuilder().mergeFrom(config.getExtraBytes()))
									.build(), (0 != config.getUid()), (0 != config
									.getPriority()), (config
									.getStartTime()));
					pdb.insert("BatteryTrigger", null,
							event_item.toContentValues());
				}
			} else {
				// Without a snapshot, the message name goes to the helper's importConfig in place
				// of the per-table rebuild.
				dbHelper.importConfig(pdb, message.getName());
			}
			pdb.setTransactionSuccessful();
		} catch (Exception e) {
			// The exception is rethrown unchecked after logging, so callers see the failure; the
			// finally block ends the transaction as it propagates.
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			pdb.endTransaction();
		}
		pdb.close();
		dbHelper.close();
	}

	@Override
	public void backupTo(ScanReportBuilder2 result, Context context) {
		// Starts from any snapshot already in the result, so fields already present are kept and
		// this database's tables are merged on top.
		ReportBuilder options = BackupSnapshot.newBuilder();
		if(result.hasOptions()){
			options.mergeFrom(result.getOptions());
		}
		BatteryDatabaseHelper dbHelper = new BatteryDatabaseHelper(context);
		SQLiteDatabase pdb = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = pdb.query("BatteryConfig", null, null, null, null, null, null);
			// Only the first BatteryConfig row is saved. The build fingerprint is recorded with it
			// so restoreFrom can tell whether the capacity value came from the same build.
			if (cursor.moveToFirst()) {
				IntPairBuilder info = IntPair.newBuilder();
				info.setSecond(cursor.getInt(cursor.getColumnIndex("capacity")));
				info.setFirst(cursor.getInt(cursor.getColumnIndex("enabled")));
				options.mergeFrom(info);
				options.setName(Build.FINGERPRINT);
			}
			// Each cursor is closed and nulled before the next query, so the finally block closes
			// only a cursor left open by an exception.
			cursor.close();
			cursor = null;

			cursor = pdb.query("BatteryMode", null, null, null, null, null, null);
			while (cursor.moveToNext()) {
				RecordMessageBuilder modeBuilder = RecordMessage.newBuilder();
				modeBuilder.setCode(cursor.getInt(cursor.getColumnIndex("cfg_bright")));
				// The row id is saved so restoreFrom can map references from night modes and
				// triggers onto the new row ids.
				modeBuilder.setDuration(cursor.getLong(cursor.getColumnIndex("_id")));
				modeBuilder.setTimestamp(cursor.getLong(cursor.getColumnIndex("switches")));
				modeBuilder.setMode(cursor.getInt(cursor.getColumnIndex("locktime")));
				modeBuilder.setType(cursor.getInt(cursor.getColumnIndex("type")));
				modeBuilder.setPort(
						cursor.getInt(cursor.getColumnIndex("volumn_alarm")));
				modeBuilder.setLevel(cursor.getInt(cursor.getColumnIndex("volumn_notif")));
				modeBuilder.setFlags(cursor.getInt(cursor.getColumnIndex("volumn_ring")));
				String value = cursor.getString(cursor.getColumnIndex("comment"));
				// Null text columns are left unset, so restoreFrom's has-checks turn them back
				// into nulls.
				if (value != null) {
					modeBuilder.setValue(value);
				}
				value = cursor.getString(cursor.getColumnIndex("modename"));
				if (value != null) {
					modeBuilder.setName(value);
				}
				options.addEntries(modeBuilder);
			}
			cursor.close();
			cursor = null;

			cursor = pdb.query("BatteryNightMode", null, null, null, null, null, null);
			while (cursor.moveToNext()) {
				EventBuilder nightModeBuilder = ConfigMessage.newBuilder();
				// Columns are looked up by name with getColumnIndex, which returns -1 for a column
				// the table lacks.
				nightModeBuilder.f(cursor.getLong(cursor.getColumnIndex("action")));
				nightModeBuilder.c(cursor.getLong(cursor.getColumnIndex("delaytime")));
				nightModeBuilder.b(cursor.getInt(cursor.getColumnIndex("enabled")));
				nightModeBuilder.b(cursor.getLong(cursor.getColumnIndex("endtime")));
				nightModeBuilder.d(cursor.getLong(cursor.getColumnIndex("enter_id")));
				nightModeBuilder.e(cursor.getLong(cursor.getColumnIndex("exit_id")));
				nightModeBuilder.c(cursor.getInt(cursor.getColumnIndex("repeat")));
				nightModeBuilder.a(cursor.getInt(cursor.getColumnIndex("type")));
				nightModeBuilder.a(cursor.getLong(cursor.getColumnIndex("startime")));
				String value = cursor.getString(cursor.getColumnIndex("comment"));
				if (value != null) {
					nightModeBuilder.b(value);
				}
				value = cursor.getString(cursor.getColumnIndex("modename"));
				if (value != null) {
					nightModeBuilder.a(value);
				}
				options.addEvents(nightModeBuilder);
			}
			cursor.close();
			cursor = null;

			cursor = pdb.query("BatteryTrigger", null, null, null, null, null, null);
			while (cursor.moveToNext()) {
				MetricBuilder configBuilder = Metric.newBuilder();

				// Each blob is parsed and rebuilt before being stored, so the snapshot holds
				// re-serialized messages rather than the raw column bytes.
				byte[] con_extra = cursor.getBlob(cursor.getColumnIndex("con_extra"));
				configBuilder.b(((BatteryInfoBuilder) BatteryInfo.newBuilder().mergeFrom(con_extra)).build().toByteString());

				byte[] act_extra = cursor.getBlob(cursor.getColumnIndex("act_extra"));
				configBuilder.c(((BatteryStatsBuilder) BatteryStats.newBuilder().mergeFrom(act_extra)).build().toByteString());

				byte[] exception = cursor.getBlob(cursor.getColumnIndex("exception"));
				configBuilder.d(((TriggerBuilder) BatteryHistory.newBuilder().mergeFrom(exception)).build().toByteString());

				configBuilder.a(cursor.getLong(cursor.getColumnIndex("delaytime")));
				configBuilder.b(cursor.getInt(cursor.getColumnIndex("enabled")));
				configBuilder.c(cursor.getInt(cursor.getColumnIndex("restore")));
				configBuilder.a(cursor.getInt(cursor.getColumnIndex("type")));
				String value = cursor.getString(cursor.getColumnIndex("comment"));
				if (value != null) {
					configBuilder.b(value);
				}
				value = cursor.getString(cursor.getColumnIndex("name"));
				if (value != null) {
					configBuilder.a(value);
				}
				options.addMetrics(configBuilder);
			}
			cursor.close();
			cursor = null;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		pdb.close();
		dbHelper.close();

		// The result's summary is set to the merged snapshot even when reading stopped partway.
		result.setSummary(options);
	}

}
