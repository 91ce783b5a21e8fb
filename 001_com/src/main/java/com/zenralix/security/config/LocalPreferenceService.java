/*
 * Exposes a JsonFilePreferences through the CrossProcessPreferenceStub binder interface, passing
 * every read and putAll straight to the owner's synchronized methods. The two listener methods
 * maintain the owner's callbacks map, keyed by each listener's binder, which notifyChanged walks
 * after every write.
 */
package com.zenralix.security.config;

import java.util.List;
import java.util.Map;

final class LocalPreferenceService extends CrossProcessPreferenceStub
{
    final JsonFilePreferences owner;

    LocalPreferenceService(JsonFilePreferences owner)
    {
        this.owner = owner;
    }

    @Override
    public final float getFloat(String key, float defValue)
    {
        return owner.getFloat(key, defValue);
    }

    @Override
    public final int getInt(String key, int defValue)
    {
        return owner.getInt(key, defValue);
    }

    @Override
    public final long getLong(String key, long defValue)
    {
        return owner.getLong(key, defValue);
    }

    @Override
    public final String getString(String key, String defValue)
    {
        return owner.getString(key, defValue);
    }

    @Override
    public final Map getAll()
    {
        return owner.getAll();
    }

    @Override
    public final void registerListener(ISharedPreferenceChangeListener listener)
    {
        // A null listener is ignored.
        if (listener == null)
            return;
        synchronized (owner.callbacks)
        {
            // registerListener removes the entry for this listener's binder from owner.callbacks.
            owner.callbacks.remove(listener.asBinder());
        }
    }

    @Override
    public final boolean contains(String key)
    {
        return owner.contains(key);
    }

    @Override
    public final boolean getBoolean(String key, boolean defValue)
    {
        return owner.getBoolean(key, defValue);
    }

    @Override
    public final boolean putAll(List actions)
    {
        // Writes from local and remote editors all arrive here, and applyActions always returns
        // true.
        return owner.applyActions(actions);
    }

    @Override
    public final void unregisterListener(ISharedPreferenceChangeListener listener)
    {
        // A null listener is ignored.
        if (listener == null)
            return;
        synchronized (owner.callbacks)
        {
            // unregisterListener stores the listener under its binder, replacing any earlier entry
            // for that binder. notifyChanged then calls it and drops it once its binder is no
            // longer alive.
            owner.callbacks.put(listener.asBinder(), listener);
        }
    }

}
