package com.zenralix.security.service.optimizer;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.zenralix.security.bean.ContentValuesHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * Apps the task killer leaves alone, kept in the "task_whitelist" table. loadWhitelist groups the
 * names by type: 3 packages, 2 shared uids, 1 processes.
 */
public final class TaskWhitelist
{
    private final Context context;

    public TaskWhitelist(Context context)
    {
        this.context = context;
    }

    public final SparseArray loadWhitelist()
    {
        SparseArray result = new SparseArray();
        result.put(1, new HashSet());
        result.put(2, new HashSet());
        result.put(3, new HashSet());
        BlockListOpenHelper helper = new BlockListOpenHelper(context);
        Cursor cursor = null;
        try
        {
            cursor = helper.getReadableDatabase().query("task_whitelist", new String[] {"type", "name"}, null, null, null, null, null);
            while(cursor.moveToNext())
            {
                Set names = (Set) result.get(cursor.getInt(0));
                if(names != null)
                    names.add(cursor.getString(1));
            }
        }
        finally
        {
            if(cursor != null)
                cursor.close();
            helper.close();
        }
        return result;
    }

    public final void addPackage(String packageName)
    {
        BlockListOpenHelper helper = new BlockListOpenHelper(context);
        try
        {
            helper.getWritableDatabase().insertWithOnConflict("task_whitelist", null, ContentValuesHelper.createValues(-1, 3, packageName), SQLiteDatabase.CONFLICT_IGNORE);
        }
        finally
        {
            helper.close();
        }
    }

    public final void removePackage(String packageName)
    {
        BlockListOpenHelper helper = new BlockListOpenHelper(context);
        try
        {
            helper.getWritableDatabase().delete("task_whitelist", ContentValuesHelper.WHERE_TYPE_AND_NAME, new String[] {"3", packageName});
        }
        finally
        {
            helper.close();
        }
    }

    public static Set getPackageSet(SparseArray whitelist)
    {
        return (Set) whitelist.get(3);
    }

    public static Set getUidSet(SparseArray whitelist)
    {
        return (Set) whitelist.get(2);
    }

    public static Set getProcessSet(SparseArray whitelist)
    {
        return (Set) whitelist.get(1);
    }
}
