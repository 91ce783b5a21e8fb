/*
 * Records SharedPreferences edits as a list of EditorAction entries (type, key, value) and sends
 * the whole list to an ICrossProcessPreference store in one putAll call at commit. Every typed put
 * turns its value into a string first, so the store receives string values only. Actions stay in
 * the order they were called.
 */
package com.zenralix.security.config;

import android.content.SharedPreferences.Editor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class CrossProcessEditor implements Editor
{
    /**
     * Pending actions in call order; they reach the store only when commit passes this list to
     * putAll.
     */
    private List actions;
    private ICrossProcessPreference store;

    public CrossProcessEditor(ICrossProcessPreference store)
    {
        this.store = store;
        actions = new ArrayList();
    }

    /**
     * Runs the commit synchronously on the caller's thread and drops its boolean result.
     */
    public final void apply()
    {
        commit();
    }

    // action types: 0 = clear, 1 = put, 2 = remove
    public final Editor clear()
    {
        actions.add(new EditorAction(0, null, null));
        return this;
    }

    @Override
    public final boolean commit()
    {
        try
        {
            // Any failure from the store, including a failed remote call, is reported as false
            // rather than thrown.
            return store.putAll(actions);
        }
        catch (Exception e)
        {
            return false;
        }
    }

    @Override
    public final Editor putBoolean(String key, boolean value)
    {
        // Booleans travel as the strings "true" or "false".
        actions.add(new EditorAction(1, key, Boolean.toString(value)));
        return this;
    }

    @Override
    public final Editor putFloat(String key, float value)
    {
        // Float.toString gives the decimal text, for example 1.5f is queued as "1.5".
        actions.add(new EditorAction(1, key, Float.toString(value)));
        return this;
    }

    @Override
    public final Editor putInt(String key, int value)
    {
        // For example putInt("n", 42) queues type 1 with value "42".
        actions.add(new EditorAction(1, key, Integer.toString(value)));
        return this;
    }

    @Override
    public final Editor putLong(String key, long value)
    {
        actions.add(new EditorAction(1, key, Long.toString(value)));
        return this;
    }

    @Override
    public final Editor putString(String key, String value)
    {
        // Strings are queued as they are, including null.
        actions.add(new EditorAction(1, key, value));
        return this;
    }

    public final Editor putStringSet(String key, Set values)
    {
        return this;
    }

    @Override
    public final Editor remove(String key)
    {
        // A remove carries no value; only the key matters.
        actions.add(new EditorAction(2, key, null));
        return this;
    }
}
