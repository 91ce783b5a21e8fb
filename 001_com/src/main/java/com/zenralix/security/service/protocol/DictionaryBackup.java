/*
 * Carries the keyguard lock settings through a backup. backupTo copies the stored LockRecord onto
 * a detail builder on the report. restoreFrom writes those fields back as a single MKeyguard row
 * in the database opened under the backup context, or derives the row from a JSON preference
 * string when the report has no summary. moveFiles then replaces the original lbesec_keyguard.db
 * with the restored copy.
 */
package com.zenralix.security.service.protocol;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zenralix.security.keyguard.KeyguardDbHelper;
import com.zenralix.security.keyguard.data.LockRecord;
import com.zenralix.security.keyguard.data.LockType;
import com.zenralix.security.service.privatephone.Base64Codec;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

final class DictionaryBackup implements BackupHandler {

	@Override
	public void backupTo(ScanReportBuilder2 result, Context context) {
		// Starts from any detail already on the report, so fields set before this handler runs are
		// kept rather than overwritten.
		ScanDetailBuilder detailBuilder = ScanDetail.newBuilder();
		if(result.hasSummary()){
			detailBuilder.mergeFrom(result.getSummary());
		}

		LockRecord lockRecord = KeyguardDbHelper.loadKeyguard();
		LockType effectiveType = lockRecord.getEffectiveType();
		// With an effective type of NONE the report is left untouched.
		if (effectiveType != LockType.NONE) {
			detailBuilder.setStartTime(lockRecord.getRowId());
			detailBuilder.setCount(lockRecord.getTypeCode());

			if (lockRecord.hasPassword()) {
				detailBuilder.setOwner(lockRecord.getPassword());
			}
			if (lockRecord.hasPattern()) {
				detailBuilder.setTitle(lockRecord.getPattern());
				detailBuilder.setLevel(lockRecord.getLevel());
			}
			if (lockRecord.hasQuestion()) {
				detailBuilder.setPath(lockRecord.getQuestion());
				detailBuilder.setReason(lockRecord.getAnswer());
			}
			result.setScanEntryDetail(detailBuilder);
		}
	}

	@Override
	public void cleanup(Context context) {
	}

	@Override
	public void moveFiles(Context originalContext, Context backupContext) {
		File newFile = originalContext.getDatabasePath("lbesec_keyguard.db");
		File oldFile = backupContext.getDatabasePath("lbesec_keyguard.db");
		newFile.delete();
		oldFile.renameTo(newFile);
	}

	@Override
	public void restoreFrom(ScanResult message, Context originalContext, Context backupContext) {
		// The original database file is removed first, before the replacement is built under the
		// backup context.
		originalContext.getDatabasePath(
				"lbesec_keyguard.db").delete();
		KeyguardDbHelper dbHelper = new KeyguardDbHelper(backupContext);
		SQLiteDatabase pdb = dbHelper.getWritableDatabase();
		try {
			pdb.delete("MKeyguard", null, null);
			ContentValues values = null;
			if (!message.hasSummary()) {
				// older backups only carry the preferences as JSON
				JSONObject sharepref_data = new JSONObject(message
						.getName());
				JSONArray keys = sharepref_data.names();
				// Only the first key equal to password is used; if none matches, values stays null
				// and the cleared table gets no row.
				for (int i = 0; i < keys.length(); ++i) {
					String key = keys.getString(i);
					if (TextUtils.equals(key, "password")) {
						values = new ContentValues();
						String orig_password = sharepref_data.getString(key);
						// The stored value is the md5Hex digest of the plain password, not the
						// password itself.
						String enc_password = Base64Codec.md5Hex(orig_password);
						values.put("act", 2);
						values.put("pp", enc_password);
						break;
					}
				}
			} else {
				ScanDetail lockRecord = message.getSummary();
				// Columns mirror backupTo: startTime holds the row id, count the type code, title
				// and level the pattern, owner the password, and path and reason the question and
				// answer; absent fields are left out of the row.
				values = new ContentValues();
				values.put("_id", lockRecord.getStartTime());
				if (lockRecord.hasCount()) {
					values.put("act", lockRecord.getCount());
				}
				if (lockRecord.hasLevel()) {
					values.put("pl", lockRecord.getLevel());
				}
				if (lockRecord.hasTitle()) {
					values.put("pa", lockRecord.getTitle());
				}
				if (lockRecord.hasOwner()) {
					values.put("pp", lockRecord.getOwner());
				}
				if (lockRecord.hasPath()) {
					values.put("qq", lockRecord.getPath());
				}
				if (lockRecord.hasReason()) {
					values.put("qa", lockRecord.getReason());
				}
			}
			if (values != null) {
				// replace inserts the row, overwriting any existing row with the same _id.
				pdb.replace("MKeyguard", null, values);
			}
		} catch (Exception e) {
		}
		pdb.close();
		dbHelper.close();
	}

}
