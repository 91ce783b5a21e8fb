/*
 * Delivers one changed key to the weakly held listeners of a CrossProcessPreferences;
 * PreferenceChangeObserver posts it, so it runs on the main thread.
 */
package com.zenralix.security.config;

import android.content.SharedPreferences.OnSharedPreferenceChangeListener;

import java.lang.ref.WeakReference;

final class PreferenceChangeNotifier implements Runnable
{
    final CrossProcessPreferences owner;

    private String key;

    public PreferenceChangeNotifier(CrossProcessPreferences owner, String key)
    {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void run()
    {
        // This is the lock register and unregister take, so no other thread changes the list
        // during the walk.
        synchronized (owner.listeners)
        {
            for (int i = 0; i < owner.listeners.size(); i++)
            {
                WeakReference listener = (WeakReference) owner.listeners.get(i);
                OnSharedPreferenceChangeListener l = (OnSharedPreferenceChangeListener) listener.get();
                if (l == null)
                {
                    // Prunes collected listeners in place; i-- re-examines the slot the removal
                    // shifted into.
                    owner.listeners.remove(i--);
                }
                else
                {
                    // The CrossProcessPreferences instance, not the remote store, is passed as the
                    // changed preferences.
                    l.onSharedPreferenceChanged(owner, key);
                }
            }
        }
    }

}
