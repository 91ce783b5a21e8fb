/*
 * Context wrapper that prepends a fixed prefix to every file and database name passed to its
 * name-based calls. This lets a second copy of the app's files sit beside the originals under
 * names such as the prefix followed by optimizer.db. Calls it does not override, such as those for
 * shared preferences, reach the wrapped context unchanged.
 */
package com.zenralix.security.service.protocol;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public final class PrefixContextWrapper extends ContextWrapper
{
    private String prefix = null;

    public PrefixContextWrapper(Context context, String prefix)
    {
        super(context);
        this.prefix = prefix;
    }

    private String prefixName(String name)
    {
        // Names are joined by plain concatenation with no separator, so prefix "bak_" and name
        // "optimizer.db" give "bak_optimizer.db".
        return prefix + name;
    }

    @Override
    public String[] databaseList()
    {
        // The list is neither filtered nor stripped of the prefix, so it holds prefixed and
        // ordinary names exactly as stored.
        return super.databaseList();
    }

    @Override
    public boolean deleteDatabase(String name)
    {
        return super.deleteDatabase(prefixName(name));
    }

    @Override
    public boolean deleteFile(String name)
    {
        return super.deleteFile(prefixName(name));
    }

    @Override
    public String[] fileList()
    {
        return super.fileList();
    }

    @Override
    public File getDatabasePath(String name)
    {
        return super.getDatabasePath(prefixName(name));
    }

    @Override
    public File getFileStreamPath(String name)
    {
        return super.getFileStreamPath(prefixName(name));
    }

    @Override
    public FileInputStream openFileInput(String name) throws FileNotFoundException
    {
        return super.openFileInput(prefixName(name));
    }

    @Override
    public FileOutputStream openFileOutput(String name, int mode) throws FileNotFoundException
    {
        return super.openFileOutput(prefixName(name), mode);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory)
    {
        return super.openOrCreateDatabase(prefixName(name), mode, factory);
    }

}
