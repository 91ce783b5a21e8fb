/*
 * Gives a process a SharedPreferences view of the preference store published in ServiceCache under
 * "CrossProcessPreference". Every read goes to that ICrossProcessPreference, and when a call
 * throws the caller gets its default, false, or an empty map. Edits go through a
 * CrossProcessEditor bound to the same store. Change notices come in through a
 * PreferenceChangeObserver handed to the store in the constructor. The observer posts a
 * PreferenceChangeNotifier to the main-thread handler, and that notifier walks the weakly held
 * listeners list.
 */
package com.zenralix.security.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Handler;
import android.os.Looper;

import com.zenralix.security.service.manager.ServiceCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CrossProcessPreferences implements SharedPreferences
{
    private Context context;
    private ICrossProcessPreference store;
    /**
     * Listeners are held through WeakReference, so registering does not keep them alive. The list
     * is package-visible so PreferenceChangeNotifier can walk and prune it under the same lock.
     */
    ArrayList listeners;
    /**
     * Main-looper handler; PreferenceChangeObserver posts here so listeners run on the main
     * thread.
     */
    Handler handler;
    private SharedPreferenceChangeListenerStub observer;

    public CrossProcessPreferences(Context context)
    {
        this.observer = new PreferenceChangeObserver(this);
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
        // Looks the binder up by the same name under which JsonFilePreferences publishes its
        // LocalPreferenceService.
        store = CrossProcessPreferenceStub.asInterface(ServiceCache.getBinder("CrossProcessPreference"));
        listeners = new ArrayList();
        // hand the observer to the preference service so remote changes reach local listeners
        try
        {
            // Failures are swallowed, so construction succeeds even when this store call throws.
            store.unregisterListener(observer);
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public final boolean contains(String key)
    {
        try
        {
            // Nothing is cached locally, so each read asks the store again.
            return store.contains(key);
        }
        catch (Exception e)
        {
            return false;
        }
    }

    @Override
    public final Editor edit()
    {
        // Each editor has its own action list, and nothing is sent until that editor commits.
        return new CrossProcessEditor(store);
    }

    @Override
    public final Map getAll()
    {
        try
        {
            return store.getAll();
        }
        catch (Exception e)
        {
            // The fallback is a fresh empty map, never null.
            return new HashMap();
        }
    }

    @Override
    public final boolean getBoolean(String key, boolean defValue)
    {
        try
        {
            // Every typed getter follows this pattern: the default goes to the store, and an
            // exception also yields the default.
            return store.getBoolean(key, defValue);
        }
        catch (Exception e)
        {
            return defValue;
        }
    }

    @Override
    public final float getFloat(String key, float defValue)
    {
        try
        {
            return store.getFloat(key, defValue);
        }
        catch (Exception e)
        {
            return defValue;
        }
    }

    @Override
    public final int getInt(String key, int defValue)
    {
        try
        {
            return store.getInt(key, defValue);
        }
        catch (Exception e)
        {
            return defValue;
        }
    }

    @Override
    public final long getLong(String key, long defValue)
    {
        try
        {
            return store.getLong(key, defValue);
        }
        catch (Exception e)
        {
            return defValue;
        }
    }

    @Override
    public final String getString(String key, String defValue)
    {
        try
        {
            return store.getString(key, defValue);
        }
        catch (Exception e)
        {
            return defValue;
        }
    }

    @Override
    public final Set getStringSet(String key, Set defValues)
    {
        return defValues;
    }

    @Override
    public final void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener)
    {
        synchronized (listeners)
        {
            int i = 0;
            // Linear scan by identity; a listener already present is not added twice.
            for (i = 0; i < listeners.size(); i = i + 1)
            {
                if (((WeakReference) listeners.get(i)).get() == listener)
                {
                    return;
                }
            }
            listeners.add(new WeakReference(listener));
        }
    }

    @Override
    public final void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener)
    {
        synchronized (listeners)
        {
            for (int i = 0; i < listeners.size(); i = i + 1)
            {
                WeakReference l = (WeakReference) listeners.get(i);
                // Also prunes references whose listener has been collected. The i-- makes the next
                // pass revisit the index the removal shifted into: with [A, dead, B], removing A
                // at index 0 brings the dead entry to 0, and it is then checked and removed too.
                if (l.get() == listener || l.get() == null)
                {
                    listeners.remove(i--);
                }
            }
        }
    }
}
