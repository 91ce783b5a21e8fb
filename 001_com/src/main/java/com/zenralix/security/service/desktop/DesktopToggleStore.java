/*
 * Persists desktop toggles in the desktop_toggles table and rebuilds them as DesktopItem objects.
 * A single lazily created instance opens the database once from the application context and keeps
 * it for all later calls. Each row stores a type code (1 action, 2 component, 3 feature, 0 blank),
 * an id, a text key and a slot index; saveToggles and insertToggle write only types 1 to 3.
 * loadToggleSlots returns ten slots filled by index and deletes rows that no longer become an
 * item, while loadToggles returns stored items without that check.
 */
package com.zenralix.security.service.desktop;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.ui.desktop.ActionItem;
import com.zenralix.security.ui.desktop.BlankItem;
import com.zenralix.security.ui.desktop.ComponentItem;
import com.zenralix.security.ui.desktop.DesktopItem;
import com.zenralix.security.ui.desktop.FeatureItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DesktopToggleStore {

    /**
     * Created on the first getInstance call and shared by every caller afterwards.
     */
    private static DesktopToggleStore instance;
    private DesktopDbHelper dbHelper = null;
    /**
     * Opened in the constructor and not closed in this class; every method uses this one
     * connection.
     */
    private SQLiteDatabase database;
    private PackageManager packageManager = null;
    private Context context;

    private DesktopToggleStore() {
        context = LBEApplication.getInstance();
        dbHelper = new DesktopDbHelper(context);
        database = dbHelper.getWritableDatabase();
        packageManager = context.getPackageManager();
    }

    public static DesktopToggleStore getInstance() {
        // Locking on the class makes concurrent first calls create only one instance.
        synchronized (DesktopToggleStore.class) {
            if (instance == null)
                instance = new DesktopToggleStore();
            return instance;
        }
    }

    /**
     * Maps a stored type code to an item; a component row also needs its activity to resolve
     * through PackageManager, otherwise the result is null. Unknown codes give null too, and
     * loadToggleSlots deletes rows that get null.
     */
    private DesktopItem createToggle(int type, int id, String key, int index) {
        switch (type) {
            default:
                return null;

            case 1: // '\001'
                return new ActionItem(id, index);

            case 3: // '\003'
                return new FeatureItem(id, index);

            case 2: // '\002'
                try {
                    ComponentItem action = new ComponentItem(key, index);
                    // drop components whose activity is no longer installed
                    packageManager.getActivityInfo(action.getComponent(), 0);
                    return action;
                } catch (NameNotFoundException namenotfoundexception) {
                    namenotfoundexception.printStackTrace();
                }
                return null;

            case 0: // '\0'
                return new BlankItem(index);
        }
    }

    /**
     * Deletes the given _id values inside one transaction; the list must hold Integer objects. If
     * a delete throws SQLException, success is never marked, so endTransaction rolls back the
     * whole batch.
     */
    private void deleteIds(List idList) {
        if (idList == null || idList.size() == 0)
            return;
        try {
            database.beginTransaction();
            for (Iterator iterator = idList.iterator(); iterator.hasNext(); database
                    .delete("desktop_toggles", "_id=?", new String[]{
                            String.valueOf(((Integer) iterator.next()).intValue())
                    }));
            database.setTransactionSuccessful();
        } catch (SQLException sqlexception) {
            sqlexception.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Only action (1), component (2) and feature (3) items are storable; blanks and null are
     * refused.
     */
    private static boolean isValidToggle(DesktopItem toggle) {
        if (toggle == null)
            return false;
        int type = toggle.getType();
        return type == 2 || type == 3 || type == 1;
    }

    /**
     * Appends rows without removing existing ones, in one transaction, skipping items
     * isValidToggle refuses. Example: [action, blank, component] writes two rows. Any exception is
     * logged and the whole batch rolls back.
     */
    public final void saveToggles(List toggleList) {
        if (toggleList != null && toggleList.size() != 0)
            try {
                database.beginTransaction();
                int j = toggleList.size();
                for (int i = 0; i < j; i++) {
                    DesktopItem abstractquickaction = (DesktopItem) toggleList.get(i);
                    if (isValidToggle(abstractquickaction)) {
                        ContentValues contentvalues = new ContentValues(4);
                        contentvalues.put("type", Integer.valueOf(abstractquickaction.getType()));
                        contentvalues.put("action_id", Integer.valueOf(abstractquickaction.getId()));
                        // desc holds the item's key, which loadToggles later uses to rebuild
                        // component items.
                        contentvalues.put("desc", abstractquickaction.getKey());
                        contentvalues.put("toggle_index", Integer.valueOf(abstractquickaction.getSortOrder()));
                        database.insert("desktop_toggles", null, contentvalues);
                    }
                }

                database.setTransactionSuccessful();
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                database.endTransaction();
            }
    }

    /**
     * Deletes every row stored at this slot index; true when at least one row went, false when
     * none matched or SQLException was thrown.
     */
    public final boolean removeToggle(int index) {
        try {
            String aString[] = new String[1];
            aString[0] = String.valueOf(index);
            int count = database.delete("desktop_toggles", "toggle_index=?", aString);
            if (count <= 0)
                return false;
        } catch (SQLException sqlexception) {
            sqlexception.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * insert returns -1 on failure, so true means a row id above zero.
     */
    public final boolean insertToggle(DesktopItem toggle) {
        if (isValidToggle(toggle)) {
            try {
                ContentValues contentvalues = new ContentValues(4);
                contentvalues.put("type", Integer.valueOf(toggle.getType()));
                contentvalues.put("action_id", Integer.valueOf(toggle.getId()));
                contentvalues.put("desc", toggle.getKey());
                contentvalues.put("toggle_index", Integer.valueOf(toggle.getSortOrder()));
                long l = database.insert("desktop_toggles", null, contentvalues);
                if (l > 0L)
                    return true;
            } catch (SQLException sqlexception) {
                sqlexception.printStackTrace();
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Returns stored items in ascending slot order. Rows of other types are skipped but left in
     * the table, and components are rebuilt without checking that their activity exists. On
     * SQLException the items read so far are returned.
     */
    public final List loadToggles() {
        ArrayList arraylist = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM desktop_toggles ORDER BY toggle_index ASC", new String[0]);
            if (cursor != null) {
                int i = cursor.getColumnIndex("type");
                int j = cursor.getColumnIndex("action_id");
                int k = cursor.getColumnIndex("desc");
                int l = cursor.getColumnIndex("toggle_index");
                while (cursor.moveToNext()) {
                    DesktopItem abstractquickaction = null;
                    int i1 = cursor.getInt(i);
                    int j1 = cursor.getInt(j);
                    String s = cursor.getString(k);
                    int k1 = cursor.getInt(l);
                    switch (i1) {
                        default:
                            break;

                        case 1: // '\001'
                            abstractquickaction = new ActionItem(j1, k1);
                            break;

                        case 3: // '\003'
                            abstractquickaction = new FeatureItem(j1, k1);
                            break;

                        case 2: // '\002'
                            abstractquickaction = new ComponentItem(s, k1);
                            break;
                    }
                    if (abstractquickaction != null)
                        arraylist.add(abstractquickaction);
                }
            }
        } catch (SQLException sqlexception) {
            sqlexception.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return arraylist;
    }

    /**
     * Starts from ten blank slots numbered 0 to 9 and places each resolved row at its
     * toggle_index, used directly as the list position, so stored indexes are expected in 0 to 9;
     * a later row with the same index replaces an earlier one. Example: rows at index 0 (action)
     * and 4 (uninstalled component) give an action in slot 0, blanks elsewhere, and the index-4
     * row's _id collected for deletion.
     */
    public final List loadToggleSlots() {
        List arraylist = new ArrayList();
        ArrayList arraylist1 = new ArrayList(10);
        for (int i = 0; i < 10; i++)
            arraylist1.add(new BlankItem(i));

        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM desktop_toggles ORDER BY toggle_index ASC", new String[0]);
            if (cursor != null) {
                int j = cursor.getColumnIndex("type");
                int k = cursor.getColumnIndex("action_id");
                int l = cursor.getColumnIndex("desc");
                int i1 = cursor.getColumnIndex("toggle_index");
                int j1 = cursor.getColumnIndex("_id");
                while (cursor.moveToNext()) {
                    int k1 = cursor.getInt(j);
                    int l1 = cursor.getInt(k);
                    String s = cursor.getString(l);
                    int i2 = cursor.getInt(i1);
                    DesktopItem abstractquickaction = createToggle(k1, l1, s, i2);
                    int j2 = cursor.getInt(j1);
                    if (abstractquickaction != null)
                        arraylist1.set(i2, abstractquickaction);
                    else
                        arraylist.add(Integer.valueOf(j2));
                }

            }
        } catch (SQLException sqlexception) {
            sqlexception.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // rows that no longer resolve to a toggle are removed
        deleteIds(arraylist);
        return arraylist1;
    }
}
