/*
 * Delivers one batch of changed keys to the weakly held listeners of a JsonFilePreferences;
 * notifyChanged posts it, so it runs on the main thread.
 */
package com.zenralix.security.config;

import android.content.SharedPreferences.OnSharedPreferenceChangeListener;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Set;

final class KeyChangeNotifier implements Runnable
{
    final JsonFilePreferences owner;
    /**
     * Key set built by applyActions as a fresh HashSet per batch, so listeners see the keys in no
     * set order.
     */
    private Set keys;

    public KeyChangeNotifier(JsonFilePreferences owner, Set keys)
    {
        this.owner = owner;
        this.keys = keys;
    }

    @Override
    public final void run()
    {
        // Holding the list lock stops register and unregister on other threads from changing the
        // list mid-walk.
        synchronized (owner.listeners)
        {
            for (int i = 0; i < owner.listeners.size(); i++)
            {
                WeakReference listener = (WeakReference) owner.listeners.get(i);
                OnSharedPreferenceChangeListener l = (OnSharedPreferenceChangeListener) listener.get();
                if (l == null)
                {
                    // Collected listeners are dropped as they are found; i-- keeps the index on
                    // the element that moved into the freed slot.
                    owner.listeners.remove(i--);
                }
                else
                {
                    for (Iterator it = keys.iterator(); it.hasNext(); )
                    {
                        String key = (String) it.next();
                        // Each live listener gets one call per key, with the owning preferences as
                        // the source.
                        l.onSharedPreferenceChanged(owner, key);
                    }
                }
            }
        }
    }
}
