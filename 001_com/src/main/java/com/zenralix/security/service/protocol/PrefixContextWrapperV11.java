/*
 * Prefixing context wrapper like PrefixContextWrapper, with one more override for the
 * openOrCreateDatabase overload that takes a DatabaseErrorHandler, which exists from API 11.
 * PrefixContextFactory picks this class on those versions. Every name-based file and database call
 * gets the prefix prepended before it reaches the wrapped context, while other calls pass through
 * unchanged.
 */
package com.zenralix.security.service.protocol;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public final class PrefixContextWrapperV11 extends ContextWrapper
{
    private String prefix = null;

    public PrefixContextWrapperV11(Context context, String prefix)
    {
        super(context);

        this.prefix = prefix;
    }

    private String prefixName(String name)
    {
        return prefix + name;
    }

    @Override
    public String[] databaseList()
    {
        // Returns every database name unchanged, prefixed ones included, so callers that want only
        // one copy must match the prefix themselves.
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
        // As with databaseList, file names come back exactly as stored, with the prefix not
        // removed.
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

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory,
                                               DatabaseErrorHandler errorHandler)
    {
        // Only the name is prefixed, and the error handler is passed through untouched, matching
        // the three-argument form above.
        return super.openOrCreateDatabase(prefixName(name), mode, factory, errorHandler);
    }
}
