/*
 * Backs up the toggle list from DesktopToggleStore as one entry per toggle on the shared report,
 * and restores those entries into a freshly cleared desktop_toggles table in the database opened
 * under the backup context. moveFiles then deletes the original desktopquickaction.db and renames
 * the restored copy into its place, so restoreFrom has to run before moveFiles for the swap to
 * carry the restored rows.
 */
package com.zenralix.security.service.protocol;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zenralix.security.service.desktop.DesktopDbHelper;
import com.zenralix.security.service.desktop.DesktopToggleStore;
import com.zenralix.security.ui.desktop.DesktopItem;

import java.io.File;
import java.util.Iterator;
import java.util.List;

final class AccountBackup implements BackupHandler {

	@Override
	public void backupTo(ScanReportBuilder2 result, Context context) {
		// Entries are added in the order loadToggles returns them, and each one carries the
		// toggle's sort order as its priority.
		List<DesktopItem> list = DesktopToggleStore.getInstance()
				.loadToggles();
		Iterator<DesktopItem> it = list.iterator();
		for (; it.hasNext();) {
			DesktopItem item = it.next();
			RecordBuilder3 entryBuilder = ScanEntry.newBuilder();
			entryBuilder.setType(item.getId());
			// A null key is written as the empty string, so every entry carries a label.
			entryBuilder.setLabel(item.getKey()==null?"":item.getKey());
			entryBuilder.setPriority(item.getSortOrder());
			entryBuilder.setFlags(item.getType());
			result.addEntries(entryBuilder);
		}
	}

	@Override
	public void cleanup(Context context) {
	}

	@Override
	public void moveFiles(Context originalContext, Context backupContext) {
		File phoneDbFile = originalContext.getDatabasePath("desktopquickaction.db");
		File phoneDbFileBackup = backupContext.getDatabasePath("desktopquickaction.db");
		phoneDbFile.delete();
		phoneDbFileBackup.renameTo(phoneDbFile);
	}

	@Override
	public void restoreFrom(ScanResult message, Context originalContext, Context backupContext) {
		// With no items the backup-context database is never opened or cleared.
		if (message.getItemsCount() > 0) {
			DesktopDbHelper db = new DesktopDbHelper(backupContext);
			SQLiteDatabase database = null;
			try {
				database = db.getWritableDatabase();
				// The clear runs before the transaction opens, so it commits on its own even if an
				// insert below later fails.
				database.delete("desktop_toggles", null, null);
				database.beginTransaction();
				for (ScanEntry xcloudAppData : (List<ScanEntry>) message.getItemsList()) {
					ContentValues values = new ContentValues(4);
					values.put("action_id", xcloudAppData.getKind());
					values.put("desc", xcloudAppData.getName());
					values.put("type", xcloudAppData.getSize());
					values.put("toggle_index", xcloudAppData.getFlags());
					database.insert("desktop_toggles", null, values);
				}
				// An SQLException skips this call, so endTransaction in finally rolls back every
				// insert; the error is only printed.
				database.setTransactionSuccessful();
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				if (database != null) {
					database.endTransaction();
					database.close();
				}
			}

		}
	}

}
